/*
 * Groups the drawable IDs for the user-info dot icons and two colour IDs as static fields.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import com.wellatro.hmsapp.R;

public class FrontConstant {

	/** 用户信息-用户选中小圆点上下*/
	public static int ICON_UP = R.drawable.front_usr_info_up_2;
	public static int ICON_DOWN = R.drawable.front_usr_info_down_2;
	
	public static int COLOR_GREEN = R.color.front_green_color;
	public static int COLOR_ORANGE = R.color.front_orange_color;
	
}
