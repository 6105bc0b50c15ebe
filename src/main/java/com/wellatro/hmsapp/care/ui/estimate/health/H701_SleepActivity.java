/*
 * Lets the user pick a bedtime and a wake-up time, then scores the sleep length and stores it.
 * initData prefills both labels and Date fields from the last saved result. Each picker click
 * opens at the current Date field and writes the chosen time back to the label and the field.
 * saveData, an override of HBasePage, reparses the label text, computes hours, and saves the
 * problem codes and the raw times. It then opens either the smoking step in the first-run flow or
 * the sleep result page.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.TimePickerController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class H701_SleepActivity extends HBasePage {
	private static final String HA = "07";
	private static final String SUB = "0701";
	LayoutInflater cInflater;
	private LinearLayout layout_center;
	private LinearLayout layout_bed;
	private LinearLayout layout_getup;
	Context mContext;
	/**
	 * Picker start times for when no saved result exists; they do not set the labels.
	 */
	private Date bedDate = DateUtil.getDate("HH:mm", "23:00");
	private Date getupDate = DateUtil.getDate("HH:mm", "07:30");
	private TextView tv_bed;
	private TextView tv_getup;
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.h701_sleep);
		mContext = this;
		initView();
		initData();
	}

	private void initView() {
		setTitle(R.string.health_title7);

		cInflater = LayoutInflater.from(mContext);

		layout_center = (LinearLayout) findViewById(R.id.layout_center);
		// Inflated without a parent, so the item's root layout attributes are ignored and addView
		// gives it default parameters.
		layout_center.addView(cInflater.inflate(R.layout.h701_item, null));
		layout_bed = (LinearLayout) findViewById(R.id.layout_bed);
		layout_getup = (LinearLayout) findViewById(R.id.layout_getup);
		tv_bed = (TextView) findViewById(R.id.tv_bed);
		tv_getup = (TextView) findViewById(R.id.tv_getup);
		this.changeTop();

		layout_getup.setOnClickListener(sleepClick);
		layout_bed.setOnClickListener(sleepClick);
	}

	/**
	 * One listener serves both rows by view ID, and each click builds a new picker.
	 */
	private View.OnClickListener sleepClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_bed:
				TimePickerController timePicker_bed = new TimePickerController();
				// The picker opens at bedDate, which initData sets and each confirmed pick updates.
				timePicker_bed.showPopupWindow(mContext, tv_bed, bedDate);
				timePicker_bed
						.setListener(new TimePickerController.TimePickerControllerListener() {

							@Override
							public void onTimeChanged(Date newTime) {
								tv_bed.setText(DateUtil.getTimeFromDate(newTime));
								bedDate = newTime;
							}
						});
				break;
			case R.id.layout_getup:
				TimePickerController timePicker_getup = new TimePickerController();
				timePicker_getup.showPopupWindow(mContext, tv_getup, getupDate);
				timePicker_getup
						.setListener(new TimePickerController.TimePickerControllerListener() {

							@Override
							public void onTimeChanged(Date newTime) {
								tv_getup.setText(DateUtil.getTimeFromDate(newTime));
								getupDate = newTime;
							}
						});
				break;

			default:
				break;
			}
		}
	};

	private void initData() {
		UsrAssessmentResult uarPo = bllUsrAssessmentResult
				.getUsrAssessmentResultBySub(userSysID, HA, SUB);
		if (uarPo != null) {
			// The saved order is wake-up&&bedtime&&hours, as written in saveData, so index 1 is
			// the bedtime and index 0 the wake-up time.
			String[] resultArr = uarPo.getTestResult().split("&&");
			tv_bed.setText(resultArr[1]);
			bedDate = DateUtil.getDate("HH:mm", resultArr[1]);
			tv_getup.setText(resultArr[0]);
			getupDate = DateUtil.getDate("HH:mm", resultArr[0]);
		}

	}

	@Override
	protected boolean saveData() {
		boolean result = false;
		String bedString = tv_bed.getText().toString(), getupString = tv_getup
				.getText().toString();

		String bedStringTmp = bedString;//case:12:30
		// The bedtime is pinned to one day and the wake-up time to the next, so the difference is
		// always positive. Label text that cannot be parsed yields null, and the checks below then
		// show an error and return false.
		bedStringTmp = "1984-11-13 " + bedStringTmp + ":00";
		Date bedDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss", bedStringTmp);
		String getupStringTmp = getupString;
		getupStringTmp = "1984-11-14 " + getupStringTmp + ":00";
		Date getupDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss", getupStringTmp);

		if (bedDate == null) {
			result = false;
			Toast.makeText(getApplicationContext(), R.string.e_sleep_bed, Toast.LENGTH_LONG)
					.show();
		} else if (getupDate == null) {
			result = false;
			Toast.makeText(getApplicationContext(), R.string.e_sleep_getup, Toast.LENGTH_LONG)
					.show();
		} else {
			result = true;
			// Example: 23:00 to 07:30 is 510 minutes, giving "8.5".
			String sleepTime = getSleepTime(bedDate, getupDate);
			List<String> resultList = new ArrayList<String>();

			float sleepTimeF = DoNumberUtil.floatNullDowith(sleepTime);

			// Exactly one duration code is added here: for 7 hours or more, for at least 6, or for
			// less.
			if (sleepTimeF >= 7) {// 健康
				resultList.add("070101");
			} else if (sleepTimeF >= 6) {
				resultList.add("070102");
			} else {
				resultList.add("070103");
			}

			// A bedtime hour below 12 adds a second code, e.g. "00:30" gives hour 0 and adds
			// 070301 while "23:00" does not.
			int bedTime = DoNumberUtil.intNullDowith(bedString.split(":")[0]);
			if (bedTime < 12) {
				resultList.add("070301");
			}

			bllUsrHaResult.editUsrHaResult(userSysID, sex, HA, resultList);

			UsrAssessmentResult uarPo = new UsrAssessmentResult();
			uarPo.setUserSysID(userSysID);
			uarPo.setHaCategory(HA);
			uarPo.setSubCategory(SUB);
			uarPo.setResultProperty("");
			uarPo.setResultType("1");
			// The list always holds the duration code first at this point, so that code becomes
			// the problem code.
			if (resultList.size() > 0) {
				uarPo.setProblemCode(resultList.get(0));
			} else {
				uarPo.setProblemCode("999999");
			}
			// This stored order must match the index reads in initData and in
			// H702_SleepResultActivity.
			uarPo.setTestResult(getupString + "&&" + bedString + "&&"
					+ sleepTime);
			bllUsrAssessmentResult.saveOrupdate(uarPo);

			// first, from the base page, marks the first-run flow; finish keeps this screen off
			// the back stack either way.
			if (first) {
				mContext.startActivity(new Intent(mContext,
						H801_SmokeActivity.class));
				finish();
			} else {
				mContext.startActivity(new Intent(mContext,
						H702_SleepResultActivity.class));
				finish();
			}
		}
		return result;
	}

	private String getSleepTime(Date bedTime, Date getupTime) {

		// Minutes from bed to wake-up, with the dates a day apart. 01:00 to 07:00 gives 1800
		// minutes and drops to 360, which is 6.0 hours. Equal times give exactly 1440, which is
		// 24.0 hours, since only values above 1440 are reduced.
		long tmpT = DateUtil.dateDiff(Calendar.MINUTE, bedTime, getupTime);
		if (tmpT > 1440) {
			tmpT -= 1440;
		}
		// Hours as a string with one decimal place, which saveData parses back to a float for
		// scoring.
		String time = DoNumberUtil.FloatToStr(DoNumberUtil.FloatFormat(tmpT / 60f, 1));
		return time;
	}


	@Override
	public void leftButtonClick() {
		if (first) {
			mContext.startActivity(new Intent(mContext,
					H601_SportActivity.class));
		}
		finish();
	}
}
