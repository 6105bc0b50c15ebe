/*
 * Shows one solar term's details: the name comes from the intent extra "solarName" or, if that is
 * blank, from today's LibSolarDate entry. changeView loads the LibSolarTerms record for that name,
 * draws a local header picture and rebuilds six content sections. When a picture path is remote, a
 * refresh is requested and myHandler calls changeView again on success. The right toolbar button
 * shares a link carrying the encoded solar name, along with the header bitmap.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibSolarDate;
import com.wellatro.hmsapp.care.bll.BLLLibSolarTerms;
import com.wellatro.hmsapp.care.entity.LibSolarDate;
import com.wellatro.hmsapp.care.entity.LibSolarTerms;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.qt.component.Q010_Item;
import com.wellatro.hmsapp.care.ui.front.qt.util.DoImageUtil;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.net.URLEncoder;

/** 节气详情画面
 * q010_solarterm.xml
 */
public class Q010_SolarTermActivity extends BaseActivity
{	
	
	private BLLLibSolarTerms bllLibSolarTerms = new BLLLibSolarTerms(this); 
	private BLLLibSolarDate  bllLibSolarDate  = new BLLLibSolarDate(this);
	
	
	private String    solarName;
	private LibSolarTerms lhtPo;  
	/**
	 * Header picture, also passed to the share dialog; it stays null when the header path is
	 * blank, remote or unreadable.
	 */
	Bitmap	  bitmap;
	Context 		  mContext;
	private FrameLayout  q010_head_view;
	private LinearLayout layout_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView2Base(R.layout.q010_solarterm);
		mContext = this;
		initView();
	}
	
	private void initView(){
		setTitle(R.string.q010_solarterm_title);
		setToolBarLeftButtonByString(R.string.head_return);
		q010_head_view = (FrameLayout)findViewById(R.id.q010_head_view);
		//根据手机屏幕调整head_view高度
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) q010_head_view.getLayoutParams();
		// Keeps a 720:450 ratio; e.g. a 1080-pixel-wide screen gives 1080 / 720 × 450 = 675.
		lp.height = (int) ((sysConfig.getScreenWidth() / 720.0f) * 450);
		q010_head_view.setLayoutParams(lp);
		
		layout_content = (LinearLayout)findViewById(R.id.layout_content);
		
		if(getIntent().getExtras()!=null)
			solarName   = (String)getIntent().getExtras().get("solarName");
		
		// A blank or missing extra falls back to today's entry; if there is none, solarName stays
		// blank.
		if(BaseUtil.isSpace(solarName))
		{
			LibSolarDate lsdPo = bllLibSolarDate.getLibSolarDate(DateUtil.getTodayDate());//今天的时令
			if(lsdPo!=null)
				solarName = lsdPo.getSolarName();
		}
		
		changeView();
		// If either picture is a remote address, a refresh is requested, and myHandler rebuilds
		// the view on message DoImageUtil.MSG_SUCCESS_JIEQI.
		if(lhtPo!=null)
		{
			// A path counts as remote when it contains "http"; changeView draws only the other
			// paths, so remote pictures appear only after the refresh message arrives.
			boolean isHavePic = false;
			if(!BaseUtil.isSpace(lhtPo.getSolarPicture())&&lhtPo.getSolarPicture().contains("http"))
				isHavePic = true;
			if(!BaseUtil.isSpace(lhtPo.getFoodPicture())&&lhtPo.getFoodPicture().contains("http"))
				isHavePic = true;
			if(isHavePic)
				DoImageUtil.refreshImageJieqi(lhtPo.getSolarName(),mContext,myHandler);
		}
		
		setToolBarLeftButtonByString(R.string.head_return);
		setToolBarRightButton();
		
		// Points are added on every creation of this screen.
		RewardingRule.getInstance(mContext).addPoint("A_M_004", 2L);//节气 + 2
	}

	/** 
	 * 处理异步线程更新UI页面
	 */
	private Handler myHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only the image-refresh message triggers a rebuild; any other code is ignored.
			switch (msg.what)
			{
			case DoImageUtil.MSG_SUCCESS_JIEQI://节气图片已更新
				changeView();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void leftButtonClick()
	{
		close();
	}
	@Override
	public void rightButtonClick()
	{
		String url = "http://hms.example/api_1/mobsolarterm";
		try {
			// The name is URL-encoded as UTF-8 before being appended. Any exception in encoding or
			// building the dialog is printed, and no dialog is shown.
			url = url + "?solarName="+URLEncoder.encode(solarName, "utf-8");
			Q_Share_Dialog dialog = new Q_Share_Dialog(mContext, Q010_SolarTermActivity.this, lhtPo.getSolarTitle(), "", url, bitmap);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		
	}

	/** 
	 * 刷新视图
	 */
	private void changeView(){
		
		// Re-reads the record on every call, so a call from myHandler rebuilds the view from the
		// data stored at that time.
		lhtPo = bllLibSolarTerms.getLibSolarTerms(mContext, solarName);
		if(lhtPo!=null)
		{
			if(!BaseUtil.isSpace(lhtPo.getSolarPicture())&&!lhtPo.getSolarPicture().contains("http"))
			{
				bitmap = BYFileUtil.readBitmapAutoSize(lhtPo.getSolarPicture());
				if(bitmap!=null){
					Drawable  drawable = new BitmapDrawable(bitmap);
					q010_head_view.setBackgroundDrawable(drawable);
				}
			}
			
			// Clearing first keeps repeated calls from stacking duplicate sections.
			layout_content.removeAllViews();
			Q010_Item q1 = new Q010_Item(mContext,
					lhtPo.getSolarTitle(),
					lhtPo.getSolarDate()+"。"+lhtPo.getSolarWeather());
			layout_content.addView(q1);
			
			Q010_Item q2 = new Q010_Item(mContext,
					"养生须知",lhtPo.getSolarNotice().replace("|", "\n\n"));
			layout_content.addView(q2);
			String[] arr = lhtPo.getSolarDishes().split("\\|");
			String value="" ,value2 = "";
			// Dishes alternate between two columns: even indexes go to the first and odd ones to
			// the second. For example, "a|b|c" gives "a\nc\n" and "b\n".
			for (int i = 0; i < arr.length; i++) {
				if(i%2==1)
				{
					value2 += arr[i]+"\n";
				}else
					value += arr[i]+"\n";
			}
			
			Q010_Item q3 = new Q010_Item(mContext, "推荐菜肴",
					value,value2);
			
			if(!BaseUtil.isSpace(lhtPo.getFoodPicture())&&!lhtPo.getFoodPicture().contains("http"))
			{
				// This local bitmap shadows the field, so the food picture is never used as the
				// share image.
				Bitmap bitmap = BYFileUtil.readBitmapAutoSize(lhtPo.getFoodPicture());
				if(bitmap!=null)
					q3.setImage(bitmap);
			}
			layout_content.addView (q3);
			
			Q010_Item q4 = new Q010_Item(mContext, "推荐食物",
					lhtPo.getSolarFood().replace("|", "\n\n"));
			layout_content.addView (q4);
			
			Q010_Item q5 = new Q010_Item(mContext, "由来",
					lhtPo.getSolarOrigin().replace("|", "\n\n"));
			layout_content.addView (q5);
			
			Q010_Item q6 = new Q010_Item(mContext, "习俗",
					lhtPo.getSolarCustom().replace("|", "\n\n"));
			layout_content.addView (q6);
		}
		
	}
}
