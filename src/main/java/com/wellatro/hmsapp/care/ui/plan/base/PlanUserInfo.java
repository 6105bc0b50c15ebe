package com.wellatro.hmsapp.care.ui.plan.base;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.Calendar;

public class PlanUserInfo {

	// 用户系统id
	public int userId;

	// 性别
	public int sex;

	// 年龄
	public int age;


	public PlanUserInfo(Context context) {
		// 用户id
		this.userId = SysConfig.getConfig(context).getUserID_();

		// 性别
		this.sex = DoNumberUtil.intNullDowith(SysConfig.getConfig(context)
				.getUserSex());

		// Any failure is swallowed. age then stays -1, the unknown age that the plan rules let pass.
		this.age = -1;
		try {
			BLLUsrInfo usrInfo = new BLLUsrInfo(context);
			UsrInfo info = usrInfo.getUsrInfo(userId);

			// 年龄
			Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);

			Calendar birth = Calendar.getInstance();
			birth.setTime(info.getBirthday());

			// Years only: birth year Y and current year Y+30 give 30 even before the birthday.
			this.age = year - birth.get(Calendar.YEAR);
		} catch (Exception e) {

		}

	}

}
