/*
 * A dialog offering four share targets for the image file at path. Two rows call
 * WXShareUtil.wxShare, differing only in its last argument; one calls QZShareUtil and one calls
 * WBShareUtil. Each row first checks that the file exists. It then calls its share util: on
 * success it credits 2 points under a code chosen by type and logs a tracking event, and on
 * failure it shows a toast. Every click, including the close icon, dismisses the dialog, and a
 * missing file dismisses it with no message.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.api.QZShareUtil;
import com.wellatro.hmsapp.care.api.WBShareUtil;
import com.wellatro.hmsapp.care.api.WXShareUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.io.File;

public class ShareDialog extends Dialog{
	private LinearLayout l_share1;
	private LinearLayout l_share2;
	private LinearLayout  l_share3;
	private LinearLayout l_share4;
	private ImageView dialog_close;
	Context mContext;
	private Activity activity;
	private String path;
	/**
	 * Selects the rewarding code. 1, 2 and 3 each map to their own code, while any other value,
	 * such as the default 0, credits no points but still logs the tracking event.
	 */
	private int type = 0;
	public ShareDialog(Context context,Activity activity,String text,String description,String path,int type) {
		// The layout is set before initView, so the findViewById calls there find the share rows.
		super(context, R.style.dialog);
		setContentView(R.layout.q_share_dialog);
		mContext = context;
		this.activity = activity;
		this.path  = path;
		this.type = type;
		initView();
	}


	private void initView() {

		l_share1 = (LinearLayout) findViewById(R.id.l_share1);
		l_share2 = (LinearLayout) findViewById(R.id.l_share2);
		l_share3 = (LinearLayout) findViewById(R.id.l_share3);
		l_share4 = (LinearLayout) findViewById(R.id.l_share4);
		dialog_close = (ImageView) findViewById(R.id.dialog_close);
		
		l_share1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The file is checked at click time. A missing file skips the share, the points
				// and the toast.
				File file = new File(path);
				if(file.exists()){
					// The Boolean result is unboxed by the if below, and true counts as a
					// successful share.
					Boolean status = WXShareUtil.wxShare(activity, "玩美人生", "", path,"1");
					if(status ){
						switch(type){
						case 1:
							// ShareAvatar opens this dialog with type 1, so its shares are
							// credited under this code.
							RewardingRule.getInstance(activity).addPoint("A_M_0016", 2L);
						break;
						case 2:
							RewardingRule.getInstance(activity).addPoint("A_M_0015", 2L);
						break;
						case 3:
							RewardingRule.getInstance(activity).addPoint("A_M_0017", 2L);
						break;	
						}
						CommonApiUtil.Care101_Interface_saveAccessTracking(activity,"Mainpage_Share");
					}else{
						Toast.makeText(activity, "分享微信失败", Toast.LENGTH_SHORT).show();
					}
				}
				// dismiss() sits outside the file check, so the dialog closes whether or not the
				// share ran.
				dismiss();
			}
		});
		
		l_share2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = new File(path);
				if(file.exists()){
					// Same as the first row, except for the last argument "2" passed to wxShare.
					Boolean status = WXShareUtil.wxShare(activity, "玩美人生", "", path,"2");
					if(status){
						switch(type){
						case 1:
							RewardingRule.getInstance(activity).addPoint("A_M_0016", 2L);
						break;
						case 2:
							RewardingRule.getInstance(activity).addPoint("A_M_0015", 2L);
						break;
						case 3:
							RewardingRule.getInstance(activity).addPoint("A_M_0017", 2L);
						break;	
						}
						CommonApiUtil.Care101_Interface_saveAccessTracking(activity,"Mainpage_Share");
					}else{
						Toast.makeText(activity, "分享微信失败", Toast.LENGTH_SHORT).show();
					}
				}
				dismiss();
			}
		});
		
		l_share3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = new File(path);
				if(file.exists()){
					// Unlike the wxShare rows, the QZShareUtil and WBShareUtil calls also receive
					// the dialog's Context.
					Boolean sharestatus2 = QZShareUtil.qzShare(mContext, activity, path);
					if(sharestatus2){
						switch(type){
						case 1:
							RewardingRule.getInstance(activity).addPoint("A_M_0016", 2L);
						break;
						case 2:
							RewardingRule.getInstance(activity).addPoint("A_M_0015", 2L);
						break;
						case 3:
							RewardingRule.getInstance(activity).addPoint("A_M_0017", 2L);
						break;	
						}
						CommonApiUtil.Care101_Interface_saveAccessTracking(activity,"Mainpage_Share");
					}else{
						Toast.makeText(activity, "分享QQ失败", Toast.LENGTH_SHORT).show();
					}
				}
				dismiss();
			}
		});	

		
		l_share4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = new File(path);
				if(file.exists()){
					Boolean sharestatus = WBShareUtil.wbShare(mContext,activity,path);
					if(sharestatus){
						switch(type){
						case 1:
							RewardingRule.getInstance(activity).addPoint("A_M_0016", 2L);
						break;
						case 2:
							RewardingRule.getInstance(activity).addPoint("A_M_0015", 2L);
						break;
						case 3:
							RewardingRule.getInstance(activity).addPoint("A_M_0017", 2L);
						break;	
						}
						CommonApiUtil.Care101_Interface_saveAccessTracking(activity,"Mainpage_Share");
					}else{
						Toast.makeText(activity, "分享微博失败", Toast.LENGTH_SHORT).show();
					}
				}
				dismiss();
				
			}
		});	
				
			dialog_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					dismiss();
				}
			});
	}	

}
