/*
 * Exercises the local BLL classes on a database rebuilt for each test: the per-user key/value
 * cache, moving guest rows of user 0 to a logged-in user, diary items picked from the assessment
 * with check-in streaks, and stored assessment results with the health score. Each test writes
 * through BLL methods and reads back through the same layer, so the checks cover the queries as
 * well as the writes.
 */
package com.wellatro.hmsapp.care.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.LibDiaryItem;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.entity.common.DiaryVo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UsrDataTest {

	/**
	 * JUnit creates a new instance for each test method, so this field always holds the
	 * application of the current run.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// TestDb.fresh closes and deletes the previous database, so rows from another test never
		// leak in.
		TestDb.fresh(app);
	}

	@Test
	public void cacheKeepsOneValuePerKeyAndCounts() {
		// 字段初始化时 getActivity() 还是 null
		BLLUsrCache cache = new BLLUsrCache(null);
		assertNull(cache.getUsrCacheValue(5, "ContinueDiaryDays"));
		// The three-argument form returns the given default "0" for a missing key, where the
		// two-argument form returns null.
		assertEquals("0", cache.getUsrCacheValue(5, "ContinueDiaryDays", "0"));
		cache.editUsrCacheAdd(5, "ContinueDiaryDays");
		cache.editUsrCacheAdd(5, "ContinueDiaryDays");
		cache.editUsrCacheSub(5, "ContinueDiaryDays");
		cache.editUsrCache(5, "LastSyncTime", "2020-01-01 08:00:00");
		cache.editUsrCache(5, "LastSyncTime", "2020-01-02 08:00:00");
		// Two adds and one subtract starting from no row leave "1", and writing an existing key
		// overwrites it, so user 5 ends with exactly two keys.
		assertEquals("1", cache.getUsrCacheValue(5, "ContinueDiaryDays"));
		assertEquals("2020-01-02 08:00:00", cache.getUsrCacheValue(5, "LastSyncTime"));
		assertEquals(2, cache.getUsrCache(5).size());
		assertEquals(0, cache.getUsrCache(6).size());
		// 同步：更新时间晚于上次同步的行；没有同步时间时取全部
		assertEquals(2, cache.getUsrCache(5, null).size());
		// dateAdd with field 3 and 1 gives tomorrow; no row was updated after that, so nothing is
		// returned, while a null time returns every row.
		assertEquals(0, cache.getUsrCache(5, DateUtil.dateAdd(3, 1, new Date())).size());
	}

	@Test
	public void guestRowsMoveToTheLoggedInUser() {
		BLLUsrCache cache = new BLLUsrCache(app);
		// User 0 collects guest data here: cache keys, sex and birthday, an assessment result,
		// library diary items and a constitution answer; user 9 already owns a LastUserInfoTime
		// row that clashes with the guest's.
		cache.editUsrCache(0, "FirstAssessmentTime", DateUtil.getNow());
		cache.editUsrCache(0, "LastUserInfoTime", "guest");
		cache.editUsrCache(9, "LastUserInfoTime", "user");
		new BLLUsrInfo(app).editUsrInfoSex(0, "2", "1990-05-06");
		new BLLUsrHaResult(app).editUsrHaResult(0, "2", "04", Arrays.asList("040102"));
		new BLLLibDiaryItem(app).initLibDiaryItem();
		UsrConstitution uc = new UsrConstitution();
		uc.setUserSysID(0);
		uc.setConstitutionType("00");
		uc.setQuestionNo("1");
		uc.setAnswer("3");
		new BLLUsrConstitution(app).saveUsrConstitution(uc);

		// 与 DataChangeNET 相同的顺序
		new BLLUsrHaResult(app).changeUsrHaResult(9);
		new BLLUsrInfo(app).changeUsrInfo(9);
		new BLLUsrDiaryItem(app).changeUsrDiaryItem(9);
		cache.changeUsrCache(9);
		new BLLUsrConstitution(app).changeUsrConstitution(9);

		// After the moves user 0 owns no cache rows and user 9 has four keys, where the clash on
		// LastUserInfoTime keeps user 9's own value "user" rather than the guest's.
		assertEquals(0, cache.getUsrCache(0).size());
		assertEquals("user", cache.getUsrCacheValue(9, "LastUserInfoTime"));
		assertEquals(4, cache.getUsrCache(9).size());
		assertNull(new BLLUsrInfo(app).getUsrInfo(0));
		assertEquals("1990-05-06", DateUtil.getFormatDate("yyyy-MM-dd", new BLLUsrInfo(app).getUsrInfo(9).getBirthday()));
		assertTrue(new BLLUsrHaResult(app).havedResult(9, "040102"));
		// isUsrDiaryItemSpace answers whether the user has no diary items: false for user 9 after
		// the move, true for user 0.
		assertFalse(new BLLLibDiaryItem(app).isUsrDiaryItemSpace(9));
		assertTrue(new BLLLibDiaryItem(app).isUsrDiaryItemSpace(0));
		assertEquals("3", new BLLUsrConstitution(app).getUsrConstitution(9, "1").getAnswer());
		assertTrue(new BLLUsrConstitution(app).getUsrConstitution(0).isEmpty());
	}

	@Test
	public void diaryItemsFollowTheAssessmentAndCheckIn() {
		// 55岁男性、每天吸烟15支
		String birthday = DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.dateAdd(1, -55, new Date()));
		new BLLUsrInfo(app).editUsrInfoSex(3, "1", birthday);
		new BLLUsrHaResult(app).editUsrHaResultTest(3, "1", "08", "0801", Arrays.asList("080104"));
		List<String> itemNos = new ArrayList<String>();
		for (LibDiaryItem ldi : new BLLLibDiaryItem(app).getLibDiaryItem(3)) {
			itemNos.add(ldi.getItemNo());
		}
		// Besides choosing the items, the selection for this profile leaves out 0231 and writes
		// ConfigStepsTarget as 6000.
		assertTrue(itemNos.containsAll(Arrays.asList("0101", "0115", "0401", "0404", "0411", "0521", "0601", "0602", "0801")));
		assertFalse(itemNos.contains("0231"));
		assertEquals("6000", new SysConfig(app).getCustomConfig("ConfigStepsTarget"));
		BLLUsrDiaryItem bllItem = new BLLUsrDiaryItem(app);
		assertEquals("每天控制在9支以内", bllItem.getItemByItemNo(3, "0602").getTargetItem());

		// 前天、昨天、今天各打一次卡：连续三天
		BLLUsrDiaryCheck bllCheck = new BLLUsrDiaryCheck(app);
		Date today = DateUtil.getTodayDate();
		// Each of the three days starts incomplete for item 0101 and is then saved as complete
		// through bllCheck.edit with that day's date.
		for (Date day : Arrays.asList(DateUtil.dateAdd(3, -2, today), DateUtil.getYesterdayDate(), today)) {
			DiaryVo vo = find(bllItem.getDiaryDayVo(3, day, "1"), "0101");
			assertEquals("0", vo.getIsComplete());
			vo.setIsComplete("1");
			bllCheck.edit(vo, 3, day);
		}
		assertEquals("1", find(bllItem.getDiaryDayVo(3, today, "1"), "0101").getIsComplete());
		// The praise text is "连续" plus the streak length plus "天" and the item's name; the three
		// check-ins give 3.
		assertEquals("连续3天" + bllItem.getItemByItemNo(3, "0101").getDiaryItem(), bllItem.getItemByItemPraise(3, "0101"));
		// 取消今天的打卡
		DiaryVo vo = find(bllItem.getDiaryDayVo(3, today, "1"), "0101");
		vo.setIsComplete("0");
		// Saving "0" for today removes only today's check-in; yesterday stays complete and the
		// last achieved date moves back to it.
		bllCheck.edit(vo, 3, today);
		assertEquals("0", find(bllItem.getDiaryDayVo(3, today, "1"), "0101").getIsComplete());
		assertEquals("1", find(bllItem.getDiaryDayVo(3, DateUtil.getYesterdayDate(), "1"), "0101").getIsComplete());
		// 最近完成日退回到昨天
		assertEquals(DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.getYesterdayDate()),
				DateUtil.getFormatDate("yyyy-MM-dd", bllItem.getItemByItemNo(3, "0101").getLastArchieveDate()));
	}

	/**
	 * Returns the first entry with the given item number; a missing item fails the test with the
	 * number as the message.
	 */
	private static DiaryVo find(List<DiaryVo> list, String itemNo) {
		for (DiaryVo vo : list) {
			if (vo.getItemNo().equals(itemNo)) {
				return vo;
			}
		}
		throw new AssertionError(itemNo);
	}

	@Test
	public void assessmentResultsAreStoredAndScored() {
		BLLUsrHaResult bll = new BLLUsrHaResult(app);
		// Stores two results under category "04" for user 4; their titles come from the library
		// and LastAssessmentTime is written to the cache as a side effect.
		bll.editUsrHaResult(4, "1", "04", Arrays.asList("040103", "040201"));
		List<String> titles = new ArrayList<String>();
		for (LibHaResult lhr : bll.getUsrHaResult(4, "04")) {
			titles.add(lhr.getTitle());
		}
		assertTrue(titles.containsAll(Arrays.asList("肥胖", "腰围超标")));
		assertTrue(new BLLUsrCache(app).getUsrCacheValue(4, "LastAssessmentTime") != null);
		// 生理指标 15+10 分，按 0.2 计：100-5
		assertEquals(Arrays.asList("95", "3"), Arrays.asList(bll.getHealthScore(4)));
		// The score from getHealthScore is also written to the cache as SelfGradingScore.
		assertEquals("95", new BLLUsrCache(app).getUsrCacheValue(4, "SelfGradingScore"));

		// Saving again for the same category replaces the earlier results, so only 040101 remains,
		// with property "0", and the score returns to 100.
		bll.editUsrHaResult(4, "1", "04", Arrays.asList("040101"));
		assertEquals(1, bll.getUsrHaResult(4, "04").size());
		assertEquals("0", bll.getUsrHaResult(4, "04").get(0).getProperty());
		assertFalse(bll.havedResult(4, "040103"));
		assertEquals(Arrays.asList("100", "4"), Arrays.asList(bll.getHealthScore(4)));
	}
}
