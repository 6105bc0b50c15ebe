/*
 * Keeps one Camera open at a time in mCamera. Opening can start from attach or from
 * surfaceCreated, but startPreview waits for mSurfaceReady, so whichever of the two comes second
 * starts the preview. stopCurrentCamera nulls mCamera, which lets openCamera run again after a
 * switch or a new surface; changeCamera flips mBackCamera between the release and the reopen.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Portrait camera preview. The camera opens when the view is attached or its surface is created and
 * is released when the view is detached, its surface is destroyed or by stopCurrentCamera. Preview
 * and picture sizes are the ones closest to previewRate
 * (screen height over width). capture hands the camera's JPEG, unrotated, and the camera to the
 * callback.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = CameraSurfaceView.class.getSimpleName();

	private Camera mCamera;
	/**
	 * Chooses which facing openCamera looks for; starts on the back camera.
	 */
	private boolean mBackCamera = true;
	private final float mPreviewRate;
	private boolean mSurfaceReady;

	public CameraSurfaceView(Context context, float previewRate) {
		super(context);
		mPreviewRate = previewRate;
		getHolder().addCallback(this);
	}

	/**
	 * 拍照：回调收到 JPEG 数据和当前摄像头
	 */
	public void capture(Camera.PictureCallback callback) {
		if (mCamera != null) {
			mCamera.takePicture(null, null, callback);
		}
	}

	/**
	 * 切换前后摄像头；没有另一侧的摄像头时不变
	 */
	public void changeCamera() {
		boolean back = !mBackCamera;
		// Checked before releasing, so a device with one camera keeps its current preview.
		if (findCamera(back) < 0) {
			return;
		}
		stopCurrentCamera();
		mBackCamera = back;
		openCamera();
	}

	public boolean isBackCamera() {
		return mBackCamera;
	}

	/**
	 * 停止预览并释放摄像头
	 */
	public void stopCurrentCamera() {
		if (mCamera != null) {
			mCamera.stopPreview();
			// Nulling after release lets openCamera open again and makes repeated calls do
			// nothing.
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		openCamera();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopCurrentCamera();
		super.onDetachedFromWindow();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceReady = true;
		if (mCamera == null) {
			openCamera();
		} else {
			// The camera was opened at attach without a surface, so the preview starts now.
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera != null) {
			// Stops the preview before restarting it on the changed surface.
			mCamera.stopPreview();
			startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurfaceReady = false;
		// Releasing here means the next surfaceCreated reopens the camera.
		stopCurrentCamera();
	}

	private static int findCamera(boolean back) {
		int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Returns the first ID with the requested facing, or -1; one CameraInfo is reused for each
		// query.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return -1;
	}

	private void openCamera() {
		if (mCamera != null) {
			return;
		}
		int id = findCamera(mBackCamera);
		if (id < 0) {
			return;
		}
		mCamera = Camera.open(id);
		Camera.Parameters params = mCamera.getParameters();
		Camera.Size preview = closestSize(params.getSupportedPreviewSizes());
		if (preview != null) {
			params.setPreviewSize(preview.width, preview.height);
		}
		Camera.Size picture = closestSize(params.getSupportedPictureSizes());
		if (picture != null) {
			params.setPictureSize(picture.width, picture.height);
		}
		params.setPictureFormat(ImageFormat.JPEG);
		mCamera.setParameters(params);

		// 竖屏显示预览；前置摄像头的画面由系统镜像，方向反向计算
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// For the front camera, orientation 270 gives 90, and 0 gives 0 because the outer
			// modulo turns 360 back into 0. Back cameras use the sensor orientation as it is, for
			// example 90.
			mCamera.setDisplayOrientation((360 - info.orientation % 360) % 360);
		} else {
			mCamera.setDisplayOrientation(info.orientation);
		}
		startPreview();
	}

	/**
	 * 摄像头的尺寸是横向的（宽 > 高）：取宽高比最接近 previewRate 的，一样接近时取较大的
	 */
	private Camera.Size closestSize(List<Camera.Size> sizes) {
		Camera.Size best = null;
		float bestDiff = Float.MAX_VALUE;
		if (sizes == null) {
			return null;
		}
		for (Camera.Size size : sizes) {
			float diff = Math.abs((float) size.width / size.height - mPreviewRate);
			// With previewRate 1.777, 1280x720 and 1920x1080 both differ by 0, so the tie goes to
			// the wider 1920; 640x480 at 1.333 loses.
			if (best == null || diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
				best = size;
				bestDiff = diff;
			}
		}
		return best;
	}

	private void startPreview() {
		// Called from both openCamera and surfaceCreated; both an open camera and a live surface
		// are needed.
		if (mCamera == null || !mSurfaceReady) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(getHolder());
			mCamera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "preview: " + e.getMessage());
		}
	}
}
