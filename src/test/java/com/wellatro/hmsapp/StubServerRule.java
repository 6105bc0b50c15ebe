/*
 * Starts a StubServer before each test, points the app's API and image base URLs and the JVM HTTP
 * proxy at it, and clears the cached ApiService and DBManager singletons so they are rebuilt with
 * the current test's Context. After the test the proxy properties are cleared and the server
 * stopped. login runs the two SMS verification steps through LoginNET and then polls until the
 * local user row appears.
 */
package com.wellatro.hmsapp;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.net.LoginNET;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.cherrypicks.AppConfig;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.stubserver.StubServer;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/**
 * 每个测试在本进程内启动替代服务器（空闲端口），并把应用的接口地址与 HTTP 代理指向它。
 */
public class StubServerRule extends ExternalResource {

	public StubServer server;

	@Override
	protected void before() throws Throwable {
		// The server is created with port 0 and the real port is read back through getPort, so it
		// is only known after start and every later line depends on that order.
		server = new StubServer(0, null, null);
		server.start();
		String base = "http://127.0.0.1:" + server.getPort() + "/";
		AppConfig.API_DOMAIN = base + "hms/";
		AppConfig.IMAGE_DOMAIN = base;
		// The standard http.proxyHost and http.proxyPort properties send plain-HTTP connections
		// made through the JDK to the stub server, even when the URL names another host.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// 这些单例保留第一次的 Context，而每个测试都有新的 Application
		reset(ApiService.class, "instance");
		reset(DBManager.class, "instance");
		reset(DBManager.class, "context");
		reset(DBManager.class, "database");
	}

	@Override
	protected void after() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** 短信验证码登录（S1 的两步），等到登录线程写好本地用户后返回配置 */
	public SysConfig login(Context ctx, String phone) throws Exception {
		LoginNET net = new LoginNET(ctx);
		net.getVerify(phone, "device-1");
		net.isVerifyCode(phone, "device-1", server.issuedCode(phone));
		SysConfig config = new SysConfig(ctx);
		// Polls at most 100 times with 20 ms pauses, about 2 seconds, for the user row the login
		// thread writes; on timeout the config is returned anyway and the caller's assertions
		// decide.
		for (int i = 0; i < 100 && new BLLUsrInfo(ctx).getUsrInfo(config.getUserID_()) == null; i++) {
			Thread.sleep(20);
		}
		return config;
	}

	private static void reset(Class<?> cls, String name) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}
}
