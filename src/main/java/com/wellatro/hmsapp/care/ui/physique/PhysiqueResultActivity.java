/*
 * Result screen activity that only runs the base setup and sets no layout of its own.
 */
package com.wellatro.hmsapp.care.ui.physique;

import android.os.Bundle;

import com.wellatro.hmsapp.care.ui.BaseActivity;

/**
 * 功能描述:体质测试结果页面
 */
public class PhysiqueResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
