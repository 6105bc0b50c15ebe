/*
 * Fragment screen that only inflates its layout and adds no views, listeners or cleanup of its
 * own.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseFragment;

public class HealthFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.fragment_v2_health;
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initListener() {

	}

	@Override
	public void recycleDrawables() {
		
	}


}
