/*
 * Loads a photo taken with the camera or picked from the gallery, turns it upright (and mirrors
 * front-camera shots), and shows it in a zoomable view over a face-shape background chosen from
 * the user's sex and the FACE_TYPE extra. Tapping next runs three MakeAvatar passes, with
 * brightness 0.05, 0.17 and 0.22. Each pass snapshots the view as the user framed it, filters it
 * on the GPU, reads the capture back, cuts it to the face mask, trims the transparent border and
 * saves it to a per-pass face file. The steps of a pass are chained with postDelayed on the GPU
 * view, and all passes share mFaceType and mAvatarType. After the third pass the activity opens
 * ChangeClothActivity and finishes.
 */
package com.wellatro.hmsapp.cherrypicks.activity.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ChangeClothActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.util.FileManager;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.ortiz.touch.TouchImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class AdjustPhotoActivity extends Activity {

	/** 头像来源的类型: 拍照还是从相册选照片 */
	public static final String IMG_PATH_TYPE = "IMG_PATH_TYPE";
	/** 照相 */
	public static final int IMG_PATH_TYPE_TAKE_PHOTO = 1;
	/** 选照片 */
	public static final int IMG_PATH_TYPE_SELECT_PHOTO = 2;
	private GPUImageView mGPUImageView;
	private RelativeLayout mMainLayout;
	private FaceType mFaceType;
	private AvatarType mAvatarType;
	private TouchImageView mOriginalImage;
	/** 性别 */
	private String gender = "1";
	private TextView mNextStep;
	private TextView mLastStep;
	private boolean mfromClothFlag = false;
	/** 是否为后置摄像头 */
	private boolean isBackCamera = false;
	String initFileName = "initAvatar.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adjust_photo);
		// The dialog is dismissed in initOriginalImage, or in the branch below when the gallery
		// URI has no file path.
		showLoading();
		mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
		mfromClothFlag = getIntent().getBooleanExtra("FROM_CLOTH", false);
		mMainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		User user = CommonApiUtil.Care101_Interface_getUser(AdjustPhotoActivity.this);
		// mAvatarType must be set and mMainLayout found before setFaceType runs, because it reads
		// the one and sets the background of the other.
		gender = user.getUserSex();
		mAvatarType = AvatarType.getAvatarType(gender);
		setFaceType();
		mOriginalImage = (TouchImageView) findViewById(R.id.original_image);
		mLastStep = (TextView) findViewById(R.id.last_step);
		mLastStep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), PreparePhotoActivity.class);
				// FROM_CLOTH is handed back to PreparePhotoActivity under a different key,
				// mfromClothFlag.
				intent.putExtra("mfromClothFlag", mfromClothFlag);
				startActivity(intent);
				finish();
			}
		});
		mNextStep = (TextView) findViewById(R.id.next_step);
		mNextStep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PreferenceManager.saveFaceType(mFaceType.getValue()); // 记录用户选择的脸型
				// Both buttons are disabled so a second tap cannot start another pass chain or
				// leave the screen mid-pass; nothing in this class enables them again.
				mLastStep.setEnabled(false);
				mNextStep.setEnabled(false);
				MakeAvatar avatar = new MakeAvatar();
				// Pass 1; each pass starts the next from MakeAvatar.next.
				avatar.init(mGPUImageView, 0.05f, 1);
				avatar.start();
			}
		});
		int mPreferWidth = ImageTool.getWidthPixels();
		int mPreferHeight = ImageTool.getHeightPixels();
		// 将照片文件转换为Bitmap
		Uri outputUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap bitmap = null;
		Intent dataIntent = getIntent();
		int imgPathType = dataIntent.getIntExtra(IMG_PATH_TYPE, IMG_PATH_TYPE_TAKE_PHOTO);
		if (imgPathType == IMG_PATH_TYPE_TAKE_PHOTO) {
			// The camera file is decoded at a size sampled against the screen dimensions.
			bitmap = ImageTool.decodeSampledBitmapFromFile(outputUri.getPath(), mPreferHeight, mPreferWidth);
			isBackCamera = dataIntent.getBooleanExtra("IS_BACK_CAMERA", false);
			// Back-camera shots are rotated +90 degrees; front-camera shots are rotated -90 and
			// then mirrored. Each intermediate bitmap is recycled once the next one exists.
			if (isBackCamera) {
				Bitmap rotateBitmap = ImageTool.rotateBitmap(bitmap, 90.0f);
				bitmapRecycle(bitmap);
				initOriginalImage(rotateBitmap);
			} else {
				Bitmap rotateBitmap = ImageTool.rotateBitmap(bitmap, -90.0f);
				bitmapRecycle(bitmap);
				Bitmap scaleBitmap = scaleBitmap(rotateBitmap);
				bitmapRecycle(rotateBitmap);
				initOriginalImage(scaleBitmap);
			}
		} else {
			// 先读取文件，获取到文件路径，然后对原始文件进行矫正
			String path = Utils.getRealPathFromMediaURI(this, outputUri);
			// If the media URI cannot be resolved to a path, no image is set and the loading
			// dialog is dismissed.
			if (path != null) {
				bitmap = ImageTool.decodeSampledBitmapFromFile(path, mPreferHeight, mPreferWidth);
				// 根据选取的图片文件的方向对图片进行矫正
				float rotate = ImageTool.getExifOrientation(path);
				Bitmap rotateBitmap = ImageTool.rotateBitmap(bitmap, rotate);
				initOriginalImage(rotateBitmap);
			} else {
				dismissLoading();
			}
		}
	}

	private void showLoading() {
		// The null check stops a second dialog from being stacked; dismissLoading resets the field
		// so a later call can show a new one.
		if (mProgress == null) {
			mProgress = ProgressDialog.show(this, "", "loading", true);
		}
	}

	private void dismissLoading() {
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}

	ProgressDialog mProgress = null;

	/**
	 * 初始化头像
	 * 
	 * @param rotateBitmap
	 */
	private void initOriginalImage(Bitmap rotateBitmap) {
		mOriginalImage.setImageBitmap(rotateBitmap);
		// Next is enabled here, once there is an image to process.
		mNextStep.setEnabled(true);
		dismissLoading();
	}

	/** 设置脸型咯 */
	private void setFaceType() {
		// Falls back to 0 when the extra is absent; FaceType maps the int to a face type.
		int type = getIntent().getIntExtra("FACE_TYPE", 0);
		mFaceType = FaceType.getFaceType(type);
		int faceDrawableId = FaceType.getFaceDrawableId(mAvatarType, mFaceType);
		mMainLayout.setBackgroundResource(faceDrawableId);
	}

	private Drawable getMaskDrawable() {
		int maskResId = FaceType.getFaceMaskDrawableId(mAvatarType, mFaceType);
		return getResources().getDrawable(maskResId);
	}

	/**
	 * The mask is stretched to the full screen size so it lines up pixel for pixel with the
	 * screen-sized mImage that step3 cuts.
	 */
	public Bitmap getMaskBitmap() {
		int w = ImageTool.getWidthPixels();
		int h = ImageTool.getHeightPixels();
		Drawable multiplyDrawable = getMaskDrawable();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		multiplyDrawable.setBounds(0, 0, w, h);
		multiplyDrawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 抠图处理
	 * 
	 * @return
	 */
	public Bitmap getCorpBitmap() {
		int w = ImageTool.getWidthPixels();
		int h = ImageTool.getHeightPixels();
		Bitmap target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		Bitmap source = null;
		canvas.drawBitmap(source, 0, 0, null);
		bitmapRecycle(source);
		Bitmap mask = getMaskBitmap();
		Paint paint = new Paint();
		// DST_OUT clears the target wherever the mask is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		canvas.drawBitmap(mask, 0, 0, paint);
		bitmapRecycle(mask);
		Bitmap result = ImageTool.imageByTrimmingTransparent(target);
		bitmapRecycle(target);
		return result;
	}

	/**
	 * 水平镜像头像
	 * 
	 * @param rotateBitmap
	 * @return
	 */
	private Bitmap scaleBitmap(Bitmap rotateBitmap) {
		// Despite its name, this mirrors the image: a scale of (-1, 1) maps x to w-1-x, so the
		// pixel at x=0 lands at x=w-1. The flipped copy is drawn into a new ARGB_8888 bitmap of
		// the same size and then recycled; the caller recycles the input.
		int w = rotateBitmap.getWidth();
		int h = rotateBitmap.getHeight();
		Bitmap mirrored = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
		Canvas canvas = new Canvas(mirrored);
		Matrix m = new Matrix();
		m.postScale(-1, 1); // 镜像水平翻转
		Bitmap flipped = Bitmap.createBitmap(rotateBitmap, 0, 0, w, h, m, true);
		Rect src = new Rect(0, 0, flipped.getWidth(), flipped.getHeight());
		Rect dst = new Rect(0, 0, w, h);
		canvas.drawBitmap(flipped, src, dst, null);
		bitmapRecycle(flipped);
		return mirrored;
	}

	/**
	 * One processing pass. Its fields carry state across the chained steps 1 to 4, and every pass
	 * uses a fresh instance.
	 */
	public class MakeAvatar {

		/**
		 * Delay in milliseconds before each posted continuation, which runs on the GPU view's
		 * message queue.
		 */
		long sleepTime = 10;
		GPUImageView mGPUImageView;
		/** 合成头像所在的Canvas基于的Bitmap */
		Bitmap mImage;
		Bitmap mMultiply;
		float brightness;
		String fileName = "Avatar.png";
		File mFile;
		Canvas mCanvas;
		Bitmap trimTransparent;
		int step;

		public MakeAvatar() {
			super();
		}

		/**
		 * Must be called before start, because it fixes the brightness, the step number and the
		 * cache file the pass writes its GPU capture to.
		 */
		public void init(GPUImageView gpuImageView, float bright, int step) {
			brightness = bright;
			// Prefixes the pass number, e.g. "1Avatar.png", so each pass writes its intermediate
			// capture to its own cache file.
			fileName = step + fileName;
			this.step = step;
			mGPUImageView = gpuImageView;
			mFile = new File(FileManager.getInstance(getApplicationContext()).getCachePath() + "/" + fileName);
		}

		/**
		 * Creates the filter by reflection, which needs a public no-arg constructor, and attaches
		 * mMultiply as the second input. mMultiply must therefore be decoded before this call.
		 * Returns null if creation fails.
		 */
		private GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
			GPUImageTwoInputFilter filter = null;
			try {
				filter = filterClass.newInstance();
				filter.setBitmap(mMultiply);
			} catch (Exception e) {
				e.printStackTrace();
				filter = null;
			}
			return filter;
		}

		public void start() {
			showToast(1);
			// Draws the TouchImageView as it is shown now, pan and zoom included, so each pass
			// processes the framing the user set.
			Bitmap snapshot = Bitmap.createBitmap(mOriginalImage.getWidth(), mOriginalImage.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(snapshot);
			mOriginalImage.draw(canvas2);
			mGPUImageView.setImage(snapshot);
			mGPUImageView.requestRender();
			step1();
		}

		/** 图像美化 */
		public void step1() {
			// 这里需要一张脸型半透明叠加在上面
			mMultiply = BitmapFactory.decodeResource(getResources(), getMultiplyDrawableId());
			// The group applies these in list order: grayscale, brightness for this pass, contrast
			// 4.0, opacity 0.9, then a multiply blend with the semi-transparent face overlay.
			GPUImageGrayscaleFilter gpuImageGrayscaleFilter = new GPUImageGrayscaleFilter();
			GPUImageBrightnessFilter gpuImageBrightnessFilter = new GPUImageBrightnessFilter(brightness);
			GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(4.0f);
			GPUImageOpacityFilter opacityFilter = new GPUImageOpacityFilter(0.9f);
			GPUImageFilter multiplyBlendFilter = createBlendFilter(getApplicationContext(),
					GPUImageMultiplyBlendFilter.class);

			List<GPUImageFilter> filterGroups = new ArrayList<GPUImageFilter>();
			filterGroups.add(gpuImageGrayscaleFilter);
			filterGroups.add(gpuImageBrightnessFilter);
			filterGroups.add(contrastFilter);
			filterGroups.add(opacityFilter);
			filterGroups.add(multiplyBlendFilter);
			GPUImageFilterGroup gpuImageFilterGroup = new GPUImageFilterGroup(filterGroups);
			mGPUImageView.setFilter(gpuImageFilterGroup);
			mGPUImageView.requestRender();
			mGPUImageView.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						// capture can throw InterruptedException. In that case step2 never runs
						// and the chain stops with both buttons disabled.
						Bitmap captureBitmap = mGPUImageView.capture();
						ImageTool.saveBitmap(captureBitmap, mFile.getPath());
						// Clears the GPU image before the next pass calls setImage again.
						mGPUImageView.getGPUImage().deleteImage();
						mGPUImageView.destroyDrawingCache();
						Utils.recycleBitmap(mMultiply);
						Utils.recycleBitmap(captureBitmap);
						step2();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}, sleepTime);
		}

		/** 在步骤1完成后进行多图层合成 */
		public void step2() {
			// Reads the capture back from the cache file and draws it at 0,0 onto a screen-sized
			// canvas. step3 and step4 keep working on mImage and mCanvas.
			Bitmap source = BitmapFactory.decodeFile(mFile.getPath());
			int w = ImageTool.getWidthPixels();
			int h = ImageTool.getHeightPixels();
			mImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mImage);
			mCanvas.drawBitmap(source, 0, 0, null);
			bitmapRecycle(source);
			mGPUImageView.postDelayed(new Runnable() {

				@Override
				public void run() {
					step3();
				}
			}, sleepTime);
		}

		/** 剪切头像成满足脸型的大小 */
		public void step3() {
			// With DST_OUT the result alpha is the photo's alpha times (1 - mask alpha). A mask
			// alpha of 255 clears the pixel, and an alpha of 0 keeps it.
			Bitmap mask = getMaskBitmap();
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			mCanvas.drawBitmap(mask, 0, 0, paint);
			bitmapRecycle(mask);
			step4();
		}

		/** 最后将图片去边，并且保存图片，取到用户脸型数据，用于合成服装 */
		public void step4() {
			// Cropped to the bounding box of the pixels the mask left, so the saved face has no
			// empty margin.
			trimTransparent = ImageTool.imageByTrimmingTransparent(mImage);
			bitmapRecycle(mImage);
			// mFile is reassigned to the face path for this step, so passes 1, 2 and 3 each keep
			// their own result.
			mFile = PreferenceManager.getTempUserFacePathByType(getApplicationContext(), step);
			ImageTool.saveBitmap(trimTransparent, mFile.getPath());
			bitmapRecycle(trimTransparent);
			next();
		}

		/** 根据步骤，执行下一步 */
		public void next() {
			// Step 1 starts pass 2 at brightness 0.17, step 2 starts pass 3 at 0.22, and step 3
			// ends the chain.
			if (step == 1) {
				MakeAvatar avatar = new MakeAvatar();
				avatar.init(mGPUImageView, 0.17f, 2);
				avatar.start();
			} else if (step == 2) {
				MakeAvatar avatar = new MakeAvatar();
				avatar.init(mGPUImageView, 0.22f, 3);
				avatar.start();
			} else if (step == 3) {
				// Records the index 3 before the cloth screen opens.
				PreferenceManager.saveBrightIndex(3);
				// 进入服装试穿界面
				Intent intent = new Intent(getApplicationContext(), ChangeClothActivity.class);
				intent.putExtra("flag_isfromcamera", true);
				startActivity(intent);
				finish();
			}
		}

		public void recycle() {
		}

		/**
		 * A flag of 1 picks the start message and any other value the end message; the text
		 * depends on step. Step 0 only occurs if this runs before init.
		 */
		public void showToast(int flag) {
			if (step == 0) {
				if (flag == 1) {
					Toast.makeText(getApplicationContext(), "开始合成头像...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "结束合成头像...", Toast.LENGTH_SHORT).show();
				}
			} else if (step == 1) {
				if (flag == 1) {
					Toast.makeText(getApplicationContext(), "正在美化头像...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "结束美化头像...", Toast.LENGTH_SHORT).show();
				}
			} else if (step == 2) {
				if (flag == 1) {
					Toast.makeText(getApplicationContext(), "正在滤镜中...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "结束滤镜...", Toast.LENGTH_SHORT).show();
				}
			} else if (step == 3) {
				if (flag == 1) {
					Toast.makeText(getApplicationContext(), "正在截取头像...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "结束美化头像...", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * 获取Multiply渲染颜色
	 * 
	 * @return
	 */
	public static Bitmap getMultiplyBlend() {
		// Returns a screen-sized bitmap filled with one fixed color.
		int w = ImageTool.getWidthPixels();
		int h = ImageTool.getHeightPixels();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.parseColor("#eaae8b"));
		return bitmap;
	}

	/**
	 * 获取脸型半透明颜色的drawable的id
	 * 
	 * @return
	 */
	private int getMultiplyDrawableId() {
		// Picks the overlay resource for the current avatar type and face type; step1 decodes it
		// into mMultiply.
		return FaceType.getMultiplyDrawableId(mAvatarType, mFaceType);
	}

	/**
	 * 释放Bitmap
	 * 
	 * @param bitmap
	 */
	private void bitmapRecycle(Bitmap bitmap) {
		// The null and isRecycled checks make repeated calls harmless; each actual recycle is
		// followed by a System.gc request.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the face background drawable before the views' drawables are recycled.
		mMainLayout.setBackgroundResource(0);
		dismissLoading();
		Utils.recycleDrawables(mGPUImageView);
		Utils.recycleDrawables(mOriginalImage);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Unlike the last-step button, back opens PreparePhotoActivity without the mfromClothFlag
		// extra.
		back();
	}

	private void back() {
		Intent intent = new Intent(getApplicationContext(), PreparePhotoActivity.class);
		startActivity(intent);
		finish();
	}

}
