/*
 * Shows one health digest article found by the "title" extra: a header image, the title, optional
 * subtitle, date and source lines, three text paragraphs and three image strips. Local picture
 * paths are displayed at once. If any picture field contains "http", DoImageUtil.refreshImage is
 * started and reports back through myHandler, where MSG_SUCCESS_DIGIEST makes changeView reload
 * the record and rebuild the strips. The header bitmap is kept so the toolbar's right button can
 * pass it to the share dialog. The bottom "more" bar opens the digest list, and fromFlag decides
 * whether it is shown.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLSysSendDigest;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.qt.util.DoImageUtil;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.net.URLEncoder;

/**
 * 功能模块：1健康理念(Q011)
 * 详细说明：健康理念--Digest
 */
public class Q011_DigestActivity extends BaseActivity {
	Context mContext;
	private LinearLayout layout_bottom;
	private TextView q011_subtitle;
	private TextView q011_showDate;
	private TextView q011_reprinted;
	private TextView q011_text1;
	private TextView q011_text2;
	private TextView q011_text3;
	private TextView q011_title;
	private TextView tv_more;
	private FrameLayout q011_head_view;
	private LinearLayout l_image1;
	private LinearLayout l_image2;
	private LinearLayout l_image3;
	/**
	 * Record for the current title; changeView replaces it after downloads. It is null when no
	 * record matches, and rightButtonClick then ends in its catch block without a dialog.
	 */
	private SysSendDigest ssdPo;
	private BLLSysSendDigest bllSysSendDigest=new BLLSysSendDigest(this);
	/**
	 * Key from the intent extras, used by both the first lookup and the reload in changeView; it
	 * stays null when the intent has no extras.
	 */
	private String title;
	// 判断从0.消息跳转 1.列表跳转
	private String fromFlag;
	/**
	 * Header bitmap decoded from a local path and handed to the share dialog; it stays null when
	 * no local header was read.
	 */
	private Bitmap bitmap;
	
