/*
 * Serves caller-built views as pages in list order.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 个人主页的 ViewPager：每页就是传入列表中对应位置的 View。
 */
public class PersonalViewpageAdapter extends PagerAdapter {

	private List<View> mViews;

	public PersonalViewpageAdapter(List<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so identity is the match.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing is required because each view is added again when its page comes back, and a
		// view can have only one parent.
		container.removeView((View) object);
	}
}
