/*
 * Draws an image inside a decorative frame. The frame and a shape mask come from the PhotoFrame
 * styleable attributes. The content bitmap is scaled to the mask's width, cut to the mask's shape
 * and drawn over the frame at the top-left corner. If either attribute bitmap is missing, the view
 * draws like a plain ImageView.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

/**
 *图片加边框控件
 */
public class PhotoFrame extends ImageView {

	private Bitmap bitmapBorder;//边框
	private Bitmap bitmapMask;//蒙版
	private Context mContext;

	public PhotoFrame(Context context) {
		super(context);
		mContext = context;
	}

	public PhotoFrame(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext = context;

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.PhotoFrame, 0, 0);
		try {
			// Styleable index 0 is the frame and index 1 the mask; both must be bitmap drawables
			// for these casts to succeed.
			BitmapDrawable bitmapdraw = (BitmapDrawable) a.getDrawable(0);
			BitmapDrawable bitmapmask = (BitmapDrawable) a.getDrawable(1);

			bitmapBorder = bitmapdraw.getBitmap();
			bitmapMask = bitmapmask.getBitmap();
		} finally {
			a.recycle();
		}
	}

	public PhotoFrame(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmapMask == null || bitmapBorder == null) {
			super.onDraw(canvas);
			return;
		}
		BitmapDrawable mBitmapDrawable = ((BitmapDrawable) getDrawable());
		if (mBitmapDrawable != null) {
			Bitmap bitmap = mBitmapDrawable.getBitmap();
			// Ratio of the mask's width to the content's width: a 200 px mask over an 800 px photo
			// gives 0.25, which brings the photo to the mask's width.
			float wScale = (float)bitmapMask.getWidth()/bitmap.getWidth();
			
			Bitmap resizeBitmap = ImageTool.resizeBitmap(bitmap, wScale);
			
			// The frame is drawn first so the cropped photo lands on top of it.
			canvas.drawBitmap(bitmapBorder, 0, 0, null);
			Bitmap cropBitmap = getCropBitmap(resizeBitmap);
			canvas.drawBitmap(cropBitmap, 0, 0, null);
		}
	}
	
	public void recycleBitmap(){
		Utils.recycleBitmap(bitmapBorder);
		Utils.recycleBitmap(bitmapMask);
	}

	public Bitmap getCropBitmap(Bitmap bitmap) {
		// crop the bitmap to the shape of the mask
		Bitmap outputBitmap = Bitmap.createBitmap(bitmapMask.getWidth(), bitmapMask.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outputBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);

		Paint mPaint = new Paint();
		// DST_IN keeps the photo already on this canvas only where the mask has alpha, weighted by
		// that alpha, so transparent mask pixels clear the photo.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawBitmap(bitmapMask, 0, 0, mPaint);

		return outputBitmap;
	}

}