	/**
	 * Shows page_moren while loading, for an empty URI and on failure. RGB_565 uses two bytes per
	 * pixel, NONE keeps the decoded size, and results are cached in memory.
	 */
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.page_moren)
			.showImageForEmptyUri(R.drawable.page_moren)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE)
			.showImageOnFail(R.drawable.page_moren).cacheInMemory(true)
			.build();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.q011_digest);
		mContext = this;
		initView();
	}
	
	/**
	 * 页面初始化
	 */
	private void initView() {
		setTitle(R.string.q011_digest_title);
		setToolBarLeftButtonByString(R.string.head_return);
		
		q011_head_view=(FrameLayout) findViewById(R.id.q011_head_view);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) q011_head_view.getLayoutParams();
		// Keeps the header at a 720:450 ratio of the screen width; e.g. a 1080 px screen gives
		// 1080/720*450 = 675 px.
		lp.height=(int) ((float)sysConfig.getScreenWidth()/(float)720*(float)450);
		q011_head_view.setLayoutParams(lp);
		q011_title=(TextView) findViewById(R.id.q011_title);
		q011_subtitle=(TextView) findViewById(R.id.q011_subtitle);
		q011_showDate=(TextView) findViewById(R.id.q011_showDate);
		q011_reprinted=(TextView) findViewById(R.id.q011_reprinted);
		q011_text1=(TextView) findViewById(R.id.q011_text1);
		q011_text2=(TextView) findViewById(R.id.q011_text2);
		q011_text3=(TextView) findViewById(R.id.q011_text3);
		tv_more=(TextView) findViewById(R.id.tv_more);
		layout_bottom=(LinearLayout) findViewById(R.id.layout_bottom);
		
		l_image1=(LinearLayout) findViewById(R.id.l_image1);
		l_image2=(LinearLayout) findViewById(R.id.l_image2);
		l_image3=(LinearLayout) findViewById(R.id.l_image3);
		
		// With no extras, title and fromFlag stay null and the lookup below runs with a null
		// title.
		if(getIntent().getExtras()!=null){
			title=(String) getIntent().getExtras().get("title");
			fromFlag=(String) getIntent().getExtras().get("fromFlag");
		}
		ssdPo=bllSysSendDigest.getSysSendDigest(title);
		// When no record is found, every content view keeps its layout state and only the toolbar,
		// bottom bar and reward code below run.
		if(ssdPo!=null){
			boolean isHavePic=false;
			// Any exception here, such as a null head picture path or a failed read, is swallowed,
			// and the header keeps its layout background.
			try {
				// Any "http" substring marks a remote image; nothing is shown for it now, and the
				// flag starts the download step further down.
				if(ssdPo.getHeadPic().contains("http")){
					// 存在网络图片，需要下载
					isHavePic=true;
				}else{
					bitmap=BYFileUtil.readBitmapAutoSize1(mContext, ssdPo.getHeadPic());
					if(bitmap!=null){
						Drawable drawable = new BitmapDrawable(bitmap);
						q011_head_view.setBackgroundDrawable(drawable);
					}
				}
			} catch (Exception e) {
			}
			
			q011_title.setText(ssdPo.getTitle());
			if(!BaseUtil.isSpace(ssdPo.getSubTitle())){
				q011_subtitle.setVisibility(View.VISIBLE);
				q011_subtitle.setText(ssdPo.getSubTitle());
			}else{
				q011_subtitle.setVisibility(View.GONE);
			}
			String showDate=DateUtil.getFormatDate("yyyy-MM-dd", ssdPo.getDigestShow());
			if(!BaseUtil.isSpace(showDate)){
				q011_showDate.setVisibility(View.VISIBLE);
				q011_showDate.setText(showDate);
			}else{
				q011_showDate.setVisibility(View.GONE);
			}
			if(!BaseUtil.isSpace(ssdPo.getReprinted())){
				q011_reprinted.setVisibility(View.VISIBLE);
				q011_reprinted.setText(ssdPo.getReprinted());
			}else{
				q011_reprinted.setVisibility(View.GONE);
			}
			
			if(!BaseUtil.isSpace(ssdPo.getMainText1())){
				q011_text1.setVisibility(View.VISIBLE);
				// '|' in stored text marks a line break, so "a|b" shows as two lines.
				q011_text1.setText(ssdPo.getMainText1().replace("|", "\n"));
			}else{
				q011_text1.setVisibility(View.GONE);
			}
			
			if(!BaseUtil.isSpace(ssdPo.getMainText2())){
				q011_text2.setVisibility(View.VISIBLE);
				q011_text2.setText(ssdPo.getMainText2().replace("|", "\n"));
			}else{
				q011_text2.setVisibility(View.GONE);
			}
			if(!BaseUtil.isSpace(ssdPo.getMainText3())){
				q011_text3.setVisibility(View.VISIBLE);
				q011_text3.setText(ssdPo.getMainText3().replace("|", "\n"));
			}else{
				q011_text3.setVisibility(View.GONE);
			}
			
			// 一段图文
			if(!BaseUtil.isSpace(ssdPo.getText1Pic())){
				try {
					if(ssdPo.getText1Pic().contains("http")){
						// 存在网络图片，需要下载
						isHavePic=true;
					}else{
						String[] arry=ssdPo.getText1Pic().split("@");
						for(int i=0;i<arry.length;i++){
							ImageView image=new ImageView(mContext);
							// Lets the view resize to keep the image's aspect ratio.
							image.setAdjustViewBounds(true);
							String path = "file://" + arry[i];
							imageLoader.displayImage(path, image, options);
							l_image1.addView(image);
						}
					}
				} catch (Exception e) {
				}
			}else{
				// An empty field hides the whole strip; changeView never makes it visible again.
				l_image1.setVisibility(View.GONE);
			}
			
			// 二段图文
			if(!BaseUtil.isSpace(ssdPo.getText2Pic())){
				try {
					if(ssdPo.getText2Pic().contains("http")){
						// 存在网络图片，需要下载
						isHavePic=true;
					}else{
						String[] arry=ssdPo.getText2Pic().split("@");
						for(int i=0;i<arry.length;i++){
							ImageView image=new ImageView(mContext);
							image.setAdjustViewBounds(true);
							String path = "file://" + arry[i];
							imageLoader.displayImage(path, image, options);
							l_image2.addView(image);
						}
					}
				} catch (Exception e) {
				}
			}else{
				l_image2.setVisibility(View.GONE);
			}
			
			// 三段图文
			if(!BaseUtil.isSpace(ssdPo.getText3Pic())){
				try {
					if(ssdPo.getText3Pic().contains("http")){
						// 存在网络图片，需要下载
						isHavePic=true;
					}else{
						String[] arry=ssdPo.getText3Pic().split("@");
						for(int i=0;i<arry.length;i++){
							ImageView image=new ImageView(mContext);
							image.setAdjustViewBounds(true);
							String path = "file://" + arry[i];
							imageLoader.displayImage(path, image, options);
							l_image3.addView(image);
						}
					}
				} catch (Exception e) {
				}
			}else{
				l_image3.setVisibility(View.GONE);
			}
			
			// The download runs only if at least one field held a remote URL; completion arrives
			// through myHandler.
			if(isHavePic){
				DoImageUtil.refreshImage(ssdPo.getTitle(),mContext, myHandler);
			}
		}
		
		setToolBarRightButton();
		// A missing fromFlag counts like "0", so the bar shows; the list screen passes "1", which
		// hides it.
		if (fromFlag != null && !fromFlag.equals("0")) {
			layout_bottom.setVisibility(View.GONE);
		} else {
			layout_bottom.setVisibility(View.VISIBLE);
		}
		
		tv_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,Q011_DigestListActivity.class);
				mContext.startActivity(intent);
			}
		});
		// Adds points under "A_M_004" each time this page is built.
		RewardingRule.getInstance(mContext).addPoint("A_M_004", 2L);
	}
	
	/**
	 * Appends the URL-encoded title, e.g. "a b" becomes "?title=a+b"; the +"" turns a null title
	 * into "null". Any exception is printed and no dialog opens.
	 */
	public void rightButtonClick() {
		String url="http://share.example/api/digest";
		try {
			url+="?title="+URLEncoder.encode(ssdPo.getTitle()+"","utf-8");
			Q_Share_Dialog dialog=new Q_Share_Dialog(mContext, this, 
					ssdPo.getTitle(), ssdPo.getSubTitle(), url, bitmap);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created without a Looper, so it handles messages on the thread that built the activity;
	 * other message codes are ignored.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DoImageUtil.MSG_SUCCESS_DIGIEST:
					changeView();
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Re-reads the record so that paths replaced by the download are picked up. Only fields that
	 * no longer contain "http" are redrawn; the rest stay as they were.
	 */
	private void changeView(){
		ssdPo=bllSysSendDigest.getSysSendDigest(title);
		if(!BaseUtil.isSpace(ssdPo.getHeadPic())&&!ssdPo.getHeadPic().contains("http")){
			bitmap=BYFileUtil.readBitmapAutoSize1(mContext, ssdPo.getHeadPic());
			if(bitmap!=null){
				Drawable drawable = new BitmapDrawable(bitmap);
				q011_head_view.setBackgroundDrawable(drawable);
			}
		}
		
		// 一段图文
		if(!BaseUtil.isSpace(ssdPo.getText1Pic())&&!ssdPo.getText1Pic().contains("http")){
			// The whole field, '@' separators included, is read as one path; only a non-null
			// result leads to clearing and rebuilding the strip.
			Bitmap bitmap=BYFileUtil.readBitmapAutoSize1(mContext, ssdPo.getText1Pic());
			if(bitmap!=null){
				// Clears the images added in initView so the strip is not doubled.
				l_image1.removeAllViews();
				String[] arry=ssdPo.getText1Pic().split("@");
				for(int i=0;i<arry.length;i++){
					ImageView image=new ImageView(mContext);
					image.setAdjustViewBounds(true);
					String path = "file://" + arry[i];
					imageLoader.displayImage(path, image, options);
					l_image1.addView(image);
				}
			}
		}
		
		// 二段图文
		if(!BaseUtil.isSpace(ssdPo.getText2Pic())&&!ssdPo.getText2Pic().contains("http")){
			Bitmap bitmap=BYFileUtil.readBitmapAutoSize1(mContext, ssdPo.getText2Pic());
			if(bitmap!=null){
				l_image2.removeAllViews();
				String[] arry=ssdPo.getText2Pic().split("@");
				for(int i=0;i<arry.length;i++){
					ImageView image=new ImageView(mContext);
					image.setAdjustViewBounds(true);
					String path = "file://" + arry[i];
					imageLoader.displayImage(path, image, options);
					l_image2.addView(image);
				}
			}
		}
		
		// 三段图文
		if(!BaseUtil.isSpace(ssdPo.getText3Pic())&&!ssdPo.getText3Pic().contains("http")){
			Bitmap bitmap=BYFileUtil.readBitmapAutoSize1(mContext, ssdPo.getText3Pic());
			if(bitmap!=null){
				l_image3.removeAllViews();
				String[] arry=ssdPo.getText3Pic().split("@");
				for(int i=0;i<arry.length;i++){
					ImageView image=new ImageView(mContext);
					image.setAdjustViewBounds(true);
					String path = "file://" + arry[i];
					imageLoader.displayImage(path, image, options);
					l_image3.addView(image);
				}
			}
		}
	}
	
}
