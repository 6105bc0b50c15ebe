package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/**
 * Stand-in for GPUImage's GPUImageGrayscaleFilter (jp.co.cyberagent.android.gpuimage): every
 * pixel becomes its luminance (Rec. 709 weights), alpha kept.
 */
public class GPUImageGrayscaleFilter extends GPUImageFilter {

	public GPUImageGrayscaleFilter() {
		float r = 0.2126f, g = 0.7152f, b = 0.0722f;
		setColorMatrix(new ColorMatrix(new float[] {
				r, g, b, 0, 0,
				r, g, b, 0, 0,
				r, g, b, 0, 0,
				0, 0, 0, 1, 0 }));
	}
}
