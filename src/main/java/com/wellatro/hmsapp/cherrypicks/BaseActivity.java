/*
 * Fixes the setup order for every activity built on it: layout first, then view lookup, then
 * listeners, and images are released in onDestroy before super while the views still exist.
 */
package com.wellatro.hmsapp.cherrypicks;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 基类BaseActivity：onCreate 依次设置 getLayoutId() 的布局、initView()、initListener()，
 * onDestroy 时调用 recycleDrawables()。
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 布局资源ID */
	public abstract int getLayoutId();

	/** 查找控件，在布局设置之后执行 */
	public abstract void initView();

	/** 设置监听，在 initView 之后执行 */
	public abstract void initListener();

	/** 释放图片资源 */
	public abstract void recycleDrawables();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView's findViewById calls need this layout set first; before it they would find
		// nothing.
		setContentView(getLayoutId());
		initView();
		initListener();
	}

	@Override
	protected void onDestroy() {
		recycleDrawables();
		super.onDestroy();
	}
}
