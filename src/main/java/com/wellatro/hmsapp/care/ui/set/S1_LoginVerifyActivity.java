/*
 * Runs the code login screen: the user enters a phone number, asks the server for a verification
 * code, then submits the code. The send button persists the phone number and a device code in
 * SysConfig and starts two things. One is a 60-second countdown driven by message 20000 on
 * myHandler. The other is a worker-thread request whose reply comes back as message 10000. The OK
 * button checks the code on a worker thread. On "100" it seeds this month's recommended food if
 * none exists, then goToNext downloads data and logs in before opening the nickname page. The
 * privacy checkbox gates the OK button, and back navigation depends on an intent extra.
 */
package com.wellatro.hmsapp.care.ui.set;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrMonthlyFood;
import com.wellatro.hmsapp.care.entity.UsrMonthlyFood;
import com.wellatro.hmsapp.care.net.DataChangeNET;
import com.wellatro.hmsapp.care.net.DataInitNET;
import com.wellatro.hmsapp.care.net.LoginNET;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.MD5Util;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WifiManagerUtil;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ChangeClothActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.NickNameActivity;
import com.wellatro.hmsapp.cherrypicks.util.HmsInterface;

import java.util.Date;
import java.util.List;

/**
 * 验证码登录页
 */
public class S1_LoginVerifyActivity extends BaseActivity {
	private EditText et_phoneID;
	private EditText et_verify;
	private TextView tv_send;
	private TextView tv_ok;
	private LinearLayout l_checkbox_bg;
	private TextView t_checkbox;
	private LinearLayout l_privacy;
	private TextView t_privacy;
	/**
	 * "1" means the privacy terms are accepted. The checkbox listener flips it, and the OK
	 * button's enabled state follows it.
	 */
	private String privacy="1";
	Context mContext;
	private SysConfig sysConfig;
	String phoneID="";
	/**
	 * Shared between getVerify and its worker thread, which sends it with the phone number.
	 */
	String deviceCode = "";
	String sendCodeReply = "";
	/**
	 * dialog covers the code request and is closed in showSendCodeResult; pd covers the data
	 * download and is closed by handlerInit.
	 */
	private ProgressDialog dialog,pd;
	private BLLUsrMonthlyFood bllUsrMonthlyFood = new BLLUsrMonthlyFood(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.s1_login_verify);
		mContext = this;
		sysConfig=new SysConfig(mContext);
		initView();
	}

	private void initView() {
		setTitle(R.string.head_register);
		setToolBarLeftButtonByString(R.string.head_return);
		et_phoneID = (EditText) findViewById(R.id.et_phoneID);
		et_verify = (EditText) findViewById(R.id.et_verify);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		l_checkbox_bg = (LinearLayout) findViewById(R.id.l_checkbox_bg);
		t_checkbox = (TextView) findViewById(R.id.t_checkbox);
		l_privacy = (LinearLayout) findViewById(R.id.l_privacy);
		t_privacy = (TextView) findViewById(R.id.t_privacy);
		t_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		// Pre-fills the number that getVerify or isOk saved last time.
		String pID = sysConfig.getCustomConfig("phoneID");
		if (!BaseUtil.isSpace(pID)) {
			et_phoneID.setText(pID);
		}
		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getVerify();			
			}
		});

		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isOk();				
			}
		});
		// Unticking sets privacy to "0", hides the tick, disables OK and dims its background to
		// alpha 60 of 255; ticking restores full alpha.
		l_checkbox_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(privacy.equals("1")){
					privacy="0";
					t_checkbox.setVisibility(View.GONE);
					tv_ok.setEnabled(false);
					tv_ok.getBackground().setAlpha(60);
				}else{
					privacy="1";
					t_checkbox.setVisibility(View.VISIBLE);
					tv_ok.setEnabled(true);
					tv_ok.getBackground().setAlpha(255);
				}
			}
		});
		l_privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, S1_Login_PrivacyActivity.class));						
			}
		});
	}
	/**
	 * Countdown counter for the send button, reset to 60 once it reaches zero.
	 */
	int timeNum = 60;
	/**
	 * Each 20000 message runs one tick. The first tick takes 60 to 59 and shows "59秒之后可重新发送", and
	 * each later tick reschedules itself after one second. On the 60th tick the value hits 0, so
	 * the button is re-enabled and the counter is reset for the next request.
	 */
	private void setTextSend() {
		timeNum--;
		if (timeNum == 0) {
			timeNum = 60;
			tv_send.setEnabled(true);
			tv_send.setText(R.string.login_send);
			tv_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn));
		} else {
			tv_send.setEnabled(false);
			tv_send.setText(timeNum+"秒之后可重新发送");
			tv_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dim));
			myHandler.sendEmptyMessageDelayed(20000, 1000);
		}
	}
	
	/**
	 * 取得验证码
	 */
	private boolean getVerify(){
		boolean flag = false;
		phoneID = et_phoneID.getText().toString();
		// The device code comes from the saved value, else the local MAC address, else the MD5 of
		// the current epoch milliseconds as a string. It is written back every time, so later
		// calls reuse the same value.
		deviceCode = sysConfig.getCustomConfig("DeviceCode", "");
		if (BaseUtil.isSpace(deviceCode)) {
			deviceCode = WifiManagerUtil.getLocalMacAddress(mContext);
		}else{
			sysConfig.setCustomConfig("DeviceCode", deviceCode);
		}
		
		if (BaseUtil.isSpace(deviceCode)) {
			deviceCode = MD5Util.encode(DoNumberUtil.LonToStr(new Date().getTime()));
			sysConfig.setCustomConfig("DeviceCode", deviceCode);
		}else{
			sysConfig.setCustomConfig("DeviceCode", deviceCode);
		}
		
		if(BaseUtil.isSpace(phoneID)){			
			Toast.makeText(getApplicationContext(),
					R.string.e_phoneid, Toast.LENGTH_LONG).show();
		}else{
			
			// Saved before the format check, so a number that fails isMobileNO is still remembered
			// and pre-filled next time.
			sysConfig.setCustomConfig("phoneID", phoneID);
			
			if (BaseUtil.isMobileNO(phoneID)) {
				// This thread only queues the first countdown tick one second later; the ticks
				// themselves run on the main thread through myHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Message msg = myHandler.obtainMessage();
						msg.what = 20000;
						myHandler.sendMessageDelayed(msg,1000);
					}
				}).start();
				dialog =ProgressDialog.show(mContext, null, "获取验证码。。。");
				new Thread(new Runnable() {
					@Override
					public void run() {
						LoginNET loginNET = new LoginNET(mContext);
						// Written on the worker thread and read by showSendCodeResult on the main thread
						// after message 10000 arrives.
						sendCodeReply=loginNET.getVerify(phoneID,deviceCode);
						Message msg = myHandler.obtainMessage();
						msg.what = 10000;
						myHandler.sendMessage(msg);
					}
				}).start();
				// True means the request was started, not that a code was delivered.
				flag =true;
			}else{
				Toast.makeText(getApplicationContext(),
						R.string.e_phoneid, Toast.LENGTH_LONG).show();
			}
		}
		return flag;
	}
	/**
	 * 判断是否下一步
	 */
	private boolean isOk(){
		boolean flag = false;
		// The saved number takes priority over the text field. The field is read only when nothing
		// is saved yet, and is then saved.
		String phoneID=sysConfig.getCustomConfig("phoneID");
		if(BaseUtil.isSpace(phoneID)){
			phoneID = et_phoneID.getText().toString();
			if(BaseUtil.isSpace(phoneID)){			
				Toast.makeText(getApplicationContext(),
						R.string.e_phoneid, Toast.LENGTH_LONG).show();
				return flag;	
			}else{
				sysConfig.setCustomConfig("phoneID", phoneID);
			}
		}
		
		// Same fallback order as getVerify, but the value is stored only when none was saved.
		String deviceCode = sysConfig.getCustomConfig("DeviceCode");
		if(BaseUtil.isSpace(deviceCode)){
			deviceCode = WifiManagerUtil.getLocalMacAddress(mContext) ;
			if(BaseUtil.isSpace(deviceCode)){
				deviceCode = MD5Util.encode(DoNumberUtil.LonToStr(new Date().getTime()));
			}
			sysConfig.setCustomConfig("DeviceCode", deviceCode);
		}
		
		String verifyCode = et_verify.getText().toString();		
		if(BaseUtil.isSpace(phoneID)){			
			Toast.makeText(getApplicationContext(),
					R.string.e_phoneid, Toast.LENGTH_LONG).show();			
		}else{
			if (BaseUtil.isMobileNO(phoneID)) {
				if(BaseUtil.isSpace(verifyCode)){			
					Toast.makeText(getApplicationContext(),
							R.string.e_verifycode, Toast.LENGTH_LONG).show();			
				}else{
					//校验验证码
					final String fPhoneID = phoneID;
					final String fDeviceCode = deviceCode;
					final String fVerifyCode = verifyCode;
					// The request runs off the UI thread; one tap at a time.
					tv_ok.setEnabled(false);
					new Thread(new Runnable() {
						@Override
						public void run() {
							LoginNET loginNET = new LoginNET(mContext);
							final String ret  = loginNET.isVerifyCode(fPhoneID, fDeviceCode, fVerifyCode);
							// "100" is the success code here, as in the send-code reply. Any other
							// reply stays on this page; LoginNET shows the messages it has.
							myHandler.post(new Runnable() {
								@Override
								public void run() {
									if (isFinishing()) {
										return;
									}
									if (ret.equals("100")) {
										//检查月推荐菜单初始化
										List<UsrMonthlyFood> umfList = bllUsrMonthlyFood.getUsrMonthlyFoodByMonth(DateUtil.getMonth());
										if(BaseUtil.isSpace(umfList)){
											RecommendFoodUtil.refreshMonthFood(sysConfig.getUserID_(), sysConfig.getUserSex(), mContext, null);
										}
										
										// tv_ok stays disabled here, since this path leaves the
										// screen.
										goToNext();	
									}else{
										tv_ok.setEnabled(privacy.equals("1"));
									}
								}
							});
						}
					}).start();
					flag=true;
				}
			}else{
				Toast.makeText(getApplicationContext(),
						R.string.e_phoneid, Toast.LENGTH_LONG).show();
			}
		}
		return flag;
	}
	/**
	 * 下一步
	 */
	private void goToNext(){
		// Shown on the main thread before the worker starts. The worker's message to handlerInit
		// dismisses it.
		pd = ProgressDialog.show(this, "", "正在从云端下载数据，请保持网络连接，并且不要退出或关闭程序……");
		new Thread() {
			public void run() {
				// The first-time download runs only while hasInit is unset, and the flag is
				// written before the download begins.
				if(BaseUtil.isSpace(sysConfig.getCustomConfig("hasInit"))){
					sysConfig.setCustomConfig("hasInit", "1");//设置 有过初始化数据
					String configHasUser = sysConfig.getCustomConfig("config_has_user","0");//初始化默认没用户
					// config_has_user defaults to "0". That value selects DataChangeNET.init; any
					// other value selects DataInitNET.init.
					if(configHasUser.equals("0")){//如果未曾有用户登录
						LogUtil.i("login", "dataChangeStart");
						DataChangeNET dataChangeNET = new DataChangeNET(mContext);
						dataChangeNET.init(sysConfig);
						LogUtil.i("login", "dataChangeEnd");
					}else{//如果已经有用户登录
						LogUtil.i("login", "dataInitStart");
						DataInitNET dataInitNET = new DataInitNET(mContext);
						dataInitNET.init(sysConfig );
						LogUtil.i("login", "dataInitEnd");
					}
				}
				LogUtil.i("login", "cpLoginStart");
				// This login call runs on every successful verification, whether or not the
				// download above ran.
				HmsInterface.getInstance(mContext).login(true);
				LogUtil.i("login", "cpLoginEnd");
				// Returns to the main thread, since handlerInit was created there and starts the
				// next activity.
				handlerInit.sendEmptyMessage(0);
			}
		}.start();
	}
	/**
	 * Handles any message the same way: it closes the download dialog, opens NickNameActivity and
	 * closes this screen.
	 */
	private Handler handlerInit = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.dismiss();
			mContext.startActivity(new Intent(mContext, NickNameActivity.class));
			close();	
		}
	};
	
	/**
	 * Built on the main thread, so both the countdown ticks and the send-code result update views
	 * there.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20000:
				setTextSend();
				break;
			case 10000:
				showSendCodeResult();								
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Each known reply code shows its own string resource: 100, 202, 92001, 92002 and 92005. An
	 * empty reply shows the generic error, and any other code shows nothing. The dialog is closed
	 * first so the toast is visible.
	 */
	public void showSendCodeResult() {
		if (dialog.isShowing()) {
			dialog.dismiss();

		}
		if (BaseUtil.isSpace(sendCodeReply)) {
			Toast.makeText(mContext.getApplicationContext(),
					R.string.prompt_login2_erro, Toast.LENGTH_LONG)
					.show();
		}
		if (sendCodeReply.equals("100")) {
			Toast.makeText(mContext.getApplicationContext(),
					R.string.login_getverify_aftersent, Toast.LENGTH_LONG)
					.show();
		}else if (sendCodeReply.equals("202")) {			
			Toast.makeText(mContext.getApplicationContext(),
					R.string.prompt_login2_encode, Toast.LENGTH_LONG)
					.show();
		}
		if (sendCodeReply.equals("92001")) {				
			Toast.makeText(mContext.getApplicationContext(),
					R.string.prompt_login2_phone, Toast.LENGTH_LONG)
					.show();
		}
		if (sendCodeReply.equals("92002")) {
			Toast.makeText(mContext.getApplicationContext(),
					R.string.prompt_login2_device, Toast.LENGTH_LONG)
					.show();
		}
		if (sendCodeReply.equals("92005")) {			
			Toast.makeText(mContext.getApplicationContext(),
					R.string.prompt_no_valid, Toast.LENGTH_LONG)
					.show();
		
		}
		
	}
	
	@Override
	public void leftButtonClick() {
		backFonction();	
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event is reported as handled, including non-back keys.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			backFonction(); 				
		}
		return true;
	}
	
	
	/**
	 * If the flag_isfromcloth extra is true, the user returns to ChangeClothActivity, otherwise to
	 * HmsHomeActivity. A missing intent or extra counts as false, and both branches close this
	 * screen.
	 */
	private void backFonction() {		
		boolean flagIsFromCloth =false;
		if(getIntent() !=null){
			flagIsFromCloth = getIntent().getBooleanExtra("flag_isfromcloth", false);
		}
		if(flagIsFromCloth){
			Intent intent = new Intent(mContext, ChangeClothActivity.class);
			mContext.startActivity(intent);
			close();	
		}else{
			Intent intent = new Intent(mContext, HmsHomeActivity.class);
			mContext.startActivity(intent);
			close();
		}		
	}
}
