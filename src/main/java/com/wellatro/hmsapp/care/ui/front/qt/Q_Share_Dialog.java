/*
 * Offers four share buttons and a close icon in a dialog. The constructor stores the text,
 * summary, link and image, then initView wires each button to a share utility. With a non-blank
 * url, each button shares the link and adds 2 points under A_M_005 only when the utility returns
 * true; with a blank url, it shares without a link and adds no points. Every button dismisses the
 * dialog after its share call, whatever the result.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.QZShareUtil;
import com.wellatro.hmsapp.care.api.WBShareUtil;
import com.wellatro.hmsapp.care.api.WXShareUtil;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

/**
 * 分享弹出窗
 */
public class Q_Share_Dialog extends Dialog {
	
	Context mContext;
	private Bitmap img;//分享图片
	private String text;//分享文字
	private String url;//正文页地址
	private String description;//分享内容摘要 
	/**
	 * Held alongside the context because the third and fourth share calls take both.
	 */
	private Activity activity;
	
	private LinearLayout l_share1;
	private LinearLayout l_share2;
	private LinearLayout l_share3;
	private LinearLayout l_share4;
	private ImageView dialog_close;

	public Q_Share_Dialog(Context context, Activity activity, String text,String description,String url, Bitmap img) {
		super(context,R.style.dialog);
		// The layout must be set before initView, because initView finds the buttons in it.
		setContentView(R.layout.q_share_dialog);
		this.mContext = context;
		this.activity = activity;
		this.text = text;
		this.description = description;
		this.url = url;
		this.img= img;
		initView();
	}
	
	private void initView(){
		l_share1 = (LinearLayout)findViewById(R.id.l_share1);
		l_share2 = (LinearLayout)findViewById(R.id.l_share2);
		l_share3 = (LinearLayout)findViewById(R.id.l_share3);
		l_share4 = (LinearLayout)findViewById(R.id.l_share4);
		dialog_close = (ImageView)findViewById(R.id.dialog_close);
		
		l_share1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!BaseUtil.isSpace(url)){
					// The first two buttons call the same utility, differing only in the final "1"
					// or "0" argument.
					if(WXShareUtil.wxShare(mContext,text, description,url, img, "1")){
						RewardingRule.getInstance(mContext).addPoint("A_M_005", 2L);//分享积分
					}
				}else{
					WXShareUtil.wxShare(mContext,text,description,img, "1");
				}
				Q_Share_Dialog.this.dismiss();
			}
		});
		
		l_share2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!BaseUtil.isSpace(url)){
					if(WXShareUtil.wxShare(mContext,text,description, url, img, "0")){
						RewardingRule.getInstance(mContext).addPoint("A_M_005", 2L);//分享积分
					}
				}else{
					WXShareUtil.wxShare(mContext,text,description,img, "0");
				}
				Q_Share_Dialog.this.dismiss();
			}
		});
		
		l_share3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!BaseUtil.isSpace(url)){
					if(QZShareUtil.qqShare(mContext, activity, text, description, url, "")){
						RewardingRule.getInstance(mContext).addPoint("A_M_005", 2L);//QQ分享积分
					}
				}else{
					// This target takes an image file path rather than a bitmap, so the image is
					// first saved to a file.
					String imgPath = BYFileUtil.saveFileFromBitmap(mContext, img);
					QZShareUtil.qqShare(mContext, activity, text, description, imgPath);
				}
				Q_Share_Dialog.this.dismiss();
			}
		});
		
		l_share4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!BaseUtil.isSpace(url)){
					// Passes activity as well as context, as the third button's calls do.
					if(WBShareUtil.wbShareT(mContext, activity,text,description, url, img)){
						RewardingRule.getInstance(mContext).addPoint("A_M_005", 2L);//微博分享积分
					}
				}else{
					WBShareUtil.wbShareT(mContext,activity,text,description, img);
				}
				Q_Share_Dialog.this.dismiss();
			}
		});
		
		dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without sharing or adding points.
				Q_Share_Dialog.this.dismiss();
			}
		});
	}
	
}
