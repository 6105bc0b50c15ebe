/*
 * Logs the stored user back in or refreshes their profile, caching avatar images locally. A lazily
 * created shared instance keeps the application context statically for ApiService and FileManager
 * lookups. On refresh, login re-authenticates from stored preferences and, given a session, starts
 * two asynchronous downloads whose callbacks save files to the cache and record their paths.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.wellatro.hmsapp.cherrypicks.data.User;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class HmsInterface {

	static HmsInterface instance;

	private static Context mContext;
   
	/**
	 * Each construction replaces the static context used by every instance.
	 */
	public HmsInterface(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Later calls ignore their context argument.
	 */
	public static HmsInterface getInstance(Context context) {
		if (instance == null) {
			instance = new HmsInterface(context);
		}
		return instance;
	}
	
	/**
	 * Downloads are disk-cached and decoded as RGB_565, two bytes per pixel without alpha.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()

	.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Returns true only when refresh is set and a user comes back, even without a session; avatar
	 * saves finish later, in callbacks.
	 */
	public boolean login(boolean refresh) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getPreferences();
		// Set before branching, so it holds even when login fails.
		sharedPreferences.edit().putBoolean("loginrefresh", true).commit();

		ApiService apiService = ApiService.getInstance(mContext);
		if (refresh) {
			User user = apiService.login(
					PreferenceManager.getUserFace(), "", "", "", "",
					PreferenceManager.getUserIcon2());

			if (user != null) {
				
				if (user.getUserSession() != null
						&& !user.getUserSession().equals("")) {

					// 取得了基本資料, 開始更新使用者個人資料
					// 下載使用者頭像
					ImageLoader.getInstance().loadImage(user.getUserIcon(),
							options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);

									// 儲存使用者頭像 (原圖)
									File file = new File(FileManager
											.getInstance(mContext).getCachePath()
											+ "/user_icon.jpg");
									// Fixed file names make each refresh overwrite the last saved
									// avatar.
									ImageTool.saveBitmap(loadedImage, file.getPath());
									PreferenceManager.saveUserFace(file.getPath());
								}
							});

					// 下載使用者頭像 (縮圖)
					ImageLoader.getInstance().loadImage(user.getUserIcon2(),
							options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);

									// 儲存使用者頭像 (縮圖)
									File file = new File(FileManager
											.getInstance(mContext).getCachePath()
											+ "/small_user_1.png");
									ImageTool.saveBitmap(loadedImage, file.getPath());
									PreferenceManager.saveUserIcon2(file.getPath());
								}
							});
				}

				return true;
			}
		} else {
			// Without refresh, the profile is fetched only for a stored user id, and the method
			// returns false.
			if (!PreferenceManager.getUserId().equals("")) {
				apiService.getUserProfile();
			}
		}

		
		return false;
	}
	
}
