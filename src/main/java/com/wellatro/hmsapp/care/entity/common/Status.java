/*
 * Plain holder of an integer age and thirty-three public boolean flags, with no methods, so
 * callers read and write the fields directly. Every field starts at 0 or false, so a new instance
 * reports no flag set, and nothing here keeps related flags consistent with one another.
 */
package com.wellatro.hmsapp.care.entity.common;

public class Status {
	/**
	 * Stays 0 until assigned, and callers cannot tell that apart from a real age of 0.
	 */
	public int age = 0;
	public boolean isgaoxueya = false;
	public boolean isgaoxuetang = false;
	public boolean isgaoxuezhi = false;
	public boolean isgaoniaosuan = false;
	public boolean iszhifanggan = false;
	public boolean isxueya = false;
	public boolean isxuetang = false;
	public boolean isdanguchun = false;
	public boolean isganyousanzhi = false;
	public boolean isniaosuan = false;
	public boolean ischaozhong = false;
	public boolean isfeipang = false;
	public boolean isxiyan = false;
	public boolean isyinjiu = false;
	public boolean isyundong1 = false;
	public boolean isyundong2 = false;
	public boolean isshuimian1 = false;
	public boolean isshuimian2 = false;
	public boolean ismanxingbing = false;
	public boolean iszhibiao = false;
	public boolean istizhong = false;
	public boolean istizhong0 = false;
	public boolean isyundong0 = false;
	public boolean isyundong = false;
	public boolean isshuimian = false;
	public boolean isshucai = false;
	public boolean isshuiguo = false;
	public boolean ischuliang = false;
	public boolean isyuxia = false;
	public boolean isniunai = false;
	public boolean isdouzhipin = false;
	public boolean iszaocan = false;
	public boolean isheshui = false;
}
