package com.wellatro.hmsapp.care.util;

public class MathUtil {

	/**
	 * 根据给定的二个坐标点对y=kx+b   推算某一点的y值。
	 * @param x
	 * @param x1
	 * @param x2
	 * @param y1
	 * @param y2
	 * @return
	 */
	public static int figueLineValue(float x,float x1,float x2,float y1,float y2){
		
		// Points outside x1..x2 are extrapolated. If x1 == x2 the float result is Infinity or NaN,
		// and the cast turns these into Integer.MAX_VALUE, MIN_VALUE or 0.
		float y = ((y2-y1)*(x- x1))/(x2-x1)+y1;
		
		// The cast truncates toward zero, so 56.9 becomes 56 and -2.7 becomes -2.
		return (int)y;
	}
	
	
	public static void main(String[] args) {
		// (28-20)*(60-40)/(30-20)+40 = 56.
		System.out.println(figueLineValue(28f,20,30,40,60));
	}
}
