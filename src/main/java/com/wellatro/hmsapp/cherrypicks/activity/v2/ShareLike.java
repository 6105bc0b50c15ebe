/*
 * Shows a liked post as a postcard: the caption and friend's name come from the Like passed in the
 * launching intent, the user's own icon from a file path kept in preferences, and the like count
 * from preferences. The friend's icon is fetched by the ImageLoader singleton. Tapping share
 * renders the postcard layout to an image, records an access-tracking event and opens a
 * ShareDialog on that image, while the back arrow just finishes.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.data.Like;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 分享点赞
 */
public class ShareLike extends Activity {

	private ImageView leftbtn;

	private TextView speech;
	private TextView friendsname;
	private TextView likecount;

	private Button sharebtn;
	private ImageView friendicon;
	private ImageView usericon;
	private RelativeLayout postcardlayout;
	private ImageLoader mImageLoader;

	private Like like;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharelikepage);
		// 获取点赞对象
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// initListener reads from like without a null check, so the launching intent is
			// expected to carry a Like under the "likedata" key.
			like = (Like) bundle.getSerializable("likedata");
		}
		initView();
		initListener();
	}

	private void initView() {
		speech = (TextView) findViewById(R.id.speech);
		leftbtn = (ImageView) findViewById(R.id.leftbtn);
		friendsname = (TextView) findViewById(R.id.friendsname);
		likecount = (TextView) findViewById(R.id.likecount);
		sharebtn = (Button) findViewById(R.id.sharebtn);
		friendicon = (ImageView) findViewById(R.id.friendicon);
		usericon = (ImageView) findViewById(R.id.usericon);
		postcardlayout = (RelativeLayout) findViewById(R.id.postcardlayout);
	}

	private void initListener() {
		leftbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		speech.setText(like.getCaption());
		friendsname.setText(like.getNickName());
		// An empty stored path means there is no local icon, so decoding is skipped and usericon
		// keeps what the layout gives it.
		if (!PreferenceManager.getUserIcon2().equals("")) {
			Bitmap head = BitmapFactory.decodeFile(PreferenceManager
					.getUserIcon2());
			usericon.setImageBitmap(head);
		}
		// The count shown comes from preferences, not from the Like object.
		likecount.setText(PreferenceManager.getLikeCount());
		ImageLoader.getInstance().displayImage(like.getUserIcon(), friendicon);

		sharebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The postcard is captured at tap time, so it holds the texts and icons already
				// bound above; the returned path is what the dialog shares.
				String path = Utils.catchPostCard(ShareLike.this,
						postcardlayout);
				// 点赞分享，访问统计
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "SayGood_Share");
				
				// The last argument, 2, is passed to ShareDialog unchanged; ShareResultActivity
				// passes 3 in the same place.
				ShareDialog dialog = new ShareDialog(ShareLike.this,
						ShareLike.this, "", "", path, 2);
				dialog.show();
				// Dismissing the dialog makes the share button clickable again.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						((Button) findViewById(R.id.sharebtn))
								.setClickable(true);
					}
				});

			}
		});

	}

	@Override
	protected void onDestroy() {
		if (mImageLoader != null) {
			mImageLoader.stop();
		}
		super.onDestroy();
	}
}
