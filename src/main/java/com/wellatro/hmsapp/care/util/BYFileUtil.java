package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类（raw 资源、网络图片下载、本地图片读写）
 */
public class BYFileUtil {

	private static final String TAG = "BYFileUtil";
	private static final int TIMEOUT = 10000;

	/**
	 * 读取 raw 资源的全部文本（UTF-8）；失败时返回 null
	 */
	public static String getFileText(Context context, int resId) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(resId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.e(TAG, "getFileText " + e);
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 下载网络文件到本地（目录按 owner 区分：1 为公共内容，其余为用户ID），返回本地绝对路径；失败时返回 ""
	 */
	public static String saveFileFromUrl(Context context, int owner, String url) {
		if (BaseUtil.isSpace(url)) {
			return "";
		}
		File file = new File(getDir(context, "img/" + owner), MD5Util.encode(url) + getExtension(url));
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url.trim()).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			copy(in, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			LogUtil.e(TAG, "saveFileFromUrl " + url + " " + e);
			close(out);
			out = null;
			file.delete();
			return "";
		} finally {
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 把图片保存为本地 PNG 文件（供分享用，每次覆盖），返回路径；失败时返回 ""
	 */
	public static String saveFileFromBitmap(Context context, Bitmap bitmap) {
		File file = new File(getDir(context, "share"), "share.png");
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			LogUtil.e(TAG, "saveFileFromBitmap " + e);
			return "";
		} finally {
			close(out);
		}
	}

	/**
	 * 读取本地图片，按屏幕宽度缩小采样；文件不存在时返回 null
	 */
	public static Bitmap readBitmapAutoSize(Context context, String path) {
		return readBitmap(path, context.getResources().getDisplayMetrics().widthPixels);
	}

	public static Bitmap readBitmapAutoSize(String path) {
		return readBitmap(path, Resources.getSystem().getDisplayMetrics().widthPixels);
	}

	/**
	 * 同 readBitmapAutoSize，路径可为 "@" 连接的多个路径，取第一个
	 */
	public static Bitmap readBitmapAutoSize1(Context context, String paths) {
		if (paths == null) {
			return null;
		}
		return readBitmapAutoSize(context, paths.split("@")[0]);
	}

	private static Bitmap readBitmap(String path, int reqWidth) {
		if (BaseUtil.isSpace(path) || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 可写的本地目录：有外部存储时在应用的外部文件目录下，否则在内部文件目录下
	 */
	private static File getDir(Context context, String sub) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, sub);
		dir.mkdirs();
		return dir;
	}

	/**
	 * 网址中文件的扩展名（如 ".jpg"），没有时返回 ""
	 */
	private static String getExtension(String url) {
		String name = url.replaceAll("[?#].*$", "");
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot);
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
