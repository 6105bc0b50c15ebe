/*
 * Reuses the Q014 dish-row adapter for the Q012 dish list, passing in the ImageLoader singleton
 * that loads the dish images.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.ui.front.qt.component.Q014_ItemCellAdapter;

import java.util.List;

/**
 * 描述：Q012 菜谱列表的Adapter（菜名与图片），与 Q014 的菜谱行相同
 */
public class Q012_ItemCellAdapter extends Q014_ItemCellAdapter {

	public Q012_ItemCellAdapter(Context context, List<SysCateringDishNew> dishList) {
		super(context, dishList, ImageLoader.getInstance());
	}
}
