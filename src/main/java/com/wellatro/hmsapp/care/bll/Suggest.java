/*
 * Holds a notice text paired with an int level.
 */
package com.wellatro.hmsapp.care.bll;

//Suggest只是个实体类，毕竟java不支持结构体
class Suggest {
	public String notice;
	public int level;
	public Suggest(String notice, int level) {
		this.notice = notice;
		this.level = level;
	}
}
