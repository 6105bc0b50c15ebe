/*
 * Collects the user's sex and birthday as the opening page of the assessment. onCreate builds the
 * views and reads the intent extras, then initData fills sex and birthday from the stored user
 * info, with defaults. Edit listeners are attached only in first-run mode, which HBasePage sets
 * when no FirstAssessmentTime is cached; otherwise the page is read-only and the right button is
 * hidden. The right toolbar button reaches saveData. On first run, this saves changes, stamps
 * cache times, uploads on a background thread, then opens the weight page. Back goes home unless
 * the page was started with activeFrom.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.net.UserInfoNET;
import com.wellatro.hmsapp.care.ui.estimate.health.H401_WeightActivity;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateTimePickerController;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import java.util.Date;


public class H0_UserInfoActivity extends HBasePage{
 
	Context mContext ;
	private RelativeLayout r_birthday ;
	private TextView tv_birthday ;
	private LinearLayout l_nan ;
	private LinearLayout l_nv ;
	
	/**
	 * Static, so every instance shares it. Here 1 matches l_nan and 2 matches l_nv, and initData
	 * resets it each time the page is built.
	 */
	private static int tv_sex = 1;
	private String activeFrom ="" ;
	private String nextStep = "";
	/**
	 * This birthday shows when the stored user info has no birthday.
	 */
	private Date birthDate = DateUtil.getDate("yyyy-MM-dd", "1988-03-31") ;
	protected BLLUsrInfo bllUsrInfo = new BLLUsrInfo(this);
	
	private String wCode ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.h0_userinfo);
		mContext = this ;
		initView();
		initData();
	}
	
	 
	private void initView(){
		setTitle(R.string.health_title0) ;
		
		r_birthday = (RelativeLayout) findViewById(R.id.r_birthday);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		l_nan = (LinearLayout) findViewById(R.id.l_nan);
		l_nv = (LinearLayout) findViewById(R.id.l_nv);
		// first is set by HBasePage.onCreate, which runs in super.onCreate before initView.
		if(first){
			l_nan.setOnClickListener(sexClick);	
			l_nv.setOnClickListener(sexClick);
			r_birthday.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DateTimePickerController timePicker_bed = new DateTimePickerController();
					// The picker opens at the current birthDate. The listener updates both the
					// label and birthDate, and isSaveData later reads the label text, not
					// birthDate.
					timePicker_bed.showPopupWindow(mContext, tv_birthday, birthDate);
					timePicker_bed.setListener(new DateTimePickerController.TimePickerControllerListener() {
						@Override
						public void onTimeChanged(Date newTime) {
							tv_birthday.setText(DateUtil.getFormatDate("yyyy-MM-dd", newTime));
							birthDate = newTime ;
						}
					});
				}
			});
		}
		
		// Resizes the header, which needs a layout_top view in R.layout.h0_userinfo.
		changeTop() ;
		
		// Replaces the first-run left label that HBasePage set with the return label.
		setToolBarLeftButtonByString(R.string.head_return);
		
		if(this.getIntent().getExtras()!=null){
			if(this.getIntent().getExtras().get("activeFrom")!=null){
				activeFrom = this.getIntent().getExtras().get("activeFrom").toString();
			}
			// An avatarFlag of "1" is kept in config so that backFonction later goes home and
			// clears it.
			if(this.getIntent().getExtras().get("avatarFlag")!=null){
				String avatarFlag = this.getIntent().getExtras().get("avatarFlag").toString();
				if(!BaseUtil.isSpace(avatarFlag)){
					if(avatarFlag.equals("1")){
						sysConfig.setCustomConfig("config_is_from_avatar", "1");
					}
				}
			}
			if(this.getIntent().getExtras().get("nextStep")!=null){
				nextStep = this.getIntent().getExtras().get("nextStep").toString();
			}
		}
		
		// The estimate dialog opens only on first run, when no nextStep extra was passed.
		if(first){
			if(BaseUtil.isSpace(nextStep)){
				M_EstimateDialog1 dialog = new M_EstimateDialog1(mContext);
				dialog.show();
			}
		}else{
        	setToolBarRightButtonGone();
        }
	}
	
	private void initData(){
		// Defaults to 2 before the stored sex string, if there is one, is converted by
		// intNullDowith.
		tv_sex = 2 ;
		tv_birthday.setText(DateUtil.getFormatDate("yyyy-MM-dd", birthDate));
		UsrInfo uiPo = bllUsrInfo.getUsrInfo(userSysID);
		if(uiPo!=null){
			if(uiPo.getSex()!=null){
				tv_sex = DoNumberUtil.intNullDowith(uiPo.getSex()) ;
			}
			if(uiPo.getBirthday()!=null){
				tv_birthday.setText(DateUtil.getFormatDate("yyyy-MM-dd", uiPo.getBirthday()));
				birthDate = uiPo.getBirthday() ;
			}
		}
		
		// Any value other than 1 becomes 2. Only the chosen button is highlighted here; the other
		// keeps its layout background.
		if(tv_sex==1){
			tv_sex =1 ;
			l_nan.setBackgroundResource(R.drawable.button_150_2);
		}else{
			tv_sex = 2 ;
			l_nv.setBackgroundResource(R.drawable.button_150_2);
		}
	}

	@Override
	protected boolean saveData() {
		// Outside first-run mode nothing is saved, yet true is still returned.
		if(first){
			isSaveData();
		}
		return true;
	}
	
	protected boolean isSaveData(){
		String birthday = tv_birthday.getText().toString().trim() ;
		UsrInfo uiPo = bllUsrInfo.getUsrInfo(userSysID);
		// Writes only when no record exists, or the sex or birthday text differs from what is
		// stored. Birthdays are compared as yyyy-MM-dd strings.
		if(uiPo==null||!DoNumberUtil.IntToStr(tv_sex).equals(uiPo.getSex())||!birthday.equals(DateUtil.getFormatDate("yyyy-MM-dd", uiPo.getBirthday()))){
			bllUsrInfo.editUsrInfoSex(userSysID, DoNumberUtil.IntToStr(tv_sex),birthday);
			
			// The weather city code comes from config with a built-in fallback, and is saved as
			// the user's home and uploaded below.
			wCode = sysConfig.getCustomConfig("config_weather_city_code", "101280601");
			bllUsrInfo.editUsrInfoHome(userSysID, wCode);
			
			sysConfig.setUserSex(DoNumberUtil.IntToStr(tv_sex));
			
			// All three cache keys get the same current time.
			bllUsrCache.editUsrCache(userSysID, "LastAssessmentTime", DateUtil.getNow());
			bllUsrCache.editUsrCache(userSysID, "BirthSexTime", DateUtil.getNow());
			bllUsrCache.editUsrCache(userSysID, "LastUserInfoTime", DateUtil.getNow());
			
			// The upload runs off the UI thread, reading the wCode field as it stands when run()
			// executes.
			new Thread(new Runnable() {
				@Override
				public void run() {
					UserInfoNET userInfoNET = new UserInfoNET(mContext);
					userInfoNET.upload(sysConfig);
					userInfoNET.updateHome(sysConfig,wCode);
				}
			}).start();
			
		}
		

		// First run goes on to the weight page; the page finishes either way.
		if(first){
			mContext.startActivity(new Intent(mContext, H401_WeightActivity.class));
		}
		finish();
		return true;
	}
	 
	@Override
	public void leftButtonClick() {
		backFonction() ;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event returns true, so only Back has an effect and all other keys are
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			backFonction() ;
		}
		return true ;
	
	}
	private void backFonction(){
		
		// With no activeFrom, both branches open the home page. The avatar branch also resets its
		// flag to "0".
		if(BaseUtil.isSpace(activeFrom)){
			if(sysConfig.getCustomConfig("config_is_from_avatar", "0").equals("1")){
				Intent intent2=new Intent(mContext,HmsHomeActivity.class);
				mContext.startActivity(intent2);
				sysConfig.setCustomConfig("config_is_from_avatar", "0");
				close();
			}else{
				Intent intent2=new Intent(mContext,HmsHomeActivity.class);
				mContext.startActivity(intent2);
				close();
			}
		}else{
			close();
		}
	}
	
	private View.OnClickListener sexClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.l_nan:
				tv_sex = 1;
				l_nan.setBackgroundResource(R.drawable.button_150_2);
				l_nv.setBackgroundResource(R.drawable.button_150_3);
				break;
			case R.id.l_nv:
				tv_sex = 2;
				l_nan.setBackgroundResource(R.drawable.button_150_3);
				l_nv.setBackgroundResource(R.drawable.button_150_2);
				break;
			default:
				break;
			}
		}
	};
	
}
