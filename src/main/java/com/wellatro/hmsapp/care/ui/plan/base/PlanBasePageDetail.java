/*
 * Plan base activity like PlanBasePage that adds a beforeGuideCreate hook at the end of onCreate
 * and makes back and right navigation conditional. When a subclass's checkClockNeed returns true,
 * a yes/no dialog titled clockTitle appears first, and "yes" calls timeSetClick. The default hooks
 * do nothing and return false, so without overrides navigation passes straight to BaseActivity.
 */
package com.wellatro.hmsapp.care.ui.plan.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAlarm;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.util.widget.W001_SureDialog;

public class PlanBasePageDetail extends BaseActivity {

	/** 整个屏幕中间的那列LinearLayout */
	private LinearLayout linear;

	private View headView;


	protected PlanUserInfo userInfo;

	protected BLLUsrAssessmentResult bllResult = new BLLUsrAssessmentResult(
			this);

	protected BLLUsrDiaryItem bllDiaryItem = new BLLUsrDiaryItem(this);

	protected BLLUsrAlarm bllUsrAlarm = new BLLUsrAlarm(this);

	protected String clockTitle = "";
	
	protected BLLUsrCache bllUsrCache=new BLLUsrCache(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 用户信息要读配置，须在 attach 之后（字段初始化时 Context 还不可用）
		userInfo = new PlanUserInfo(mContext);
		super.setContentView2Base(R.layout.p_base_page);
		super.setToolBarLeftButtonByString(R.string.head_return);
		linear = (LinearLayout) this.findViewById(R.id.p_base_panel);
		headView = this.findViewById(R.id.p_base_head);
		// Runs after the layout and views are bound, so overrides can already call addMyView and
		// setBarBackgroud.
		beforeGuideCreate();
	}


	// 供子类重写
	protected void beforeGuideCreate() {
	}


	@Override
	public void rightButtonClick() {

		// The navigation decision is deferred to the dialog callback; nothing else happens here
		// until the user answers.
		if (checkClockNeed()) {

			showSureBox(clockTitle, new W001_SureDialog.ISureDialogListener() {

				@Override
				public void clickResult(boolean isSure, Object obj) {
					if (isSure) {
						timeSetClick();
					} else {
						// Answering "no" re-enters this method, so the dialog keeps reappearing
						// until checkClockNeed returns false, and only then does
						// super.rightButtonClick run.
						rightButtonClick();
					}

				}
			});
		} else {
			super.rightButtonClick();
		}
	}


	@Override
	public void leftButtonClick() {

		if (checkClockNeed()) {

			showSureBox(clockTitle, new W001_SureDialog.ISureDialogListener() {

				@Override
				public void clickResult(boolean isSure, Object obj) {
					if (isSure) {
						timeSetClick();
					} else {
						// Same re-entry as the right button: leaving happens only once
						// checkClockNeed reports false.
						leftButtonClick();
					}

				}
			});
		} else {
			super.leftButtonClick();
		}
	}


	// 供子类重写
	protected void timeSetClick() {
	}


	protected boolean checkClockNeed() {
		return false;
	}


	protected void setBarBackgroud(int imgId) {
		// ---------图片计算
		Bitmap b = BitmapFactory.decodeResource(getResources(), imgId);
		int originalWidth = b.getWidth();
		int originalHeight = b.getHeight();

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) headView
				.getLayoutParams();

		// The header height is screen width times the image's height/width ratio, truncated to an
		// int.
		int realH = (int) (sysConfig.getScreenWidth() * 1.0 * originalHeight / (originalWidth * 1.0));
		ll.height = realH;
		headView.setLayoutParams(ll);
		headView.setBackgroundResource(imgId);
	}


	/** 向LinearLayout里添加view */
	public void addMyView(View view) {
		linear.addView(view);
	}


	/**
	 * Uses the same fixed "需要"/"不需要" button labels as PlanBasePage.showSureBox.
	 */
	public void showSureBox(String title, W001_SureDialog.ISureDialogListener listener) {
		W001_SureDialog dialog = new W001_SureDialog(mContext, title, listener);
		dialog.setButtonText("需要", "不需要");
		dialog.show();
	}


	@Override
	public void setBackGroundColor(int color) {
		this.findViewById(R.id.p_base_base).setBackgroundColor(color);
	}

}
