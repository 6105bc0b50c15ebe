/*
 * Holds a like-state enum whose constants carry fixed integer codes for storage or transfer.
 */
package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

public class Likes  {


	/**
	 * 点赞标记
	 */
	public enum Like{
		None(0),
		Liked(1),
		Disliked(2);
		public final int value;
		Like(int value) {
	        this.value = value;
	    }
		/**
		 * Scans the three constants linearly and returns null for any code other than 0, 1 or 2.
		 */
		public static Like fromValue(int value) {
	        for (Like style : values()) {
	            if (style.value == value) {
	                return style;
	            }
	        }
	        return null;
	    }
	}
}
