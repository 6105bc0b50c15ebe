/*
 * Lets the user pan and zoom a picked photo under a mask overlay, then cuts out the part the mask
 * leaves showing and saves it as the avatar image. initListener decodes the photo named by the
 * "uri" extra into the zoomable view. The finish button starts CropTask: its pre-step snapshots
 * both views on the UI thread, and its background step masks, trims and writes the PNG. The task
 * and its progress dialog are kept in fields so that onDestroy can dismiss and cancel them.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.util.FileManager;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.ortiz.touch.TouchImageView;

import java.io.File;

public class CropPhotoActivity extends BaseActivity{
	private TouchImageView mTouchImageView;
	private ImageView mMaskImageView;
	private ProgressDialog dialog;
	private TextView mFinish;
	private ImageView mLeftBtn;
	@Override
	public int getLayoutId() {
		return R.layout.activity_crop_photo;
	}

	@Override
	public void initView() {
		this.mLeftBtn = (ImageView) this.findViewById(R.id.left_btn);
		this.mFinish = (TextView) this.findViewById(R.id.finish);
		this.mTouchImageView = (TouchImageView) findViewById(R.id.image);
		this.mMaskImageView = (ImageView) findViewById(R.id.mask);
	}
	
	private Bitmap getTouchImageView(){
		// The snapshot is the size of the view, not of the photo, so it captures exactly the
		// current pan and zoom, including any empty area around the image.
		Bitmap bmp = Bitmap.createBitmap(mTouchImageView.getWidth(), mTouchImageView.getHeight(), Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(bmp);
		mTouchImageView.draw(canvas);
		return bmp;
	}

	private Bitmap getMaskImageView(){
		Bitmap bmp = Bitmap.createBitmap(mMaskImageView.getWidth(), mMaskImageView.getHeight(), Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(bmp);
		mMaskImageView.draw(canvas);
		return bmp;
	}
	
	@Override
	public void initListener() {
		this.mLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.mFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The task is kept so onDestroy can cancel it if the screen closes mid-crop.
				mCropTask = new CropTask().execute();
			}
		});
		
		Uri uri = this.getIntent().getParcelableExtra("uri");
		String mediaPath = Utils.getRealPathFromMediaURI(this, uri);
		if (mediaPath != null) {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();  
			// This pass reads only the width and height, without allocating pixels.
			bitmapOptions.inJustDecodeBounds = true;   
			BitmapFactory.decodeFile(mediaPath, bitmapOptions);
			int w = bitmapOptions.outWidth;
			int h = bitmapOptions.outHeight;
			// The shorter side is capped at 800; for example, 3000x2000 gives min 2000, which is
			// cut to 800, so both requested bounds are 800.
			int targetSize = Math.min(w,h);
			if(targetSize>800){
				targetSize=800;
			}
			Bitmap myBitmap = ImageTool.decodeSampledBitmapFromFile(mediaPath, targetSize, targetSize);
			// The EXIF rotation is applied so the photo appears upright before the user positions
			// it.
			float degree = ImageTool.getExifOrientation(mediaPath);  
			myBitmap = ImageTool.rotateBitmap(myBitmap, degree); 
			this.mTouchImageView.setImageBitmap(myBitmap);
		}
		
	}
	@Override
	public void recycleDrawables() {
		
	}
	
	/**
	 * The isRecycled check makes a repeat call harmless; System.gc is only a hint to the runtime.
	 */
	private void bitmapRecycle(Bitmap bitmap){
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
	}
	
	class CropTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;
		Bitmap touchBitmap;
		Bitmap maskBitmap;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(CropPhotoActivity.this, "", "处理中...");
			dialog.show();
			// Also stored on the activity so onDestroy can dismiss the dialog if the task is still
			// running.
			CropPhotoActivity.this.dialog = dialog;
			// The views are drawn here because onPreExecute runs on the UI thread; doInBackground
			// only works on the copied bitmaps.
			touchBitmap = getTouchImageView();
			maskBitmap = getMaskImageView();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			
			// The canvas takes the mask's size, so any part of the photo snapshot beyond the
			// mask's bounds is clipped.
			Bitmap wPic = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888); 
			Canvas mCanvas = new Canvas(wPic);
			Bitmap bitmap1 = touchBitmap;
			mCanvas.drawBitmap(bitmap1, 0, 0, null);
			bitmapRecycle(bitmap1);
			Bitmap maskImage = maskBitmap;
            Paint paint = new Paint();
            // With DST_OUT, pixels under opaque parts of the mask are erased from the photo, and
            // those under transparent parts are kept, leaving only the cut-out shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mCanvas.drawBitmap(maskImage, 0, 0, paint);
            bitmapRecycle(maskImage);
            
            Bitmap clip_bitmap = ImageTool.imageByTrimmingTransparent(wPic);
            bitmapRecycle(wPic);
            File file = new File(FileManager.getInstance(getApplicationContext())
        			.getCachePath()+"/circle_avatar.png");
            
            // The path is saved to preferences before the file is written, so it points to the
            // location even while saving is in progress.
            PreferenceManager.saveUserIcon2(file.getPath());
            ImageTool.saveBitmap(clip_bitmap,file.getPath());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			finish();
		}

	}
	private AsyncTask<Void, Void, Void> mCropTask;
	
	@Override
	public void onDestroy() {
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if(mCropTask != null) {
			// cancel(false) does not interrupt doInBackground, so the file may still be written
			// after the screen is gone.
			mCropTask.cancel(false);
			mCropTask = null;
		}
		
		super.onDestroy();
	}
}
