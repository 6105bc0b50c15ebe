/*
 * Stacks ImageView layers from layout_avatar into one avatar picture: back and front hair, body,
 * head photo, face frame, and wrinkle, spot and dark-circle overlays. initAvatar picks a preset
 * hair and body for each AvatarType. The setters then replace single layers, either at once from
 * drawable resources or asynchronously from URLs through Universal Image Loader. The layer fields
 * are filled by initView, which only the constructors taking an AttributeSet call, so the setters
 * rely on the view having been built that way. The overlay setters take short coded strings such
 * as "0", "1" or "9" that choose whether an overlay shows and at which intensity.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class AvatarLayout extends RelativeLayout {

	private ImageView mHairBelow;
	private ImageView mHairAbove;
	private ImageView mBody;
	private ImageView mMustache;
	private ImageView mHead;
	private ImageView mFace;
	private ImageView mWrinkle;
	private ImageView mStain;
	private ImageView mBlackeyes;
	
	/**
	 * Every URL load shares these options: results are cached on disk and decoded as RGB_565, two
	 * bytes per pixel instead of four.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)//是否开启本地缓存
				.bitmapConfig(Bitmap.Config.RGB_565)//图片的解码方式
				.build();

	public AvatarLayout(Context context) {
		super(context);
	}

	public AvatarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The children are inflated with the application context rather than the context passed
		// in.
		initView(context.getApplicationContext());
	}

	public AvatarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context.getApplicationContext());
	}

	private void initView(Context context)
	{
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout's children directly to this
		// RelativeLayout, so the findViewById calls below find them.
		li.inflate(R.layout.layout_avatar, this);
		mHairBelow = (ImageView) findViewById(R.id.hair_below);
		mHairAbove = (ImageView) findViewById(R.id.hair_above);
		mBody = (ImageView) findViewById(R.id.body);
		mHead = (ImageView) findViewById(R.id.head);
		mFace = (ImageView) findViewById(R.id.face);
		mWrinkle = (ImageView) findViewById(R.id.wrinkle);//皱纹
		mStain = (ImageView) findViewById(R.id.stain);//色斑
		mBlackeyes = (ImageView) findViewById(R.id.blackeyes);//黑眼圈
	}

	public void initAvatar(AvatarType avatarType, DetailType detailType)
	{
		// Each branch sets the front hair and the body. Only the three women types also fill the
		// back-hair layer and show it, while the men types leave it as the layout set it. Any
		// other value, including null, changes nothing.
		if (avatarType == AvatarType.OLD_MEN)
		{
			mHairAbove.setImageResource(R.drawable.avatar_old_hair_male_01);
			mBody.setImageResource(R.drawable.avatar_old_male_01_normal);
		}
		else if (avatarType == AvatarType.OLD_WOMEN)
		{
			mHairAbove.setImageResource(R.drawable.avatar_old_hair_female_01a);
			mHairBelow.setImageResource(R.drawable.avatar_old_hair_female_01b);
			mHairBelow.setVisibility(View.VISIBLE);
			mBody.setImageResource(R.drawable.avatar_old_female_01_normal);
		}
		else if (avatarType == AvatarType.SUPER_MEN)
		{
			mHairAbove.setImageResource(R.drawable.avatar_hair_prefect_male_01);
			mBody.setImageResource(R.drawable.avatar_perfect_male_01);
		}
		else if (avatarType == AvatarType.SUPER_WOMEN)
		{
			mHairAbove.setImageResource(R.drawable.avatar_hair_prefect_female_01a);
			mHairBelow.setImageResource(R.drawable.avatar_hair_prefect_female_01b);
			mHairBelow.setVisibility(View.VISIBLE);
			mBody.setImageResource(R.drawable.avatar_perfect_female_01);
		}
		else if (avatarType == AvatarType.MEN)
		{
				mHairAbove.setImageResource(R.drawable.avatar_hair_male_01);
				mBody.setImageResource(R.drawable.avatar_body_male_01_normal);
		}
		else if (avatarType == AvatarType.WOMEN)
		{
				mHairAbove.setImageResource(R.drawable.avatar_hair_female_01a);
				mHairBelow.setImageResource(R.drawable.avatar_hair_female_01b);
				mHairBelow.setVisibility(View.VISIBLE);
				mBody.setImageResource(R.drawable.avatar_body_female_01_normal);
		}
	}

	public ImageView getHairBelow()
	{
		return mHairBelow;
	}

	public ImageView getHairAbove()
	{
		return mHairAbove;
	}

	public ImageView getBody()
	{
		return mBody;
	}

	public ImageView getMustache()
	{
		return mMustache;
	}

	public ImageView getHead()
	{
		return mHead;
	}

	public ImageView getFace()
	{
		return mFace;
	}
	public void setHairAbove(int resId)
	{
		mHairAbove.setVisibility(View.VISIBLE);
		mHairAbove.setImageResource(resId);
	}

	public void setHairAbove(String url)
	{
		mHairAbove.setVisibility(View.VISIBLE);
		// loadImage returns at once and the bitmap arrives later in onLoadingComplete, so the
		// layer is already visible and keeps its previous image until the load finishes.
		ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				mHairAbove.setImageBitmap(loadedImage);
			}
		});
	}
	
	public void setHairBelow(int resId)
	{
		mHairBelow.setVisibility(View.VISIBLE);
		mHairBelow.setImageResource(resId);
	}
	
	/**
	 * Counterpart to both setHairBelow setters, which always make the layer visible again.
	 */
	public void hideHairBelow(){
		mHairBelow.setVisibility(View.GONE);
	}


	public void setHairBelow(String url)
	{
		mHairBelow.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				mHairBelow.setImageBitmap(loadedImage);
			}
		});
	}

	public void setHead()
	{
		// The stored face is a file path. An empty string leaves the head unchanged; otherwise the
		// file is decoded at full size on the calling thread.
		String uri = PreferenceManager.getUserFace();
		if( !uri.equals("")){
			Bitmap head = BitmapFactory.decodeFile(uri);
			mHead.setImageBitmap(head);
		}
	}
	
	public void setHead(Bitmap bitmap)
	{
		mHead.setImageBitmap(bitmap);
	}

	public void setBody(int resId)
	{
		mBody.setImageResource(resId);
	}
	
	public void setBody(String uri)
	{
		// Unlike the hair loaders, this leaves the body layer's visibility unchanged.
		ImageLoader.getInstance().loadImage(uri, options, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				mBody.setImageBitmap(loadedImage);
			}
		});
	}

	public void setFaceFrame(int resid){
		mFace.setImageDrawable(getResources().getDrawable(
				resid));
	}
	
	public void setWrinkle(String wrinkle){
		// Only "0" and "9" are recognised here: "0" shows the low wrinkle image and "9" the high
		// one, while any other value, null included, hides the layer.
		if( "0".equals(wrinkle)){
			mWrinkle.setImageDrawable(getResources().getDrawable(R.drawable.avatar_old_wrinkle_low));
			mWrinkle.setVisibility(View.VISIBLE);
		}else if( "9".equals(wrinkle)){
			mWrinkle.setImageDrawable(getResources().getDrawable(R.drawable.avatar_old_wrinkle_high));
			mWrinkle.setVisibility(View.VISIBLE);
		}else{
			mWrinkle.setVisibility(View.GONE);
		}
	}
	
	public void setStain(String stain){
		// "1" shows the light spot image and "9" the heavy one; "0", null and any other value hide
		// the layer, the same rule setBlackeyes follows.
		if( "0".equals(stain)){
			mStain.setVisibility(View.GONE);
		}else if("1".equals(stain)){
			mStain.setImageDrawable(getResources().getDrawable(R.drawable.avatar_old_spots_low));
			mStain.setVisibility(View.VISIBLE);
		}else if( "9".equals(stain)){
			mStain.setImageDrawable(getResources().getDrawable(R.drawable.avatar_old_spots_high));
			mStain.setVisibility(View.VISIBLE);
		}else{
			mStain.setVisibility(View.GONE);
		}
	}
	
	//黑眼圈设置
	public void setBlackeyes(String blackeyes){
		// Example: "1" shows avatar_old_blackeye_low, "9" shows the high image, and "0", null or
		// "5" hide the overlay.
		if( "0".equals(blackeyes)){
			mBlackeyes.setVisibility(View.GONE);
		}else if( "1".equals(blackeyes)){
			mBlackeyes.setImageDrawable(getResources().getDrawable(R.drawable.avatar_old_blackeye_low));
			mBlackeyes.setVisibility(View.VISIBLE);
		}else if( "9".equals(blackeyes)){
			mBlackeyes.setImageDrawable(getResources().getDrawable(R.drawable.avatar_old_blackeye_high));
			mBlackeyes.setVisibility(View.VISIBLE);
		}else{
			mBlackeyes.setVisibility(View.GONE);
		}
	}

	public void recycleDrawables(){
		// Covers the hair, body, head and face layers through Utils.recycleDrawables.
		Utils.recycleDrawables(mHairBelow);
		Utils.recycleDrawables(mHairAbove);
		Utils.recycleDrawables(mBody);
		Utils.recycleDrawables(mHead);
		Utils.recycleDrawables(mFace);
	}
}
