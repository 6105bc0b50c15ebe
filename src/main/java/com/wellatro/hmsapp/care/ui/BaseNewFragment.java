/*
 * Gives fragments the same header, toolbar and content frame as the base activity, inside a host
 * that must be HmsHomeActivity. onCreateView inflates R.layout.base. onActivityCreated then finds
 * the header, buttons and mainLayout in that view, hides the buttons, wires their clicks, loads
 * user data from SysConfig and creates a RefreshLableUtil. mainLayout and mInflater are null until
 * onActivityCreated, so subclasses add content after calling super there. Navigation helpers cast
 * the host activity to HmsHomeActivity and forward the call to it.
 */
package com.wellatro.hmsapp.care.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.RefreshLableUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 基类BaseNewFragment
 */
public class BaseNewFragment extends Fragment {
	/** 主布局 */
	protected FrameLayout mainLayout;
	protected Context mContext;
	/** 标题标签 */
	protected TextView titleText, titleImg,
	tv_left, tv_right, tv_left_btn, tv_right_btn;

	protected LayoutInflater mInflater;
	protected SysConfig sysConfig;
	protected int userSysID = 0;
	protected String sex = "2";
	protected int eDay = 0;

	/**
	 * A new instance is made on every onActivityCreated, using the application context.
	 */
	protected RefreshLableUtil refreshLableUtil = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.page_moren)
			.showImageForEmptyUri(R.drawable.page_moren)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.drawable.page_moren).cacheInMemory(true)
			.cacheOnDisc(true).build();

	// 前退后进按钮
	protected LinearLayout b_left, b_left1, b_right, b_right1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container the fragment has no view, so this class expects to be placed in a
		// container.
		if (container == null) {
			return null;
		}
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.base, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The application context is used, not the hosting activity, so it does not suit work that
		// needs an activity context.
		mContext = getActivity().getApplicationContext();
		sysConfig = SysConfig.getConfig(mContext);
		mInflater = LayoutInflater.from(mContext);

		refreshLableUtil = new RefreshLableUtil(mContext);

		// Every lookup goes through getView(), the view returned by onCreateView.
		mainLayout = (FrameLayout) getView().findViewById(R.id.main_layout);
		tv_left = (TextView) getView().findViewById(R.id.tv_left);
		titleText = (TextView) getView().findViewById(R.id.tv_head_title);
		titleImg = (TextView) getView().findViewById(R.id.tv_head_img);
		tv_left_btn = (TextView) getView().findViewById(R.id.tv_left_btn);
		tv_right_btn = (TextView) getView().findViewById(R.id.tv_right_btn);
		tv_right = (TextView) getView().findViewById(R.id.tv_right);
		b_left = (LinearLayout) getView().findViewById(R.id.b_left);
		b_left1 = (LinearLayout) getView().findViewById(R.id.b_left1);
		b_right = (LinearLayout) getView().findViewById(R.id.b_right);
		b_right1 = (LinearLayout) getView().findViewById(R.id.b_right1);
		b_left.setVisibility(View.GONE);
		b_left1.setVisibility(View.GONE);
		b_right.setVisibility(View.GONE);
		b_right1.setVisibility(View.GONE);
		//toolbar按钮
		b_left.setOnClickListener(btnClickLeft);
		b_left1.setOnClickListener(btnClickLeft);
		tv_left.setOnClickListener(btnClickLeft);
		tv_right.setOnClickListener(btnClickRight);
		b_right.setOnClickListener(btnClickRight);
		b_right1.setOnClickListener(btnClickRight);
		userSysID = sysConfig.getUserID_();
		sex = sysConfig.getUserSex();
		// eDay is converted through DoNumberUtil, the same way as in the base activity.
		eDay = DoNumberUtil.intNullDowith(sysConfig.getExpiredDay());
	}

	/**
	 * Inflated with a null parent, so the view gets FrameLayout default params when added to
	 * mainLayout.
	 */
	public View setContentView2Base(int layoutID) {
		View contentView = mInflater.inflate(layoutID, null);
		mainLayout.addView(contentView);
		return contentView;
	}

	public void setContentView2Base(View contentView) {
		mainLayout.addView(contentView);
	}

	public void setBackGroundColor(int color) {
		mainLayout.setBackgroundColor(color);
	}

	public void setBackGroundDrawable(int drawableID) {
		mainLayout.setBackgroundResource(drawableID);
	}

	public void setTopImg() {
		titleText.setVisibility(View.GONE);
		titleImg.setVisibility(View.VISIBLE);
	}

	public void setBackGroundDrawable(Drawable d) {
		mainLayout.setBackgroundDrawable(d);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Fragment has no setTitle, so these methods only change the header label inside this
	 * fragment's layout.
	 */
	public void setTitle(int stringID) {
		titleText.setText(stringID);
	}

	public void setToolBarLeftButtonByString(int strID) {
		setToolBarButtonString(strID, 0);
	}

	public void setToolBarRightButtonByString(int strID) {
		setToolBarButtonString(strID, 1);
	}

	public void setToolBarLeftButtonByString0(int strID) {
		setToolBarButtonString(strID, 2);
	}

	public void setToolBarRightButtonByString0(int strID) {
		setToolBarButtonString(strID, 3);
	}

	public void setToolBarRightButtonGone() {
		b_right.setVisibility(View.GONE);
		b_right1.setVisibility(View.GONE);
	}

	public void setToolBarLeftButtonGone() {
		b_left.setVisibility(View.GONE);
		b_left1.setVisibility(View.GONE);
	}

	public void setToolBarLeftButton() {
		setToolBarButton(0, 0);
	}

	public void setToolBarRightButton() {
		setToolBarButton(0, 1);
	}

	/**
	 * Index 0 and 2 show the left button and index 1 and 3 show the right one; 2 and 3 also hide
	 * the side's tv_*_btn, and other values are ignored.
	 */
	private void setToolBarButtonString(int strID, int index) {
		switch (index) {
		case 0: {
			b_left.setVisibility(View.VISIBLE);
			tv_left.setText(strID);
			break;
		}
		case 1: {
			b_right.setVisibility(View.VISIBLE);
			tv_right.setText(strID);
			break;
		}
		case 2: {
			b_left.setVisibility(View.VISIBLE);
			tv_left.setText(strID);
			tv_left_btn.setVisibility(View.GONE);
			break;
		}
		case 3: {
			b_right.setVisibility(View.VISIBLE);
			tv_right.setText(strID);
			tv_right_btn.setVisibility(View.GONE);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * strID is ignored; index 0 shows b_left1 and index 1 shows b_right1.
	 */
	private void setToolBarButton(int strID, int index) {
		switch (index) {
		case 0: {
			b_left1.setVisibility(View.VISIBLE);
			break;
		}
		case 1: {
			b_right1.setVisibility(View.VISIBLE);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Unlike the activity base, the left button does nothing by default; a subclass must override
	 * it to navigate.
	 */
	public void leftButtonClick(){}

	public void rightButtonClick(){}

	protected void hideHeadBar() {}

	protected void showHeadBar() {}

	/**
	 * The cast throws ClassCastException if the host is not HmsHomeActivity; healthflag is passed
	 * through unchanged.
	 */
	public void goFragment(int healthflag) {
		HmsHomeActivity homeActivity = ((HmsHomeActivity) getActivity());
		homeActivity.goFragment(healthflag);
	}

	public void changeTab(int healthflag) {
		HmsHomeActivity homeActivity = ((HmsHomeActivity) getActivity());
		homeActivity.changeTab(healthflag);
	}

	/**
	 * Finishes the whole host activity, not just this fragment.
	 */
	public void close() {
		HmsHomeActivity homeActivity = ((HmsHomeActivity) getActivity());
		homeActivity.finish();
	}

	/**
	 * Left-side views call the overridable leftButtonClick, so subclasses change behaviour without
	 * re-wiring listeners.
	 */
	private View.OnClickListener btnClickLeft = new View.OnClickListener() {
		public void onClick(View v) {
			leftButtonClick();
		}
	};

	/**
	 * Right-side views call the overridable rightButtonClick, which does nothing unless a subclass
	 * overrides it.
	 */
	private View.OnClickListener btnClickRight = new View.OnClickListener() {
		public void onClick(View v) {
			rightButtonClick();
		}
	};
}
