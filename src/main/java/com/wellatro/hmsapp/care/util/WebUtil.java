package com.wellatro.hmsapp.care.util;

import android.content.Context;

import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.constant.NetConstant;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 服务端接口调用：POST 到 NetConstant.URL + 方法名，返回 JSON {"code":…,"memo":…,"data":{…}}
 */
public class WebUtil {

	private static final String TAG = "WebUtil";
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 15000;
	private static final String BOUNDARY = "----hmsFormBoundary7d4a6d158c9";

	/**
	 * 调用接口，只取返回码；网络或解析失败时返回 null
	 * 
	 * @param method 方法名，如 mobctgetverifycode
	 * @param params 参数（null 值按 "" 发送）
	 * @param files 上传文件（字段名 → 文件），可为 null
	 */
	public static ResultVo getResultVoFile(String method, Map<String, String> params, Context context,
			Map<String, File> files) {
		JSONObject json = post(method, params, files);
		if (json == null) {
			return null;
		}
		return new ResultVo(json.optString("code"));
	}

	/**
	 * 调用接口，取返回码、说明与数据；网络或解析失败时返回 null
	 */
	public static ResultJSONVo getResultJSONVoFile(String method, Map<String, String> params, Context context,
			Map<String, File> files) {
		JSONObject json = post(method, params, files);
		if (json == null) {
			return null;
		}
		JSONObject data = json.optJSONObject("data");
		return new ResultJSONVo(json.optString("code"), json.optString("memo"), data == null ? new JSONObject() : data);
	}

	/**
	 * 发送请求：无文件时为表单（application/x-www-form-urlencoded），有文件时为 multipart/form-data；字符集 UTF-8
	 */
	private static JSONObject post(String method, Map<String, String> params, Map<String, File> files) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(NetConstant.URL + method).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (files == null || files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				StringBuilder sb = new StringBuilder();
				if (params != null) {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						if (sb.length() > 0) {
							sb.append('&');
						}
						sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(DoNumberUtil.StrToStr(entry.getValue()), "UTF-8"));
					}
				}
				body.write(sb.toString().getBytes("UTF-8"));
			} else {
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				if (params != null) {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
								+ "\"\r\n\r\n" + DoNumberUtil.StrToStr(entry.getValue()) + "\r\n").getBytes("UTF-8"));
					}
				}
				for (Map.Entry<String, File> entry : files.entrySet()) {
					body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
							+ "\"; filename=\"" + entry.getValue().getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(entry.getValue());
					try {
						BYFileUtil.copy(in, body);
					} finally {
						in.close();
					}
					body.write("\r\n".getBytes("UTF-8"));
				}
				body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			}
			conn.setFixedLengthStreamingMode(body.size());
			OutputStream out = conn.getOutputStream();
			body.writeTo(out);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.e(TAG, method + " http " + conn.getResponseCode());
				return null;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				BYFileUtil.copy(in, reply);
			} finally {
				in.close();
			}
			return new JSONObject(reply.toString("UTF-8"));
		} catch (Exception e) {
			LogUtil.e(TAG, method + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
