/*
 * Checks what DataHelper builds on a freshly rebuilt database, first the table count and the seed
 * rows, then reads through the library BLL classes: solar term by date, the month's seasonal foods
 * with their drawables, and city lookups by weather code. Raw SQL goes straight to
 * DataHelper.getDB() through the count helper.
 */
package com.wellatro.hmsapp.care.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibCitys;
import com.wellatro.hmsapp.care.bll.BLLLibSeasonFood;
import com.wellatro.hmsapp.care.bll.BLLLibSolarDate;
import com.wellatro.hmsapp.care.bll.BLLLibSolarTerms;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.LibSolarDate;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.MonthUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestDb.fresh(app);
	}

	/**
	 * Returns the first column of the first row and closes the cursor; it expects a one-row result
	 * such as a COUNT(*) query always gives.
	 */
	private static int count(SQLiteDatabase db, String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void createsEveryTableAndLoadsEverySeedLine() {
		SQLiteDatabase db = DataHelper.getDB();
		// android_metadata and sqlite_sequence are created by Android and by AUTOINCREMENT rather
		// than by the app, so they are excluded before counting the 28 tables.
		assertEquals(28, count(db, "SELECT count(*) FROM sqlite_master WHERE type='table'"
				+ " AND name NOT IN ('android_metadata','sqlite_sequence')"));
		int[] raws = { R.raw.lib_diary_item, R.raw.lib_citys, R.raw.lib_season_food, R.raw.lib_solar_terms,
				R.raw.lib_solar_date, R.raw.sys_send_digest, R.raw.sys_diet_questionaire, R.raw.lib_ha_result,
				R.raw.lib_access_tracking_switch };
		// Each raw seed file holds one row per line: a file whose trimmed text splits into 3 lines
		// must give 3 rows in the table named after the resource entry, and that name is also the
		// failure message.
		for (int raw : raws) {
			String name = app.getResources().getResourceEntryName(raw);
			int lines = BYFileUtil.getFileText(app, raw).trim().split("\n").length;
			assertEquals(name, lines, count(db, "SELECT count(*) FROM " + name));
		}
		// 页面依赖的取值
		assertEquals(1, count(db, "SELECT count(*) FROM lib_diary_item WHERE itemNo='0521'"));
		assertEquals(0, count(db, "SELECT count(*) FROM lib_ha_result WHERE category IS NULL"
				+ " OR subCategory IS NULL OR property IS NULL OR scoreArea IS NULL"));
		assertEquals(0, count(db, "SELECT count(*) FROM lib_access_tracking_switch WHERE flag<>'1'"));
		// digestShow is compared as text with today in the same fixed-width, year-first format, so
		// no digest may be due after today and every digest needs a headPic.
		assertEquals(0, count(db, "SELECT count(*) FROM sys_send_digest WHERE headPic IS NULL OR digestShow>?",
				DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss.SSSSSS", DateUtil.getTodayDate())));
	}

	@Test
	public void solarTermFollowsTheDate() {
		BLLLibSolarDate bllDate = new BLLLibSolarDate(app);
		// The term changes on 2026-02-04, so the day before still reports 大寒.
		assertEquals("立春", bllDate.getLibSolarDate(DateUtil.getDate("yyyy-MM-dd", "2026-02-04")).getSolarName());
		assertEquals("大寒", bllDate.getLibSolarDate(DateUtil.getDate("yyyy-MM-dd", "2026-02-03")).getSolarName());
		assertEquals("冬至", bllDate.getSolar(DateUtil.getDate("yyyy-MM-dd", "2030-12-22")).getSolarName());
		// 今天所在的节气，以及它的详情
		LibSolarDate today = bllDate.getLibSolarDate(DateUtil.getTodayDate());
		assertNotNull(today);
		assertNotNull(new BLLLibSolarTerms(app).getLibSolarTerms(app, today.getSolarName()).getSolarPicture());
		assertNotNull(bllDate.getFuture(DateUtil.getTodayDate()));
	}

	@Test
	public void seasonFoodFollowsTheMonth() {
		BLLLibSeasonFood bll = new BLLLibSeasonFood(app);
		List<LibSeasonFood> foods = bll.getRecommendMonthFood(0);
		// The map gives the month's column in lib_season_food, and the foods for the month must be
		// exactly the rows where that column is not 0.
		String column = MonthUtil.LibSeasonFoodMonthMap.get(DateUtil.getMonth());
		assertTrue(foods.size() >= 10);
		assertEquals(foods.size(), count(DataHelper.getDB(), "SELECT count(*) FROM lib_season_food WHERE "
				+ column + "<>0"));
		for (LibSeasonFood f : foods) {
			assertFalse(f.getPersonallabel().isEmpty());
		}
		// 默认食材及每种食材的图片
		assertNotNull(bll.getLibSeasonFoodByFood("生菜"));
		Cursor c = DataHelper.getDB().rawQuery("SELECT DISTINCT image FROM lib_season_food", null);
		while (c.moveToNext()) {
			// getIdentifier returns 0 when no drawable has that name, so every distinct image
			// value must match a drawable; the name is the failure message.
			assertNotEquals(c.getString(0), 0,
					app.getResources().getIdentifier(c.getString(0), "drawable", app.getPackageName()));
		}
		c.close();
	}

	@Test
	public void defaultWeatherCityAndItsProvince() {
		BLLLibCitys bll = new BLLLibCitys(app);
		assertEquals("深圳", bll.getCityNameByWeatherCode("101280601"));
		LibCitys province = bll.getProvincesByWeatherCode("101280601");
		assertEquals("广东", province.getCityName());
		assertTrue(bll.getListLikeCityCode(province.getCityCode()).size() > 1);
		// An unknown weather code such as "000" still yields a province, the one with city code
		// "28".
		assertEquals("28", bll.getProvincesByWeatherCode("000").getCityCode());
		assertEquals("101010100", bll.getCityName("北京").getWeatherCode());
	}
}
