package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/**
 * Stand-in for GPUImage's GPUImageContrastFilter (jp.co.cyberagent.android.gpuimage): spreads each
 * colour channel around mid-grey by the factor contrast (1 = unchanged): (c - 0.5) * contrast + 0.5.
 */
public class GPUImageContrastFilter extends GPUImageFilter {

	public GPUImageContrastFilter(float contrast) {
		float t = 127.5f * (1f - contrast);
		setColorMatrix(new ColorMatrix(new float[] {
				contrast, 0, 0, 0, t,
				0, contrast, 0, 0, t,
				0, 0, contrast, 0, t,
				0, 0, 0, 1, 0 }));
	}
}
