/*
 * Shows a reminder screen whose message and extra controls come entirely from the extras of the
 * launching Intent. onCreate binds the views once, then _initData resets them and picks a message
 * path by the remind-type extra. After that, _doOtherDeal may add a button that opens the app and
 * a toggle that stores a share-steps flag in the user cache. onNewIntent runs the same path again
 * for a new Intent, and either button cancels the alarm notification and finishes the activity.
 */
package com.wellatro.hmsapp.care.ui.clock;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.receiver.AlarmReceiver;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant;
import com.wellatro.hmsapp.care.util.AppInfoUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 闹钟提醒界面
 */
public class C0_NoticeBoxActivity extends Activity{
	
	private static final String TAG = C0_NoticeBoxActivity.class.getSimpleName();
	private View okBtn;
	private Button goBtn;
	private TextView noticeText;
	private Context mContext;
	private LinearLayout l_checkbox;
	private LinearLayout l_checkbox_bg;
	private TextView t_checkbox;
	private SysConfig sysConfig;
	private BLLUsrCache bllUsrCache = null;
	/**
	 * Holds 0 or 1 for the checkbox hint and is the value saved under "isNeedShareStepsAlarm";
	 * _initData resets it to 0 on each new Intent.
	 */
	private int showStep = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.c0_notice_box);
		
		mContext = this;
		
		initView();
		
		_initData();
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would keep returning the first Intent and _initData would
		// show the old reminder again.
		setIntent(intent);
		_initData();
	}
	
	/**
	 * Hides the optional views and clears showStep first, because an activity reused through
	 * onNewIntent would otherwise keep controls from the previous reminder.
	 */
	void _initData(){
		goBtn.setVisibility(View.GONE);
		l_checkbox.setVisibility(View.GONE);
		t_checkbox.setVisibility(View.GONE);
		showStep = 0;
		
		/**
		 * 提醒类型, 闹钟 OR 系统
		 */
		int remindType = getIntent().getIntExtra(ClockConstant.IntentType.REMIND_TYPE, -1);
		
		// A missing remind type reads as -1 and falls to default, leaving the message text as it
		// was.
		switch (remindType) {
		//用户闹钟处理
		case ClockConstant.RemindType.USER:

			_doUserAlarm();
			
			break;
			
		//系统(等)处理 
		case ClockConstant.RemindType.SYS:
			
			doSysRemind();
			
			break;
			
		//只发提醒
		case ClockConstant.RemindType.ONLY:

			doOnlyRemind();
			
			break;
			
		default:
			
			break;
		}
		
		_doOtherDeal();
		
	}
	
	/**
	 * 其他事件处理
	 */
	private void _doOtherDeal(){
		//从应用中打开事件
		String btnTxt = getIntent().getStringExtra(ClockConstant.IntentType.BTN_TYPE_STR);
		// The go button appears only when a non-blank label was passed and the app is not already
		// running.
		if(!BaseUtil.isSpace(btnTxt)){
			if(!AppInfoUtil.isAppRunning(mContext)){
				goBtn.setVisibility(View.VISIBLE);
				goBtn.setText(btnTxt);
				goBtn.setOnClickListener(goAppClick);
			}
		}
		
		// Stops before the active-type check when the Intent carries no extras at all.
		if(getIntent().getExtras() == null){
			return;
		}
		int aType = getIntent().getIntExtra(ClockConstant.IntentType.ACTIVE_TYPE, -1);
		
		// The checkbox row is shown only for an active type of exactly 4119; the cache helper and
		// config are created only in that case.
		if(!BaseUtil.isSpace(aType) && aType == 4119){
			bllUsrCache = new BLLUsrCache(mContext);
			sysConfig = SysConfig.getConfig(mContext);
			
			l_checkbox.setVisibility(View.VISIBLE);
			l_checkbox_bg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(showStep == 0){
						showStep = 1;
						t_checkbox.setVisibility(View.VISIBLE);
					}else{
						showStep = 0;
						t_checkbox.setVisibility(View.GONE);
					}
					// Every tap writes the new state at once, so the stored flag tracks the
					// visible hint, e.g. the first tap stores "1" and the second stores "0".
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "isNeedShareStepsAlarm", DoNumberUtil.IntToStr(showStep));
				}
			});
		}
		
	}
	
	
	/**
	 * 闹钟提醒#去应用
	 * 
	 */
	private View.OnClickListener goAppClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			mContext.startActivity(AppInfoUtil.getOnlyIntent());
			cancelNotification();
		}
	};
	
	private View.OnClickListener okClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			cancelNotification();
		}
	};
	
	/**
	 * Shared by both buttons: it removes the notification with the fixed
	 * AlarmReceiver.Bar_Notice_ID, then closes the screen.
	 */
	private void cancelNotification(){
		NotificationManager m_NotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		m_NotificationManager.cancel(AlarmReceiver.Bar_Notice_ID);
		finish();
	}
	
	void initView(){
		t_checkbox = (TextView)findViewById(R.id.t_checkbox);
		l_checkbox_bg = (LinearLayout)findViewById(R.id.l_checkbox_bg);
		l_checkbox = (LinearLayout)findViewById(R.id.l_checkbox);
		noticeText = (TextView)findViewById(R.id.txtMessage);
		okBtn = findViewById(R.id.buttonOK);
		goBtn = (Button)findViewById(R.id.button_go);
		goBtn.setVisibility(View.GONE);
		
		okBtn.setOnClickListener(okClick);
		
		l_checkbox.setVisibility(View.GONE);
		
	}
	
	/**
	 * 闹钟提醒
	 */
	void _doUserAlarm(){
		String alarm_time = getIntent().getStringExtra(ClockConstant.IntentType.ALARM_TIME);
		String notice = alarm_time + "\u3000" + getIntent().getStringExtra(ClockConstant.IntentType.NOTICE);
		noticeText.setText(notice);
	}
	
	/**
	 * 系统(等)提醒
	 */
	void doSysRemind(){
		String notice = getIntent().getStringExtra(ClockConstant.IntentType.NOTICE);
		noticeText.setText(notice);
	}
	
	/**
	 * 只提醒
	 */
	private void doOnlyRemind(){
		noticeText.setText(getIntent().getStringExtra(ClockConstant.IntentType.NOTICE));
	}

}
