/*
 * Shows the avatar whose file path arrives in the "avatarpath" extra on a stack of four postcard
 * cards and lets the user share the selected one. The cards are built 300 ms after onCreate while
 * a progress bar shows. The card container's confirm listener restyles the page background and
 * title from the selected index. Sharing renders the selected card view to a file through
 * Utils.catchPostCard and opens ShareDialog with type 1. onDestroy removes the pending build and
 * clears the drawables and the image cache.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardContainer;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardModel;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.SimpleCardStackAdapter;

public class ShareAvatar extends Activity {
	private CardContainer mCardContainer;
	SimpleCardStackAdapter adapter;
	private LinearLayout bglayout;
	private TextView sharetitle;
	private ProgressBar progressBar;
	private Handler handler = new Handler();
	/**
	 * Card images in card order. The same index i picks card i's page background from bg and its
	 * title from postcardtext, so all three arrays must keep this order.
	 */
	private int [] postcardbg = new int[] {
			R.drawable.avatar_share_bg_6,
			R.drawable.avatar_share_bg_8,
			R.drawable.avatar_share_bg_2,
			R.drawable.avatar_share_bg_4
	};
	private int [] bg = new int[] {
			R.drawable.avatar_share_bg_5,
			R.drawable.avatar_share_bg_7,
			R.drawable.avatar_share_bg_1,
			R.drawable.avatar_share_bg_3
	};
	private int [] postcardtext = new int[]{
		R.string.postcardtext4,
		R.string.postcardtext3,
		R.string.postcardtext2,
		R.string.postcardtext1,
	};
	private  String path = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareavatarpage);
		if(getIntent() != null ){
			path =	getIntent().getExtras().getString("avatarpath");
		}
		initView();
		initListener();
		
	}
	private void initListener() {
			
		((Button)findViewById(R.id.btn1)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// A negative selected id means no card is chosen, and the button does nothing.
				if(mCardContainer.getSeclectedid() >=0){
				// This local path is the rendered postcard image, not the avatar path held in the
				// field.
				String path = Utils.catchPostCard(ShareAvatar.this,mCardContainer.getChildAt(mCardContainer.getSeclectedid()));
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Avatar_Share");
				ShareDialog dialog = new ShareDialog( ShareAvatar.this,ShareAvatar.this, "","",path,1);
				dialog.show();	
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface arg0) {
						((Button)findViewById(R.id.btn1)).setClickable(true);
					}
				});
				}
			}
			
		});
		((ImageView)findViewById(R.id.leftbtn)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				ShareAvatar.this.finish();
			}
			
		});
	}
	private void initView() {
		
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		bglayout = (LinearLayout) findViewById(R.id.bglayout);
		mCardContainer = (CardContainer) findViewById(R.id.layoutview);
		sharetitle = (TextView) findViewById(R.id.sharetitle);
		mCardContainer.setOnConfimListner(new CardContainer.OnConfimListner(){

			@Override
			public void OnConfimListner() {
				int id = mCardContainer.getSeclectedid();
				// A valid id must be below 4, the length of bg and postcardtext.
				if(id >= 0){
					bglayout.setBackgroundDrawable(new BitmapDrawable(getResources(),ImageTool.getBitmapByRes(ShareAvatar.this,bg[id])));
					sharetitle.setText(getResources().getString(postcardtext[id]));
				}else{
					// With no card selected the page falls back to index 3, and the container is
					// handed the same adapter again.
					bglayout.setBackgroundDrawable(new BitmapDrawable(getResources(),ImageTool.getBitmapByRes(ShareAvatar.this,bg[3])));
					sharetitle.setText(getResources().getString(postcardtext[3]));
					mCardContainer.setAdapter(adapter);
				}
			}
			
		});
		progressBar.setVisibility(View.VISIBLE);
		// Delays the card build by 300 ms so the progress bar shows first. The Handler was made on
		// the main thread, so the card bitmaps are decoded there.
		handler.postDelayed(new Runnable(){
			public void run(){
				 adapter = new SimpleCardStackAdapter(ShareAvatar.this,path);
				for(int i = 0;i < postcardbg.length;i ++){
					 CardModel cardModel = new CardModel("Title1", "Description goes here", ImageTool.getBitmapByRes(ShareAvatar.this,postcardbg[i]));
					 adapter.add(cardModel);
				}
				mCardContainer.setAdapter(adapter);
				progressBar.setVisibility(View.INVISIBLE);
				System.gc();
			}
		},300);
		
	}
	
	@Override
	protected void onDestroy() {
		// Removes the card build if it has not run yet, so it cannot touch views after destroy.
		handler.removeCallbacksAndMessages(null);
		Utils.clearDrawables(mCardContainer);
		ImageTool.clearImageCache();
		Utils.clearDrawables(bglayout);
		super.onDestroy();
		System.gc();
	}
}
