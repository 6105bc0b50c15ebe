/*
 * Runs LoginNET, InitNET, DataInitNET and WeatherUtil against the server the rule starts, with a
 * rebuilt local database per test. One test checks that a wrong SMS code stores no token while the
 * right one stores the user, one that rows uploaded by one install come back after the database
 * and preferences are wiped and the same phone logs in again, and one that weather for a city code
 * is fetched and read back.
 */
package com.wellatro.hmsapp.care.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.common.WeatherInfo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WeatherUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 护理接口经替代服务器：短信登录、上传后重装下载、天气。
 */
@RunWith(RobolectricTestRunner.class)
public class CareNetTest {

	private static final String PHONE = "13800138000";

	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
	}

	@Test
	public void verifyCodeLoginStoresUserAndRefusesWrongCode() throws Exception {
		LoginNET net = new LoginNET(app);
		assertEquals("100", net.getVerify(PHONE, "device-1"));
		String code = rule.server.issuedCode(PHONE);
		// Chooses a code that cannot equal the one the server issued.
		String wrong = code.equals("000000") ? "111111" : "000000";
		// A wrong code returns "" and leaves the token empty; "100" marks success for both the
		// send and the verify call.
		assertEquals("", net.isVerifyCode(PHONE, "device-1", wrong));
		assertEquals("", new SysConfig(app).getToken());

		assertEquals("100", net.isVerifyCode(PHONE, "device-1", code));
		SysConfig config = new SysConfig(app);
		assertEquals("10001", config.getUserID());
		assertFalse(config.getToken().isEmpty());
		assertEquals("2", config.getUserSex());
		// 新账号在服务器上还没有数据
		assertEquals("0", config.getCustomConfig("config_has_user"));
	}

	@Test
	public void uploadedRowsComeBackOnFreshInstall() throws Exception {
		// rule.login returns once the user row exists, then InitNET.init uploads the cache row and
		// today's step row written just before it.
		SysConfig config = rule.login(app, PHONE);
		int uid = config.getUserID_();
		new BLLUsrCache(app).editUsrCache(uid, "Personallable", "气虚");
		UsrDiaryStep step = new UsrDiaryStep();
		step.setUserSysID(uid);
		step.setDiaryDate(DateUtil.getTodayDate());
		step.setSteps(4321);
		new BLLUsrDiaryStep(app).createOrUpdate(step);
		new InitNET(app).init(config);

		// 重装：空库、空配置，再登录并下载
		TestDb.fresh(app);
		// Clearing the care_sys_config preferences along with the fresh database leaves no local
		// user; after the new login config_has_user is "1" because the server now holds data, and
		// DataInitNET downloads it.
		app.getSharedPreferences("care_sys_config", Context.MODE_PRIVATE).edit().clear().commit();
		config = rule.login(app, PHONE);
		assertEquals("1", config.getCustomConfig("config_has_user"));
		new DataInitNET(app).init(config);

		assertEquals("气虚", new BLLUsrCache(app).getUsrCacheValue(uid, "Personallable"));
		assertEquals(4321, new BLLUsrDiaryStep(app).getOneByDate(uid, DateUtil.getTodayDate()).getSteps());
		// The downloaded step count is also copied into the ConfigSteps key for today.
		assertEquals("4321", config.getCustomConfig("ConfigSteps" + DateUtil.getToday()));
	}

	@Test
	public void weatherForCityCodeIsStoredAndReadBack() {
		new SysConfig(app).setCustomConfig(WeatherUtil.CONFIG_WEATHER_CITY_CODE, "101280601");
		assertTrue(WeatherUtil.refreshWeather(app, null));
		WeatherInfo today = WeatherUtil.getTodayWeatherInfo(app);
		assertEquals("深圳", today.getCity());
		assertEquals(21, today.getDayOneMaxTemp());
		assertEquals(14, today.getDayOneMinTemp());
	}
}
