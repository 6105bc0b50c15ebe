/*
 * Lets the user flip through a stack of four share postcards and share the selected one. initView
 * builds one CardModel per entry of postcardbg and postcardtext and hands them to the
 * CardContainer. When the container confirms a card, the title is set from titlearray at the
 * selected index. The share button captures the selected card view to an image, logs a tracking
 * event and opens a ShareDialog, staying unclickable until that dialog is dismissed.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardContainer;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardModel;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.ShareResultCardStackAdapter;

/**
 * 分享结果
 */
public class ShareResultActivity extends Activity {

	/**
	 * Holds the four postcard cards, and is handed to the container again when no card is
	 * selected.
	 */
	ShareResultCardStackAdapter adapter;
	private CardContainer mCardContainer;
	private ShareDialog dialog;
	// 明信片
	private int[] postcardbg = { R.drawable.running_bg_01,
			R.drawable.water_bg_01, R.drawable.veggie_bg_01,
			R.drawable.fruit_bg_01 };
	// 明信片文字描述
	private int[] postcardtext = { R.string.shareresultcardtext4, R.string.shareresultcardtext3, R.string.shareresultcardtext2, R.string.shareresultcardtext1 };
	// 题目描述
	private String[] titlearray = { "跑步", "饮水", "蔬菜", "水果" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareresultpage);
		initView();
		initListener();
	}

	private void initListener() {
		((ImageView) findViewById(R.id.leftbtn))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

		((Button) findViewById(R.id.btn1))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A negative selected id means no card is chosen, so nothing is captured
						// or shared and the button stays clickable.
						if (mCardContainer.getSeclectedid() >= 0) {
							((Button) findViewById(R.id.btn1)).setClickable(false);
							// The selected id doubles as the child index in the container, so the
							// captured view is the chosen card.
							String path = Utils.catchPostCard(
									ShareResultActivity.this,
									mCardContainer.getChildAt(mCardContainer
											.getSeclectedid()));
							// 健康排行分享，访问统计
							CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Community_Share");
							
							// Kept in a field, and 3 is passed as the dialog's last argument.
							dialog = new ShareDialog(ShareResultActivity.this,
									ShareResultActivity.this, "", "", path, 3);
							dialog.show();

							dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface arg0) {
									((Button) findViewById(R.id.btn1))
											.setClickable(true);
								}
							});
						}
					}
				});
	}

	private void initView() {
		mCardContainer = (CardContainer) findViewById(R.id.layoutview);
		adapter = new ShareResultCardStackAdapter(this);

		// postcardbg, postcardtext and titlearray are parallel arrays indexed by card position, so
		// all three must keep the same length: the loop runs over postcardbg, and titlearray is
		// later indexed with the selected id.
		for (int i = 0; i < postcardbg.length; i++) {

			// Every card gets the same fixed title, and only its description and background bitmap
			// differ.
			CardModel cardModel = new CardModel("Title1", getResources()
					.getString(postcardtext[i]),
					ImageTool.getBitmap(this, postcardbg[i]));
			adapter.add(cardModel);
		}

		// 设置适配器
		mCardContainer.setAdapter(adapter);
		mCardContainer
				.setOnConfimListner(new CardContainer.OnConfimListner() {

					@Override
					public void OnConfimListner() {
						int id = mCardContainer.getSeclectedid();
						// Example: confirming the card at index 1 sets the title to titlearray[1].
						// A negative id shows the last title and hands the same adapter to the
						// container again.
						if (id >= 0) {
							((TextView) findViewById(R.id.title))
									.setText(titlearray[id]);
						} else {
							((TextView) findViewById(R.id.title))
									.setText(titlearray[3]);
							mCardContainer.setAdapter(adapter);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Utils.clearDrawables is run on the card container, whose cards hold the bitmaps built in
		// initView.
		Utils.clearDrawables(mCardContainer);
		super.onDestroy();
		System.gc();
	}
}
