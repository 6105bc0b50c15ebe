/*
 * Base for assessment pages that only need a user cache helper and a return label on the left
 * toolbar button. Both button clicks pass straight through to BaseActivity's handlers.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import android.os.Bundle;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.ui.BaseActivity;

public class HRBasePage extends BaseActivity{
	
	protected BLLUsrCache bllUsrCache = new BLLUsrCache(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolBarLeftButtonByString(R.string.head_return);
	}
	
	@Override
	public void rightButtonClick() {
		super.rightButtonClick() ;
		
	}
	 
	@Override
	public void leftButtonClick() {
		super.leftButtonClick();
		
	}
}
