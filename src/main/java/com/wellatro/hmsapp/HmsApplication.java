/*
 * Runs once per process at start-up. It gives PreferenceManager the app's private
 * shared-preferences file, calls AppConfig.initEnv, and sets up the global ImageLoader with a disk
 * cache of unlimited size in the app's cache directory, so later screens can use these without
 * setting them up.
 */
package com.wellatro.hmsapp;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wellatro.hmsapp.cherrypicks.AppConfig;
import com.wellatro.hmsapp.cherrypicks.util.Constant;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;

/**
 * 应用启动时的初始化：偏好设置、执行环境与图片加载器
 */
public class HmsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.setPreferences(getSharedPreferences(Constant.PREF_NAME, MODE_PRIVATE));
		AppConfig.initEnv(this);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(getCacheDir()))
				.build();
		ImageLoader.getInstance().init(config);
	}
}
