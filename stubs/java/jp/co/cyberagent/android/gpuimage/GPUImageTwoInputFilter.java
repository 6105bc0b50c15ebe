package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's GPUImageTwoInputFilter (jp.co.cyberagent.android.gpuimage): a filter
 * that combines the image with a second bitmap, stretched over it. The second bitmap's pixels are
 * copied when it is set (as a texture upload would), so the caller may recycle it afterwards.
 */
public abstract class GPUImageTwoInputFilter extends GPUImageFilter {

	private int[] secondPixels;
	private int secondWidth;
	private int secondHeight;

	public void setBitmap(Bitmap bitmap) {
		secondWidth = bitmap.getWidth();
		secondHeight = bitmap.getHeight();
		secondPixels = new int[secondWidth * secondHeight];
		bitmap.getPixels(secondPixels, 0, secondWidth, 0, 0, secondWidth, secondHeight);
	}

	/** Combines one pixel of the image with the matching pixel of the second bitmap. */
	protected abstract int blend(int base, int overlay);

	@Override
	void apply(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			int sy = y * secondHeight / h;
			for (int x = 0; x < w; x++) {
				int sx = x * secondWidth / w;
				pixels[y * w + x] = blend(pixels[y * w + x], secondPixels[sy * secondWidth + sx]);
			}
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}
}
