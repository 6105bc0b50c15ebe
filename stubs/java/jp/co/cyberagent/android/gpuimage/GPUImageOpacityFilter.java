package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/**
 * Stand-in for GPUImage's GPUImageOpacityFilter (jp.co.cyberagent.android.gpuimage): multiplies
 * each pixel's alpha by opacity (0-1).
 */
public class GPUImageOpacityFilter extends GPUImageFilter {

	public GPUImageOpacityFilter(float opacity) {
		ColorMatrix m = new ColorMatrix();
		m.setScale(1, 1, 1, opacity);
		setColorMatrix(m);
	}
}
