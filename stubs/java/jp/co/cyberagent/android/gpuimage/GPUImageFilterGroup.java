package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Stand-in for GPUImage's GPUImageFilterGroup (jp.co.cyberagent.android.gpuimage): applies its
 * filters one after the other, in list order.
 */
public class GPUImageFilterGroup extends GPUImageFilter {

	private final List<GPUImageFilter> filters;

	public GPUImageFilterGroup(List<GPUImageFilter> filters) {
		this.filters = filters;
	}

	@Override
	void apply(Bitmap bitmap) {
		for (GPUImageFilter filter : filters) {
			filter.apply(bitmap);
		}
	}
}
