/*
 * Inflates the phy_info layout as its own child to explain, at the top of the constitution test,
 * what scores 1 to 5 mean.
 */
package com.wellatro.hmsapp.care.ui.physique.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;

/**
 * 体质测试页顶部的答题说明（1~5分各代表的程度）
 */
public class Phy_Info extends LinearLayout {

	public Phy_Info(Context context) {
		super(context, null);
		LayoutInflater.from(getContext()).inflate(R.layout.phy_info, this, true);
	}
}
