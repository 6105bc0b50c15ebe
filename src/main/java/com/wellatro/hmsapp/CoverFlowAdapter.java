/*
 * Gives CoverFlowView its image count and the bitmap for each index, which it uses to measure and
 * draw.
 */
package com.wellatro.hmsapp;

import android.graphics.Bitmap;

/**
 * 首页 coverflow 的图片来源：图片张数与各位置的图片。
 */
public abstract class CoverFlowAdapter {

	public abstract int getCount();

	public abstract Bitmap getImage(int position);
}
