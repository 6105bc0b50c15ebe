package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/**
 * Stand-in for GPUImage's GPUImageBrightnessFilter (jp.co.cyberagent.android.gpuimage): adds
 * brightness (-1 to 1, 0 = unchanged) to each colour channel, on a 0-1 scale.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {

	public GPUImageBrightnessFilter(float brightness) {
		float t = brightness * 255f;
		setColorMatrix(new ColorMatrix(new float[] {
				1, 0, 0, 0, t,
				0, 1, 0, 0, t,
				0, 0, 1, 0, t,
				0, 0, 0, 1, 0 }));
	}
}
