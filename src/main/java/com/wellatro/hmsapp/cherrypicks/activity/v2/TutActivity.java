/*
 * Runs a four-page tutorial screen with a fading, sliding entrance animation for each page.
 * MaskableFrameLayout reports page numbers 0 to 3 through its PageListener. Each report swaps the
 * page images and the HTML caption, moves the indicator dot and replays layer2Animation. The skip
 * button and the final-page click both open HmsHomeActivity and finish this activity. The
 * "showtut" preference is written to false as soon as the screen is created, so it is stored
 * whichever way the user leaves.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.widget.MaskableFrameLayout;

public class TutActivity extends Activity {
	/**
	 * Reports page changes and the final click, and its alpha is faded in last in each entrance
	 * sequence.
	 */
	private MaskableFrameLayout frm_mask_animated;
	private ImageView iv_point_1;
	private ImageView iv_point_2;
	private ImageView iv_point_3;
	private ImageView iv_point_4;
	private ImageView iv_layer1;
	private ImageView iv_layer2;// 模糊
	private ImageView iv_left;
	private TextView tv_right;
	private ImageView iv_next;

	/**
	 * Captions for pages 0 to 3 in order, as HTML parsed by Html.fromHtml: <br> breaks a line and
	 * <big> enlarges the bracketed section name.
	 */
	private String text1 = "让你了解自己的身体<br>帮你改善健康<br>点滴坚持，焕然改变<br>你的人生，可以玩得更美.....";
	private String text2 = "完成<big>【健康评估】</big><br>得到你的“健康报告”和“健康计划”";
	private String text3 = "拍照！ 拥有你的<big>【玩美主角】</big><br> 它会跟随你的健康行动一起变喔 ";
	private String text4 = "去<big>【我的社区】</big><br> 跟好友一起变“玩”美吧！<br> 还有更多精彩…… ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because the framework rejects window features requested
		// after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutpage);
		// commit() writes synchronously and happens before either exit path, so the value is saved
		// even if the user skips at once.
		PreferenceManager.getPreferences().edit().putBoolean("showtut", false).commit();

		iv_point_1 = (ImageView) findViewById(R.id.iv_point_1);
		iv_point_2 = (ImageView) findViewById(R.id.iv_point_2);
		iv_point_3 = (ImageView) findViewById(R.id.iv_point_3);
		iv_point_4 = (ImageView) findViewById(R.id.iv_point_4);

		iv_layer1 = (ImageView) findViewById(R.id.iv_layer1);
		iv_layer2 = (ImageView) findViewById(R.id.iv_layer2);

		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_right = (TextView) findViewById(R.id.tv_right);
		iv_next = (ImageView) findViewById(R.id.iv_next);
		
		// Skips the rest of the tutorial; this does the same as onPageFinishClick.
		Button btn = (Button)findViewById(R.id.skipbtn);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(TutActivity.this, HmsHomeActivity.class);
				startActivity(i);
				finish();
				
			}
		});

		frm_mask_animated = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
		frm_mask_animated.setPageListener(new MaskableFrameLayout.PageListener() {

			@Override
			public void onPageFinishClick() {
				Intent i = new Intent(TutActivity.this, HmsHomeActivity.class);
				startActivity(i);
				finish();
			}

			@Override
			public void onPageChangeListener(int page) {
				Log.i("test", "test page " + page);
				switch (page) {
				case 0:
					iv_left.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.app_logo));
					iv_layer1.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_1));
					iv_layer2.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_1_blur));
					// iv_next previews the following page's image, for example page 0 shows
					// splash_image_2, which page 1 then uses as its main layer.
					iv_next.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_2));
					tv_right.setText(Html.fromHtml(text1));
					changePoint(page);
					layer2Animation();
					break;
				case 1:
					iv_left.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.tut_icon_1));
					iv_layer1.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_2));
					iv_layer2.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_2_blur));
					iv_next.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_3));
					tv_right.setText(Html.fromHtml(text2));
					changePoint(page);
					layer2Animation();
					break;
				case 2:
					iv_left.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.tut_icon_2));
					iv_layer1.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_3));
					iv_layer2.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_3_blur));
					iv_next.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_4));
					tv_right.setText(Html.fromHtml(text3));
					changePoint(page);
					layer2Animation();
					break;
				case 3:
					iv_left.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.tut_icon_3));
					iv_layer1.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_4));
					iv_layer2.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.splash_image_4_blur));
					// The last page has no following image, so the start button art is shown in
					// its place.
					iv_next.setImageBitmap(ImageTool.getBitmapByRes(TutActivity.this, R.drawable.btn_start));
					tv_right.setText(Html.fromHtml(text4));
					changePoint(page);
					layer2Animation();
					break;
				}
			}
		});

		// Plays the entrance sequence for the first page; every later page replays it from
		// onPageChangeListener.
		layer2Animation();
	}

	/**
	 * Runs in three stages: iv_layer2 fades in over 400 ms; then iv_left and tv_right slide in 200
	 * px from opposite sides while fading in over 1000 ms; then the mask layout fades in with
	 * ObjectAnimator's default 300 ms. The whole sequence takes about 1.7 s.
	 */
	private void layer2Animation() {
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(iv_layer2, View.ALPHA, new float[] { 0.0f, 1.0f });
		alphaAnimation.setDuration(400);
		alphaAnimation.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Hides the overlay views as soon as the fade starts, so the old page's icon and
				// text do not show before they slide in.
				iv_left.setAlpha(0f);
				tv_right.setAlpha(0f);
				frm_mask_animated.setAlpha(0f);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// 组合动画：水平移入
				ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(iv_left, View.TRANSLATION_X, new float[] { -200f, 0f });
				ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(tv_right, View.TRANSLATION_X, new float[] { 200f, 0f });

				// 透明动画
				ObjectAnimator alphaAnimation2 = ObjectAnimator.ofFloat(iv_left, View.ALPHA, new float[] { 0.0f, 1.0f });
				ObjectAnimator alphaAnimation3 = ObjectAnimator.ofFloat(tv_right, View.ALPHA, new float[] { 0.0f, 1.0f });

				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.setDuration(1000);
				animSetXY.playTogether(animatorX1, animatorX2, alphaAnimation2, alphaAnimation3);
				animSetXY.start();

				// The 1000 ms delay matches the slide set's duration, so the mask only appears
				// after the icon and text have settled.
				final ObjectAnimator alphaMAask = ObjectAnimator.ofFloat(frm_mask_animated, View.ALPHA, new float[] { 0.0f, 1.0f });
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						alphaMAask.start();

					}
				}, 1000);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

		alphaAnimation.start();

	}

	/**
	 * Highlights the dot for index 0 to 3 and resets the other three; any other index leaves the
	 * dots as they are.
	 */
	private void changePoint(int index) {
		switch (index) {
		case 0:
			iv_point_1.setImageResource(R.drawable.tut_indicator_selected);
			iv_point_2.setImageResource(R.drawable.tut_indicator);
			iv_point_3.setImageResource(R.drawable.tut_indicator);
			iv_point_4.setImageResource(R.drawable.tut_indicator);
			break;
		case 1:
			iv_point_1.setImageResource(R.drawable.tut_indicator);
			iv_point_2.setImageResource(R.drawable.tut_indicator_selected);
			iv_point_3.setImageResource(R.drawable.tut_indicator);
			iv_point_4.setImageResource(R.drawable.tut_indicator);
			break;
		case 2:
			iv_point_1.setImageResource(R.drawable.tut_indicator);
			iv_point_2.setImageResource(R.drawable.tut_indicator);
			iv_point_3.setImageResource(R.drawable.tut_indicator_selected);
			iv_point_4.setImageResource(R.drawable.tut_indicator);
			break;
		case 3:
			iv_point_1.setImageResource(R.drawable.tut_indicator);
			iv_point_2.setImageResource(R.drawable.tut_indicator);
			iv_point_3.setImageResource(R.drawable.tut_indicator);
			iv_point_4.setImageResource(R.drawable.tut_indicator_selected);
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

}
