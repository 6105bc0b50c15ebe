/*
 * Seeds yesterday's step count in SysConfig, registers an accelerometer with the shadow
 * SensorManager and starts StepService. Starting the service must store yesterday's 6000 steps as
 * a database row for user 0, and a run of alternating vertical readings must then raise today's
 * count in SysConfig by at least four.
 */
package com.wellatro.hmsapp.care.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * 计步：加速度计事件经 StepService 变成今天的步数；换日时昨天的步数写入数据库。
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

	@Test
	public void accelerometerEventsRaiseTodaysStepsAndNewDayStoresYesterday() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		SysConfig config = new SysConfig(app);
		// Recording yesterday as the step date makes the service see a day change when it starts,
		// which is what moves the 6000 into the database.
		config.setCustomConfig("ConfigStepDate", DateUtil.getYesterday());
		config.setCustomConfig("ConfigSteps" + DateUtil.getYesterday(), "6000");
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor must be added before the service starts so that the service can find an
		// accelerometer to listen to.
		sensors.addSensor(accel);

		Robolectric.buildService(StepService.class).create().startCommand(0, 1);
		assertEquals(6000, new BLLUsrDiaryStep(app).getOneByDate(0, DateUtil.getYesterdayDate()).getSteps());
		int before = DoNumberUtil.intNullDowith(config.getCustomConfig("ConfigSteps" + DateUtil.getToday()));

		// 走路：竖直加速度上下摆动（相邻两次采样间隔需超过 80 毫秒）
		for (int i = 0; i < 12; i++) {
			// z alternates between 18 and 2 over 12 events, six highs and six lows; the check asks
			// for only four steps.
			float z = i % 2 == 0 ? 18f : 2f;
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accel).setValues(new float[] {0f, 0f, z}).build());
			Thread.sleep(90);
		}
		int after = DoNumberUtil.intNullDowith(config.getCustomConfig("ConfigSteps" + DateUtil.getToday()));
		// The message shows both counts, for example "0 -> 5", when the check fails.
		assertTrue(before + " -> " + after, after >= before + 4);
	}
}
