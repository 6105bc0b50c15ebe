/*
 * Supplies a shared frame for activities: R.layout.base with a header title, header image and four
 * toolbar button containers, plus a mainLayout that subclasses fill through setContentView2Base.
 * onCreate hides all four buttons and sends clicks on the left-side views to leftButtonClick and
 * clicks on the right-side views to rightButtonClick. It also loads the user id, sex and eDay from
 * SysConfig for subclasses. Subclasses call super.onCreate first, then add content, set the title
 * and show the buttons they need.
 */
package com.wellatro.hmsapp.care.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 基类BaseActivity
 */
public class BaseActivity extends Activity
{
	/** 主布局 */
	protected FrameLayout mainLayout; 
	/** 当前上下文环境 */
	protected Context mContext;
	/** 标题标签 */
	protected TextView tv_left, tv_right, tv_left_btn, tv_right_btn, titleText,
	//图标 标题 
	titleImg;
	protected LayoutInflater mInflater;
	protected SysConfig sysConfig;
	/**
	 * Filled from SysConfig in onCreate; until then these keep the defaults shown.
	 */
	protected int userSysID = 0; 	//会员编码
	protected String sex = "2";
	protected int eDay = 0;			//到期
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The page_moren drawable is shown while loading, for an empty uri and on failure; images use
	 * RGB_565 and are cached in memory and on disc.
	 */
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
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		// Subclasses may replace this with the activity itself, as the home page does.
		mContext = getApplicationContext();
		sysConfig = SysConfig.getConfig(mContext);
		mInflater = LayoutInflater.from(mContext);
		mainLayout = (FrameLayout) findViewById(R.id.main_layout);
		tv_left = (TextView) findViewById(R.id.tv_left);
		titleText = (TextView) findViewById(R.id.tv_head_title);
		titleImg = (TextView) findViewById(R.id.tv_head_img);
		tv_left_btn = (TextView) findViewById(R.id.tv_left_btn);
		tv_right_btn = (TextView) findViewById(R.id.tv_right_btn);
		tv_right = (TextView) findViewById(R.id.tv_right);
		b_left = (LinearLayout) findViewById(R.id.b_left);
		b_left1 = (LinearLayout) findViewById(R.id.b_left1);
		b_right = (LinearLayout) findViewById(R.id.b_right);
		b_right1 = (LinearLayout) findViewById(R.id.b_right1);
		// Every button starts GONE and appears only through the setToolBar methods.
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
		eDay = DoNumberUtil.intNullDowith(sysConfig.getExpiredDay());
	}

	/**
	 * Inflating with a null parent drops the root layout params from the XML, so the view gets
	 * FrameLayout defaults when added.
	 */
	public View setContentView2Base(int layoutID){
		View contentView = mInflater.inflate(layoutID, null);
		mainLayout.addView(contentView);
		return contentView;
	}

	public void setContentView2Base(View contentView) {
		mainLayout.addView(contentView);
	}

	public void setBackGroundColor(int color){
		mainLayout.setBackgroundColor(color);
	}

	public void setBackGroundDrawable(int drawableID){
		mainLayout.setBackgroundResource(drawableID);
	}

	public void setTopImg(){
		titleText.setVisibility(View.GONE);
		titleImg.setVisibility(View.VISIBLE);
	}

	public void setBackGroundDrawable(Drawable d){
		mainLayout.setBackgroundDrawable(d);
	}

	/**
	 * A String argument picks this overload over Activity.setTitle(CharSequence), so the header
	 * label changes rather than the window title.
	 */
	public void setTitle(String title){
		titleText.setText(title);
	}

	@Override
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

	public void setToolBarRightButtonGone(){
		b_right.setVisibility(View.GONE);
		b_right1.setVisibility(View.GONE);
	}

	public void setToolBarLeftButtonGone(){
		b_left.setVisibility(View.GONE);
		b_left1.setVisibility(View.GONE);
	}

	public void setToolBarLeftButton(){
		setToolBarButton(0, 0);
	}

	public void setToolBarRightButton(){
		setToolBarButton(0, 1);
	}

	/**
	 * Index 0 and 2 show the left button and index 1 and 3 show the right one; 2 and 3 also hide
	 * the side's tv_*_btn, and any other index does nothing.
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
	 * strID is not used; only index 0 or 1 has an effect, showing b_left1 or b_right1.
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
	 * By default the left button closes the activity; subclasses override it for other behaviour.
	 */
	public void leftButtonClick(){finish();}

	public void rightButtonClick(){}

	protected void hideHeadBar() {}

	protected void showHeadBar() {}

	protected void close() {finish();}

	/**
	 * Created as a field initializer, so the listener already exists when onCreate attaches it.
	 */
	private View.OnClickListener btnClickLeft = new View.OnClickListener() {
		public void onClick(View v){leftButtonClick();}
	};

	private View.OnClickListener btnClickRight = new View.OnClickListener() {
		public void onClick(View v){rightButtonClick();}
	};
}
