/*
 * Lazily builds one shared Apache HTTP client for the app and returns the same object on every
 * later call. Creation is synchronized, and the returned client sits on a thread-safe connection
 * manager so several threads can issue requests through it.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 提供共用的 DefaultHttpClient
 */
public class HttpClientManager {

	private static DefaultHttpClient client;

	/**
	 * Timeouts are in milliseconds: 10 s to connect, 10 s to obtain a pooled connection, 60 s
	 * between reads.
	 */
	public static final int CONNECT_TIMEOUT = 10 * 1000;
	public static final int WAIT_TIMEOUT = 10 * 1000;
	public static final int READ_TIMEOUT = 60 * 1000;

	/**
	 * 在这里定下请求链接超时，读取内容超时，超过三次则失败
	 */
	public static synchronized DefaultHttpClient getDefaultHttpClient() {

		if (client != null) {
			return client;
		} else {
			client = new DefaultHttpClient();
			HttpRequestRetryHandler httpRequestRetryHandler = new DefaultHttpRequestRetryHandler(
					3, false);
			client.setHttpRequestRetryHandler(httpRequestRetryHandler);
			// The first client only supplies default parameters and its scheme registry, which are
			// reused to build the final thread-safe client.
			ClientConnectionManager ccm = client.getConnectionManager();
			HttpParams params = client.getParams();
			ConnManagerParams.setTimeout(params, WAIT_TIMEOUT);
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
			client = new DefaultHttpClient(
					new ThreadSafeClientConnManager(params,
							ccm.getSchemeRegistry()), params);
			return client;
		}
	}

}
