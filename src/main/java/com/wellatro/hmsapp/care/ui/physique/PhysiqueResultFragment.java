/*
 * Shows the user's stored constitution test result. The current user's record is read once when
 * the view is built, and the main type and, if present, the secondary tendency type are each
 * rendered as a result card under a banner. The right toolbar button restarts the test in a new
 * activity and closes this screen. The left button and the hardware back key both switch to
 * fragment 0.
 */
package com.wellatro.hmsapp.care.ui.physique;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.ui.BaseNewFragment;
import com.wellatro.hmsapp.care.ui.physique.component.Phy_Res;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;

/**
 * 功能描述:体质测试结果页面
 */
public class PhysiqueResultFragment extends BaseNewFragment {
	private BLLUsrConstitutionResult bllUsrConstitutionResult;
	
	private LinearLayout layout_top;
	private LinearLayout layout_content;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bllUsrConstitutionResult = new BLLUsrConstitutionResult(mContext);
		this.setContentView2Base(R.layout.phy_result);
		initView();
		// The root view must be focusable and hold focus to receive the back key through
		// backKeyListener.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(backKeyListener);
	}
	/**
	 * 初始化页面
	 */
	private void initView() {
		setTitle(R.string.physique_test_result);
		setToolBarRightButtonByString(R.string.head_repeat);
		setToolBarLeftButtonByString(R.string.head_return);

		layout_top = (LinearLayout) getView().findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layout_top.getLayoutParams();
		// Keeps the banner at a 320:100 width-to-height ratio; for example, a 720-pixel-wide
		// screen gives 720/320*100 = 225 pixels.
		lp.height = (int)(sysConfig.getScreenWidth()/320f * 100);
		layout_top.setLayoutParams(lp);
		
		layout_content = (LinearLayout) getView().findViewById(R.id.layout_content);
		
		UsrConstitutionResult ucrPo = bllUsrConstitutionResult.getUsrConstitutionResult(userSysID);
		// With no stored result the content area stays empty.
		if(ucrPo != null){
			if(!BaseUtil.isSpace(ucrPo.getMainResult())){
				int cType = DoNumberUtil.intNullDowith(ucrPo.getMainResult());
				layout_content.addView(new Phy_Res(getActivity(), PhysiqueConstant.physique[cType],
						PhysiqueConstant.physiqueTitle[cType],PhysiqueConstant.physiqueContent[cType],
						ucrPo.getMainResult()));
			}
			if(!BaseUtil.isSpace(ucrPo.getSubResult())){
				int cType = DoNumberUtil.intNullDowith(ucrPo.getSubResult());
				// Builds the same card as the main result, but appends a suffix to the type name
				// to mark it as the secondary tendency.
				layout_content.addView(new Phy_Res(getActivity(), PhysiqueConstant.physique[cType] + "倾向",
						PhysiqueConstant.physiqueTitle[cType],PhysiqueConstant.physiqueContent[cType],
						ucrPo.getSubResult()));
			}
		}
	}
	
	@Override
	public void rightButtonClick() {
		this.startActivity(new Intent(mContext, PhysiqueTestActivity.class));
		this.close();
	}

	@Override
	public void leftButtonClick() {
		goFragment(0);
	}
	
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean res = false;
			// Acts only on key release, and returns false for every other key so those keys are
			// handled elsewhere.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					goFragment(0);
					res = true;
					break;
				}
			}
			return res;
		}
	};

}
