package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android.gpuimage), a GPU shader in the
 * real library. Here a filter works on the CPU, on the pixels of a mutable ARGB_8888 bitmap. The
 * plain filter draws the image unchanged; the colour filters set a ColorMatrix, which is applied
 * per pixel (so the result is the same whatever the Canvas backend).
 */
public class GPUImageFilter {

	/** The colour transform of this filter; null: the image passes unchanged. */
	private ColorMatrix colorMatrix;

	protected void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
	}

	/** Applies this filter to bitmap, in place. */
	void apply(Bitmap bitmap) {
		if (colorMatrix == null) {
			return;
		}
		float[] m = colorMatrix.getArray();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			float a = c >>> 24;
			float r = (c >> 16) & 0xff;
			float g = (c >> 8) & 0xff;
			float b = c & 0xff;
			pixels[i] = (clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24)
					| (clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16)
					| (clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8)
					| clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}

	static int clamp(float v) {
		return v <= 0 ? 0 : v >= 255 ? 255 : Math.round(v);
	}
}
