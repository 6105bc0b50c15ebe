/*
 * Base activity for plan pages. onCreate inflates a shared layout with a header view and a
 * vertical panel. Subclasses then fill the panel through addMyView and size the header through
 * setBarBackgroud, and both need onCreate to have run. Navigation clicks go straight to
 * BaseActivity; checkClockNeed and timeSetClick are hooks that this class never consults.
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

public class PlanBasePage extends BaseActivity {

	/** 整个屏幕中间的那列LinearLayout */
	private LinearLayout linear;

	private View headView;

	/**
	 * Field initialisers run at construction, before onCreate, and pass this activity as the
	 * Context. userInfo reads the config, which needs the attached context, so onCreate sets it.
	 */
	protected PlanUserInfo userInfo;

	/**
	 * Each activity gets its own business-layer helpers, all built with the activity as context.
	 */
	protected BLLUsrAssessmentResult bllResult = new BLLUsrAssessmentResult(
			this);

	protected BLLUsrDiaryItem bllDiaryItem = new BLLUsrDiaryItem(this);

	protected BLLUsrAlarm bllUsrAlarm = new BLLUsrAlarm(this);

	protected String clockTitle = "";
	
	protected BLLUsrCache bllUsrCache=new BLLUsrCache(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = new PlanUserInfo(mContext);
		super.setContentView2Base(R.layout.p_base_page);
		super.setToolBarLeftButtonByString(R.string.head_return);
		// linear and headView stay null until this point, so subclasses must call super.onCreate
		// before adding views.
		linear = (LinearLayout) this.findViewById(R.id.p_base_panel);
		headView = this.findViewById(R.id.p_base_head);
	}


	@Override
	public void rightButtonClick() {
		super.rightButtonClick();
	}


	@Override
	public void leftButtonClick() {
		super.leftButtonClick();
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

		// Keeps the image's aspect ratio at full screen width; for example, a 1080-wide screen and
		// a 720×240 image give 1080*240/720 = 360, and the int cast drops any fraction.
		int realH = (int) (sysConfig.getScreenWidth() * 1.0 * originalHeight / (originalWidth * 1.0));
		ll.height = realH;
		headView.setLayoutParams(ll);
		// The layout params are applied before the background, so the header shows the image at
		// the computed height.
		headView.setBackgroundResource(imgId);
	}


	/** 向LinearLayout里添加view */
	public void addMyView(View view) {
		linear.addView(view);
	}


	/**
	 * The clockTitle parameter shadows the field of the same name and is used as the dialog title.
	 */
	public void showSureBox(String clockTitle, W001_SureDialog.ISureDialogListener listener) {
		W001_SureDialog dialog = new W001_SureDialog(mContext, clockTitle,
				listener);
		// The positive button reads "需要" and the negative "不需要"; the listener gets the user's
		// answer.
		dialog.setButtonText("需要", "不需要");
		dialog.show();
	}


	@Override
	public void setBackGroundColor(int color) {
		this.findViewById(R.id.p_base_base).setBackgroundColor(color);
	}

}
