/*
 * Runs a loopback HttpServer on a free port and points the JVM's HTTP proxy properties at it, so
 * WebUtil's requests to its configured host arrive here instead. The handler records each
 * request's URI and decoded body and replies according to the endpoint suffix. The earlier proxy
 * values are put back after each test.
 */
package com.wellatro.hmsapp.care.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.entity.common.ResultVo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebUtilTest {

	private HttpServer server;
	private String oldHost, oldPort;
	private final Map<String, String> received = new LinkedHashMap<String, String>();

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			received.put("uri", uri);
			// The body is URL-decoded so the assertion can compare the non-ASCII value as readable
			// text.
			received.put("body", URLDecoder.decode(
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			// The check endpoint gets JSON with data, the get endpoint gets a numeric code without
			// data, and any other endpoint gets non-JSON text.
			String reply = uri.endsWith("mobctcheckverifycode")
					? "{\"code\":\"100\",\"memo\":\"1\",\"data\":{\"userId\":\"7\",\"token\":\"tk\"}}"
					: uri.endsWith("mobctgetverifycode") ? "{\"code\":92001,\"memo\":\"\"}" : "<html>";
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// Either property may be unset; null is kept so restore can remove it again.
		oldHost = System.getProperty("http.proxyHost");
		oldPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		restore("http.proxyHost", oldHost);
		restore("http.proxyPort", oldPort);
		server.stop(0);
	}

	/**
	 * System.setProperty rejects a null value, so a property that was unset before is cleared
	 * instead.
	 */
	private static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	@Test
	public void postsMethodToNetConstantUrlAndParsesReply() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("phoneID", "13800138000");
		params.put("shicaiName", "苹果：");
		// A null parameter value is sent as an empty value, as the expected body shows.
		params.put("token", null);
		ResultJSONVo vo = WebUtil.getResultJSONVoFile("mobctcheckverifycode", params,
				RuntimeEnvironment.getApplication(), null);
		assertEquals("http://api.example/api_1/mobctcheckverifycode", received.get("uri"));
		// The LinkedHashMap keeps insertion order, so the encoded body can be compared as one
		// exact string.
		assertEquals("phoneID=13800138000&shicaiName=苹果：&token=", received.get("body"));
		assertEquals("100", vo.getCode());
		assertEquals("1", vo.getMemo());
		assertEquals("7", vo.getData().getString("userId"));

		// 数字返回码按字符串读取；data 缺省时为空对象
		ResultVo code = WebUtil.getResultVoFile("mobctgetverifycode", params, RuntimeEnvironment.getApplication(), null);
		assertEquals("92001", code.getCode());
		// The get endpoint's reply has no data field, yet getData() still returns an object of
		// length 0.
		assertEquals(0, WebUtil.getResultJSONVoFile("mobctgetverifycode", params, null, null).getData().length());

		// 不是 JSON 的回复视为失败
		assertNull(WebUtil.getResultVoFile("mobctsaveusrcache", params, null, null));
	}
}
