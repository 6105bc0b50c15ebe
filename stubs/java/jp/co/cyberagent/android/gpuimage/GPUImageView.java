package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for GPUImage's GPUImageView (jp.co.cyberagent.android.gpuimage), a GL surface in the
 * real library. Here a plain View: it shows the image with the filter applied (rendered on the CPU
 * by GPUImage, at the next draw after a change), fitted and centred; capture() renders it at the
 * image's size.
 */
public class GPUImageView extends View {

	private final GPUImage gpuImage = new GPUImage();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Matrix drawMatrix = new Matrix();
	private Bitmap rendered;
	private boolean dirty;

	public GPUImageView(Context context) {
		super(context);
	}

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		gpuImage.setImage(bitmap);
		requestRender();
	}

	public void setFilter(GPUImageFilter filter) {
		gpuImage.setFilter(filter);
		requestRender();
	}

	public GPUImage getGPUImage() {
		return gpuImage;
	}

	/** Renders again at the next draw. */
	public void requestRender() {
		dirty = true;
		invalidate();
	}

	/** The image with the set filter applied, as a new bitmap (null without an image). */
	public Bitmap capture() throws InterruptedException {
		return gpuImage.render();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (dirty) {
			dirty = false;
			if (rendered != null) {
				rendered.recycle();
			}
			rendered = gpuImage.render();
		}
		if (rendered == null) {
			return;
		}
		drawMatrix.setRectToRect(new RectF(0, 0, rendered.getWidth(), rendered.getHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		canvas.drawBitmap(rendered, drawMatrix, paint);
	}
}
