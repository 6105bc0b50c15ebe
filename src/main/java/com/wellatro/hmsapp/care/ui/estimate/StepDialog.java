/*
 * The same two-button message dialog as MenuGeneralDialog, plus a toggle row whose state is saved
 * per user under the isNeedShareStepsAlarm cache key. showStep starts at 0 every time the dialog
 * is built, whatever value is stored. Each tap flips it, shows or hides the t_checkbox mark, and
 * writes "0" or "1" at once.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

public class StepDialog extends Dialog {
	private MenuGeneralClick leftBtnListener = null;
	private MenuGeneralClick rightBtnListener = null;
	private LinearLayout l_checkbox_bg ;
	private TextView t_checkbox ;
	private TextView tv_detail;
	private TextView tv_leftbtn;
	private TextView tv_rightbtn;
	protected Context mContext;
	private BLLUsrCache bllUsrCache = null;
	private SysConfig sysConfig ;
	/**
	 * 0 means the mark is hidden and 1 means it is shown. This is the value written to the cache.
	 */
	private int showStep = 0 ;

	public StepDialog(Context context, String detail, String leftBtnStr, String rightBtnStr, MenuGeneralClick leftBtnListener, MenuGeneralClick rightBtnListener) {
		super(context, R.style.dialog);
		mContext = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step_dialog);
		
		l_checkbox_bg = (LinearLayout) findViewById(R.id.l_checkbox_bg);
		t_checkbox = (TextView) findViewById(R.id.t_checkbox);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_leftbtn = (TextView) findViewById(R.id.tv_leftbtn);
		tv_rightbtn = (TextView) findViewById(R.id.tv_rightbtn);
		bllUsrCache = new BLLUsrCache(mContext);
		sysConfig = SysConfig.getConfig(mContext);
		this.leftBtnListener = leftBtnListener;
		this.rightBtnListener = rightBtnListener;
		tv_detail.setText(detail);
		if(leftBtnListener != null) {
			tv_leftbtn.setText(leftBtnStr);
			tv_leftbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StepDialog.this.leftBtnListener.btnClick();
					dismiss();
				}
			});
		}else {
			tv_leftbtn.setVisibility(View.GONE);
		}
		if(rightBtnListener != null) {
			tv_rightbtn.setText(rightBtnStr);
			tv_rightbtn.setOnClickListener(new View.OnClickListener() {
				// As in MenuGeneralDialog, the callback runs before dismiss, and a null listener
				// hides its button.
				@Override
				public void onClick(View v) {
					StepDialog.this.rightBtnListener.btnClick();
					dismiss();
				}
			});
		}else {
			tv_rightbtn.setVisibility(View.GONE);
		}
		
		l_checkbox_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(showStep==0){
					showStep = 1 ;
					t_checkbox.setVisibility(View.VISIBLE);
				}else{
					showStep = 0 ;
					t_checkbox.setVisibility(View.GONE);
				}
				// Saved on every tap, not at dismiss, so closing the dialog in any way keeps the
				// last toggled value.
				bllUsrCache.editUsrCache(sysConfig.getUserID_(), "isNeedShareStepsAlarm", DoNumberUtil.IntToStr(showStep));
			}
		});
	}
	
	/**
	 * A separate type from MenuGeneralDialog.MenuGeneralClick, so a listener written for one
	 * cannot be passed to the other.
	 */
	public interface MenuGeneralClick {
		void btnClick();
	}
}
