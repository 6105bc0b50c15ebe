/*
 * Builds a vertical panel on limiting cholesterol. Its headline target and reason text are worked
 * out from the user's stored results through HaResultQueryUtil. A selectable list of
 * high-cholesterol foods follows, with a block of extra notes at the end. Each helper builds its
 * own PlanUserInfo from the view's context and runs several result queries, so the panel makes
 * these queries once per construction.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.habit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.base.PlanUserInfo;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.util.HaResultQueryUtil;
import com.wellatro.hmsapp.care.ui.plan.util.ReserveViewUtil;

public class H_2ctlChole extends LinearLayout {

	public static final String ItemNo = "0232";
	public static final String AvoidTxt = "避免";

	public static String H2 = "点击选择常吃的高胆固醇食物";
	public static String[][] options = new String[][] {
			{
					"蛋黄",
					"1只蛋黄所含胆固醇就超过300毫克，需要限制。但鸡蛋中富含的卵磷脂又有帮助肝脏分解胆固醇的作用，所以视血脂控制情况一天控制在半个左右，或用大豆卵磷脂替代。" },
			{ "内脏",
					"猪脑、猪肝、鸡肝、鹅肝、鸭肝、腰子等，100克动物脑、肝的胆固醇含量远远高于每日所需，需严格限制。" },
			{ "鱼子、虾子、蟹黄、鱼干", "" }, { "黄油", "" }, { "河虾、乌贼、螃蟹", "" } };

	private static String[] WO3 = new String[] { "其他注意事项",
			"- 避免肥肉，多吃瘦肉\n- 肉禽鱼每天要控制，总量不要超过半斤\n- 植物不含胆固醇，可放心食用" };

	private static String H3 = "看得见的脂肪、看不见的脂肪";

	private String h1 = "目标：每天胆固醇摄入<X毫克";
	private String h4 = "查看食物胆固醇含量表";

	public H_2ctlChole(Context context) {
		super(context);
		this.setOrientation(VERTICAL);

		// The "X" in h1 is replaced with the computed intake. For example, a 200 result gives the
		// headline "目标：每天胆固醇摄入<200毫克".
		String[] option1 = new String[] { h1.replace("X", choleIntake()),
				intakeExplain() };

		addView(new P103_ExplainView(context, option1));

		addView(new P103_ExplainView(context, H2));

		ReserveViewUtil rv = new ReserveViewUtil(context);

		LinearLayout view = rv.createExtendContainer(ItemNo, options, AvoidTxt);

		addView(view);

		addView(new P103_ExplainView(context, WO3));
	}

	/**
	 * Returns the daily limit as text, from three result checks. If the first and second checks
	 * match, the limit is 200. If the first and third match but the second does not, it is 250.
	 * Every other combination, including none matching, stays at 300.
	 */
	private String choleIntake() {
		PlanUserInfo u = new PlanUserInfo(getContext());
		boolean choleFlag = HaResultQueryUtil.isResultExisted(getContext(),
				u.userId, "010303,010302");
		boolean fatFlag = HaResultQueryUtil.isResultExisted(getContext(),
				u.userId, "010401");
		boolean unFatFlag = HaResultQueryUtil.isResultExisted(getContext(),
				u.userId, "010402,010403");
		int intake = 300;
		if (choleFlag && fatFlag) {
			intake = 200;
		} else if (choleFlag && unFatFlag) {
			intake = 250;
		} else if (choleFlag) {
			intake = 300;
		}
		// Concatenating with an empty string turns the int into decimal text such as "250".
		return intake + "";
	}

	/**
	 * Collects reason phrases. Each of the first two matching checks appends a phrase ending in
	 * "；". Any condition checks that match are joined with "、" and followed by "需要控制胆固醇". If the
	 * first and third condition checks match alone, the result is "高血糖、脂肪肝需要控制胆固醇". With no
	 * matches it returns an empty string.
	 */
	private String intakeExplain() {
		PlanUserInfo u = new PlanUserInfo(getContext());
		String intakeTxt = "";

		if (HaResultQueryUtil.isResultExisted(getContext(), u.userId,
				"010302,010303")) {
			intakeTxt += "总胆固醇升高；";
		}
		if (HaResultQueryUtil.isResultExisted(getContext(), u.userId,
				"010402,010403")) {
			intakeTxt += "甘油三酯升高；";
		}
		String tempTxt = "";
		if (HaResultQueryUtil.isResultExisted(getContext(), u.userId,
				"010202, 020301")) {
			tempTxt += "高血糖";
		}
		if (HaResultQueryUtil.isResultExisted(getContext(), u.userId,
				"010103,010104,020101")) {
			// The separator goes in only when a condition is already listed, so the list never
			// starts with "、".
			if (tempTxt.length() > 0) {
				tempTxt += "、";
			}
			tempTxt += "高血压";
		}

		if (HaResultQueryUtil.isResultExisted(getContext(), u.userId, "020401")) {
			if (tempTxt.length() > 0) {
				tempTxt += "、";
			}
			tempTxt += "脂肪肝";
		}
		if (tempTxt.length() > 0) {
			intakeTxt += tempTxt + "需要控制胆固醇";
		}

		// The age-based line is a fallback. It is used only when no result-based reason was found
		// and age is at least 40.
		if (u.age >= 40 && intakeTxt.length() == 0) {
			intakeTxt += "中老年人需要避免高胆固醇饮食";
		}
		return intakeTxt;

	}

}
