/*
 * Base for assessment pages, switching the toolbar between a first-run wizard mode and an edit
 * mode. first is true when the cached FirstAssessmentTime is blank, and subclasses read it after
 * calling super.onCreate. The right button goes to saveData, which subclasses override.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.util.BaseUtil;

public class HBasePage extends BaseActivity{
	
	protected boolean first = false ;
	protected BLLUsrCache bllUsrCache = new BLLUsrCache(this);
	protected String first_estimate_time ;
	protected LinearLayout layout_top ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		first_estimate_time = bllUsrCache.getUsrCacheValue(userSysID, "FirstAssessmentTime");
		if(BaseUtil.isSpace(first_estimate_time)){
			first = true ;
		}
		
		if(first){
			setToolBarLeftButtonByString(R.string.health_last);
			setToolBarRightButtonByString(R.string.health_next);
			
		}else{
			setToolBarLeftButtonByString(R.string.head_return);
			setToolBarRightButtonByString(R.string.head_submit);
		}
		
	}
	
	protected void changeTop(){
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout_top.getLayoutParams();
		// The header height is 91/320 of the screen width: a width of 320 gives 91, and 720 gives
		// 204 (2.25 × 91 = 204.75, truncated).
		lp.height = (int) (sysConfig.getScreenWidth()/320.0f*91);
		layout_top.setLayoutParams(lp);
	}
	
	@Override
	public void rightButtonClick() {
		saveData();
	}
	 
	/**
	 * The default saves nothing and reports false.
	 */
	protected boolean saveData(){
		return false ;
	}
	
}
