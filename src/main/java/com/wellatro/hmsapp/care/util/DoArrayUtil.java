package com.wellatro.hmsapp.care.util;

import java.util.List;

/**
 * 字符串切割及排位
 *
 */
public class DoArrayUtil {
	
	/**
	 * 将字符串按照参数切割
	 * @param str 需要分割的字符串
	 * @param splitC 分割配置参数
	 * @return
	 */
	public static String[] stringToArray(String str, String splitC){
		// Returns null, not a one-element array, when splitC is absent. split reads splitC as a
		// regex, so "." or "|" match differently than plain text.
		if (str.contains(splitC)) {
			return str.split(splitC);
		}
		return null;
	}
	
	
	/**
	 * 获取元素是数组中等于或高于该分数的个数
	 * @param f 参数分值
	 * @param floatArray 分数数组
	 * @return 返回排名数
	 */
	public static int rankInArray(float f, float[] floatArray){
		// Counts the elements that are greater than or equal to f. Example: f=80 with {90,80,70}
		// gives 2.
		int rank = floatArray.length;
		for (float sarr : floatArray) {
			if (f > sarr) {
				rank--;
			}
		}
		return rank;		
	}
	
	/**
	 * 获取元素是数组中等于或高于该分数的个数
	 * @param f 参数分值
	 * @param floatArray 分数数组
	 * @return 返回排名数
	 */
	public static int rankInArray(int f, int[] floatArray){
		int rank = floatArray.length;
		for (int sarr : floatArray) {
			if (f > sarr) {
				rank--;
			}
		}
		return rank;		
	}
	
	/**
	 * 数组组合成字符串
	 * 
	 * @param strArray
	 * @param splitC
	 * @return
	 */
	public static String arrayToString(String[] strArray, String splitC){
		if (!BaseUtil.isSpace(strArray)) {
			String s = "";
			for (int i = 0; i < strArray.length; i++) {
				if (i == 0) {
					// Example: {"a","b"} with "," gives "a,b".
					s += strArray[i];
				}else {
					s += splitC + strArray[i];
				}
			}
			return s;
		}
		return null;
	}
	/**
	 * 传入一个字符串并且，判断在该字符串数组中是否存在
	 * @param str
	 * @param arrayStr
	 * @return
	 */
	public static boolean IsInArray(String str,String []arrayStr)
    {
        for(String s :  arrayStr){
            if(str.equals(s)){
                return true;
            }
        }
        return false;
    }
	
	/**
	 * 传入一个自定义变量并且，判断在该变量数组中是否存在
	 * @param str
	 * @param arrayStr
	 * @return
	 */
	public static boolean IsInArray(int str,int []arrayStr)
    {
        for(int s :  arrayStr){
            if(str == s){
                return true;
            }
        }
        return false;
    }
	
	/**
	 * 传入一个字符串，返回出现在数组开始的位置
	 * @param str
	 * @param arrayStr
	 * @return
	 */
	public static int indexInArray(String str,String []arrayStr)
    {
		// Index of the first match, or -1. str must not be null.
		int sub = 0;
        for(String s :  arrayStr){
            if(str.equals(s)){
                return sub;
            }
            sub++;
        }
        return -1;
    }
	
	/**
	 * 替换数据中的字符串
	 * @param fromStr
	 * @param toStr
	 * @param arrayStr
	 * @return
	 */
	public static String []replaceArray(String fromStr,String toStr,String []arrayStr){
		// Changes arrayStr in place and returns that same array. Every match is replaced.
		int count = 0;
		for (String s : arrayStr) {
			if (fromStr.equals(s)) {
				arrayStr[count] = toStr;
			}
			count++;
		}
		return arrayStr;
	}
	
	
	/**
	 * 判断一个元素是否在列表中,如果存在该元素，返回开始出现的位置，否则返回-1
	 * @param s
	 * @param listStr
	 * @return
	 */
	public static int indexInList(String s, List listStr){
		int sub = 0;
	    // s must not be null. Elements of other types never match.
	    for(Object str : listStr){
	        if(s.equals(str)){
	            return sub;
	        }
	        sub++;
	    }
	    return -1;
	}

	/**
	 * 判断列表中是否包含该元素
	 * @param s
	 * @param listStr
	 * @return
	 */
	public static boolean isInList(String s, List listStr){
	    for(Object str : listStr){
	        if(s.equals(str)){
	            return true;
	        }
	    }
	    return false;
	}
}
