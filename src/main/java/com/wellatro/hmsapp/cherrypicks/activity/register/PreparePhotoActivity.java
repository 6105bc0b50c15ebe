/*
 * Shows a live camera preview under a face-shape outline so the user can take a head photo or pick
 * one from the gallery, then hands that image to AdjustPhotoActivity. The three shape buttons
 * write mFaceType and swap the outline drawable, which depends on the avatar type derived from the
 * user's sex. A camera capture is saved to a fixed cache file and forwarded with IMG_PATH_TYPE 1.
 * A gallery pick forwards its content URI with IMG_PATH_TYPE 2. Both paths pass the current face
 * type and the cloth flag, then finish this screen.
 */
package com.wellatro.hmsapp.cherrypicks.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ChangeClothActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.util.FileManager;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.CameraSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PreparePhotoActivity extends Activity {

	public static final String TAG = PreparePhotoActivity.class.getName();

	/**
	 * Intent extra keys under which the camera facing and the chosen face type's value are
	 * forwarded to AdjustPhotoActivity.
	 */
	public static final String IS_BACK_CAMERA = "IS_BACK_CAMERA";
	public static final String FACE_TYPE = "FACE_TYPE";

	private CameraSurfaceView mPreview;
	private RelativeLayout rlCamera;

	private ImageView choosePicture;
	private ImageView camera;
	private ImageView cameraExchange;
	private ImageView cameratutorialiv;

	/**
	 * Defaults to V so it matches the overlay drawable and selected button set up in onCreate.
	 */
	private FaceType mFaceType = FaceType.V;

	private RelativeLayout mFaceVLayout;
	private RelativeLayout mFaceRoundLayout;
	private RelativeLayout mFaceSquareLayout;
	private ImageView mMainLayout;
	private TextView left;
	private AvatarType mAvatarType;
	/**
	 * Placeholder until onCreate replaces it with the user's stored sex, from which mAvatarType is
	 * derived.
	 */
	private String gender = "1";
	private boolean mfromClothFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_prepare_photo);
		// Decides where back() returns to, and is forwarded as FROM_CLOTH with the photo.
		mfromClothFlag = getIntent().getBooleanExtra("mfromClothFlag", false);
		cameratutorialiv = (ImageView) findViewById(R.id.cameratutorialiv);
		// The tutorial overlay stays visible until the user taps it once, which stores false under
		// this key; with no stored value it shows.
		if (!PreferenceManager.getPreferences().getBoolean("showcameratutorial", true)) {
			cameratutorialiv.setVisibility(View.GONE);
		}

		left = (TextView) findViewById(R.id.left);
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();

			}
		});
		float previewRate = Utils.getScreenRate(this);
		mPreview = new CameraSurfaceView(this, previewRate);

		rlCamera = (RelativeLayout) findViewById(R.id.rl_camera);
		rlCamera.addView(mPreview);
		User user = CommonApiUtil
				.Care101_Interface_getUser(PreparePhotoActivity.this);
		gender = user.getUserSex();
		cameratutorialiv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cameratutorialiv.setVisibility(View.GONE);
				PreferenceManager.getPreferences().edit()
						.putBoolean("showcameratutorial", false).commit();
			}
		});
		mAvatarType = AvatarType.getAvatarType(gender);
		camera = (ImageView) findViewById(R.id.btn_camera);
		camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPreview.capture(mPicture);
				// Disabled so a second tap cannot start another capture; the picture callback
				// finishes the activity, so nothing here re-enables it.
				camera.setEnabled(false);
			}
		});
		cameraExchange = (ImageView) findViewById(R.id.btn_camera_exchange);
		cameraExchange.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPreview.changeCamera();
			}
		});

		choosePicture = (ImageView) findViewById(R.id.btn_choosepicture);
		choosePicture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				choosePickture();

			}
		});

		mMainLayout = (ImageView) findViewById(R.id.main_layout);

		// Initial outline uses V to agree with the mFaceType default and the V button being
		// preselected.
		int faceResId = FaceType.getFaceDrawableId(mAvatarType, FaceType.V);
		mMainLayout.setBackgroundResource(faceResId);

		mFaceVLayout = (RelativeLayout) findViewById(R.id.face_v_layout);
		mFaceRoundLayout = (RelativeLayout) findViewById(R.id.face_round_layout);
		mFaceSquareLayout = (RelativeLayout) findViewById(R.id.face_square_layout);
		mFaceVLayout.setSelected(true);

		mFaceVLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mFaceType = FaceType.V;
				// Clearing all three first keeps exactly one shape button in the selected state.
				hideAllFace();
				mFaceVLayout.setSelected(true);

				int faceResId = FaceType.getFaceDrawableId(mAvatarType,
						mFaceType);
				mMainLayout.setBackgroundResource(faceResId);
			}
		});

		mFaceRoundLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mFaceType = FaceType.ROUND;
				hideAllFace();
				mFaceRoundLayout.setSelected(true);

				int faceResId = FaceType.getFaceDrawableId(mAvatarType,
						mFaceType);
				mMainLayout.setBackgroundResource(faceResId);
			}
		});
		mFaceSquareLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mFaceType = FaceType.SQUARE;
				hideAllFace();
				mFaceSquareLayout.setSelected(true);

				int faceResId = FaceType.getFaceDrawableId(mAvatarType,
						mFaceType);
				mMainLayout.setBackgroundResource(faceResId);
			}
		});
	}

	/**
	 * Resets the selected state on all three shape buttons; each shape listener calls it before
	 * selecting its own button.
	 */
	private void hideAllFace() {

		mFaceVLayout.setSelected(false);
		mFaceRoundLayout.setSelected(false);
		mFaceSquareLayout.setSelected(false);
	}

	/**
	 * Receives the JPEG bytes from mPreview.capture. The preview is stopped and the bytes are
	 * written unrotated to prepare_user_icon.jpg in the cache path, overwriting any earlier
	 * capture. AdjustPhotoActivity is then started.
	 */
	private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] pData, Camera pCamera) {

			pCamera.stopPreview();

			File out = new File(FileManager.getInstance(getApplicationContext())
					.getCachePath() + "/" + "prepare_user_icon.jpg");

			// Write errors are only logged, so AdjustPhotoActivity is started with this URI even
			// when the file was not written.
			saveToFileNoRotate(out, pData);

			Intent intent = new Intent(getApplicationContext(),
					AdjustPhotoActivity.class);

			Uri fileUri = Uri.fromFile(out);
			// Type 1 marks a file URI from a camera capture; the gallery path uses 2 with a
			// content URI.
			intent.putExtra("IMG_PATH_TYPE", 1);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			// Camera facing is only sent for captures; gallery picks omit this extra.
			intent.putExtra(PreparePhotoActivity.IS_BACK_CAMERA,
					mPreview.isBackCamera());
			intent.putExtra(PreparePhotoActivity.FACE_TYPE,
					mFaceType.getValue());
			intent.putExtra("FROM_CLOTH", mfromClothFlag);

			startActivity(intent);
			finish();
		}
	};

	/**
	 * Writes the bytes as-is and logs any exception at debug level instead of propagating it. The
	 * finally block closes the stream again in case write threw; a second close after success has
	 * no effect on a FileOutputStream.
	 */
	public void saveToFileNoRotate(File pFile, byte[] pData) {

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(pFile);
			fos.write(pData);
			fos.close();
		}

		catch (FileNotFoundException e) {

			Log.d(TAG, "File not found: " + e.getMessage());
		}

		catch (IOException e) {

			Log.d(TAG, "Error accessing file: " + e.getMessage());
		}

		finally {

			try{
			if (fos != null) {
				fos.close();
			}
			}
			catch(IOException e){
				
			}
		}
	}

	/**
	 * Frees the bitmap's pixel memory; bmp must not be null.
	 */
	public void recycleBitmap(Bitmap bmp) {

		bmp.recycle();
	}

	/**
	 * Opens a chooser for any image type with request code 2, which onActivityResult matches.
	 */
	private void choosePickture() {

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(
				Intent.createChooser(intent, "Select Picture"), 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 2) {
			if (data == null || data.getData() == null) {
				// A cancelled pick, or one without a URI, lands here and leaves the camera preview
				// running.
				return;
			}
			// The camera is released before leaving because the picked image takes the place of a
			// capture.
			mPreview.stopCurrentCamera();

			Intent intent = new Intent(getApplicationContext(),
					AdjustPhotoActivity.class);
			intent.putExtra("IMG_PATH_TYPE", 2);
			intent.putExtra(PreparePhotoActivity.FACE_TYPE, mFaceType.getValue());
			intent.putExtra("FROM_CLOTH", mfromClothFlag);

			// The gallery URI travels under EXTRA_OUTPUT, the same key the capture path uses for
			// its file URI.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, data.getData());

			startActivity(intent);
			finish();

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Releases the tutorial and outline drawables before the views go away.
		Utils.recycleDrawables(cameratutorialiv);
		Utils.recycleDrawables(mMainLayout);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Shared by the title-bar back button and the system back key. It returns to
	 * ChangeClothActivity when the screen was opened from there, otherwise to the home screen with
	 * TAB_ID 1, and always finishes this screen.
	 */
	private void back() {
		if (mfromClothFlag) {
			Intent intent = new Intent(getApplicationContext(),
					ChangeClothActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(getApplicationContext(),
					HmsHomeActivity.class);
			intent.putExtra("TAB_ID", 1);

			startActivity(intent);
			finish();
		}
	}

}
