package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android.gpuimage), a GL renderer in the real
 * library: here it holds the image and the filter and renders on the CPU.
 */
public class GPUImage {

	private Bitmap image;
	private GPUImageFilter filter = new GPUImageFilter();

	void setImage(Bitmap image) {
		this.image = image;
	}

	void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}

	/** Drops the image; nothing is rendered until a new one is set. */
	public void deleteImage() {
		image = null;
	}

	/** A new bitmap: the image with the filter applied; null without an image. */
	Bitmap render() {
		if (image == null) {
			return null;
		}
		Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
		filter.apply(out);
		return out;
	}
}
