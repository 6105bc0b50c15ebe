/*
 * Gives fragments the same hook order as BaseActivity, except that view lookup waits for
 * onActivityCreated and drawables are released in onDestroyView before super, while the inflated
 * views are still reachable.
 */
package com.wellatro.hmsapp.cherrypicks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基类BaseFragment：onCreateView 加载 getLayoutId() 的布局，onActivityCreated 中依次调用
 * initView()、initListener()（此时 getView() 与宿主 Activity 的控件都已存在），
 * onDestroyView 时调用 recycleDrawables()。
 */
public abstract class BaseFragment extends Fragment {

	/** 布局资源ID */
	public abstract int getLayoutId();

	/** 查找控件 */
	public abstract void initView();

	/** 设置监听，在 initView 之后执行 */
	public abstract void initListener();

	/** 释放图片资源 */
	public abstract void recycleDrawables();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself; attaching here would give it a parent twice.
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initListener();
	}

	@Override
	public void onDestroyView() {
		recycleDrawables();
		super.onDestroyView();
	}
}
