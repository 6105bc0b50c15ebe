/*
 * Static bitmap helpers for screen size, sampled decoding, EXIF rotation, transparent trimming,
 * scaling and saving. Only getBitmapByRes keeps state: a resource-ID cache that it guards,
 * together with clearImageCache, by the class lock. The transforming methods return bitmaps from
 * createBitmap and never recycle their input, so callers decide when to free the source.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具类（屏幕尺寸、解码、旋转、缩放、裁去透明边、保存）
 */
public class ImageTool {

	/** getBitmapByRes 的缓存：资源ID → 图片 */
	private static final Map<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	/**
	 * Uses the system Resources, so no Context is needed; the values are the display metrics it
	 * reports.
	 */
	public static int getWidthPixels() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getHeightPixels() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	/**
	 * 按需要的尺寸缩小采样解码图片文件（采样率取 2 的幂，解码后不小于需要的尺寸）
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqHeight, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles while the next halving still meets both sizes. For a 4000x3000 file with
		// reqHeight 750 and reqWidth 1000, sample 2 gives 2000x1500, 4 gives exactly 1000x750, and
		// 8 would give only 375 rows, so sample is 4. A zero or negative request keeps sample 1.
		while (reqHeight > 0 && reqWidth > 0 && options.outHeight / (sample * 2) >= reqHeight
				&& options.outWidth / (sample * 2) >= reqWidth) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 旋转图片（顺时针角度）；图片为 null 时返回 null
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 图片文件 EXIF 中的方向（角度：0、90、180、270）
	 */
	public static float getExifOrientation(String path) {
		try {
			// Flip and transpose values, and a missing tag, fall to the default and give 0.
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * 裁去四周的透明边，返回新图片（只含不透明像素所在的最小矩形；全透明时为原图的副本）
	 */
	public static Bitmap imageByTrimmingTransparent(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The bounds start inverted so the first opaque pixel sets all four; right staying -1
		// means no opaque pixel was found.
		int left = width, top = height, right = -1, bottom = -1;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Tests the alpha byte; any nonzero alpha counts as content.
				if ((pixels[y * width + x] >>> 24) != 0) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		if (right < 0) {
			left = 0;
			top = 0;
			right = width - 1;
			bottom = height - 1;
		}
		// For example, opaque pixels in x 2..5 and y 3..7 give a 4x5 result, and drawing at -2,-3
		// moves that box to the origin.
		Bitmap result = Bitmap.createBitmap(right - left + 1, bottom - top + 1, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, -left, -top, null);
		return result;
	}

	/**
	 * 保存图片：路径以 .png 结尾时为 PNG，否则为 JPEG
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Lowercasing makes ".PNG" match too; PNG is lossless and ignores the quality value,
			// while JPEG uses 100.
			return bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap zoomImage(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// The float casts keep the ratios from truncating: scaling 200x100 to 100x100 uses factors
		// 0.5 and 1.0, not 0 and 1.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 按比例缩放
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 解码图片资源
	 */
	public static Bitmap getBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * 解码图片资源，同一资源只解码一次（缓存到 clearImageCache 为止）
	 */
	public static synchronized Bitmap getBitmapByRes(Context context, int resId) {
		Bitmap bitmap = cache.get(resId);
		// A recycled cached bitmap is decoded again, and a null decode is not cached, so the next
		// call retries.
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = getBitmap(context, resId);
			if (bitmap != null) {
				cache.put(resId, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * 清空 getBitmapByRes 的缓存（图片可能仍在界面上显示，不回收）
	 */
	public static synchronized void clearImageCache() {
		cache.clear();
	}
}
