/*
 * Supplies a ViewPager with one ImageView for each Avatar, loading each icon asynchronously from a
 * URL chosen for the device's screen density. Clicks on a page are passed to the Call receiver
 * together with that page's position. swapPhotos replaces the list, and because getItemPosition
 * always returns POSITION_NONE, every page is recreated afterwards instead of being reused.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 用於服裝pager
 * 
 */
public class ClothAdapter extends PagerAdapter {

	Context mContext;
	LayoutInflater mInflater;
	Bitmap[] mPhotosCache;
	List<Avatar> mAvatars;
	ViewPager mViewPager;
	private Call mCall;
	/**
	 * Read once in the constructor and passed to getAvatarIcon, so every page uses the icon
	 * variant for the same density.
	 */
	private int mDpi;

	public ClothAdapter(Context context, ViewPager viewPager, List<Avatar> avatars) {

		mDpi = Utils.getDpi(context);
		mContext = context;
		mViewPager = viewPager;
		mInflater = LayoutInflater.from(mContext);
		mPhotosCache = new Bitmap[5];
		mAvatars = avatars;
		clearCache();

	}

	@Override
	public int getCount() {
		return mAvatars == null ? 0 : mAvatars.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, final int position) {
		final ImageView imageview = new ImageView(mContext);
		String url = mAvatars.get(position).getAvatarIcon(mDpi);

		// The load is asynchronous and the callback writes into the captured ImageView, so the
		// image appears some time after the page is added.
		mImageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				imageview.setImageBitmap(loadedImage);
			}
		});

		// The URL is kept as the view's tag, so the Call receiver can read it from the v it is
		// given.
		imageview.setTag(url);

		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setCallBack must have been called before any page is clicked; position is the
				// one captured when this page was created.
				mCall.callBack(v, position);

			}
		});

		collection.addView(imageview);

		return imageview;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);

	}

	/**
	 * 交換衣服以后通知圖片變化
	 * 
	 * @param avatars
	 */
	public void swapPhotos(List<Avatar> avatars) {

		mAvatars = avatars;
		clearCache();
		notifyDataSetChanged();

	}

	/**
	 * 獲取指定位置的Avatar
	 * 
	 * @param position
	 * @return
	 */
	public Avatar getAvatar(int position) {
		return mAvatars.get(position);
	}

	private void clearCache() {
		for (int i = 0; i < 5; i++) {
			mPhotosCache[i] = null;
		}
	}

	// 返回POSITION_NONE，使所有頁面在數據變化時重建
	@Override
	public int getItemPosition(Object object) {

		return POSITION_NONE;

	}
	
	/**
	 * Caches downloads on disk and decodes to RGB_565, which uses 2 bytes per pixel instead of 4
	 * for ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/**
	 * The shared Universal Image Loader singleton, which must have been initialised with a
	 * configuration before loadImage is used.
	 */
	ImageLoader mImageLoader = ImageLoader.getInstance();

	public void setCallBack(Call c) {
		this.mCall = c;
	}

	/**
	 * Implemented by the pager's owner to react to a tapped avatar page.
	 */
	public interface Call {
		public void callBack(View v, int position);
	}
}
