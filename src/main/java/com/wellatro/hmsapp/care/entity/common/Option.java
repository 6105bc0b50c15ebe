/*
 * Answer option with text, explanation, chosen state and index; hasExplain counts both a null and
 * an empty explanation as absent.
 */
package com.wellatro.hmsapp.care.entity.common;

public class Option {
	public String text;
	public String explain;
	public boolean isChoice = false;
	public int index;//序号
	public boolean hasExplain() {
		return explain != null && !"".equals(explain);
	}
}
