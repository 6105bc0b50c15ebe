/*
 * Builds the milk advice section: a fixed goal line, an optional titled list of reasons chosen for
 * the current user, and two fixed explanations about lactose discomfort and lactic-acid drinks.
 * The reasons come from HaResultQueryUtil.createFilterOptions, which is given PROBLEMS and WOS2 as
 * parallel arrays of six entries each.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.food;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.util.HaResultQueryUtil;

/**
 * 多吃奶制品
 * 
 * 
 */
public class F_4milk extends LinearLayout {
	public static String HEAD = "多喝牛奶";

	private static String HS1 = "目标：每天1杯（2杯更佳）";
	public static String H2 = "为什么要多喝牛奶？";
	private static String[][] WOS2 = new String[][] {
			{ "控制血压", "钙摄入量不足可能是增加动脉高血压发生的因素之一，高血压患者每天需要1250毫克的钙，相当于常人的1.5倍。" },
			{ "预防骨质疏松", "年龄增大，骨钙下滑，需要多喝牛奶补充钙质。" },
			{ "预防骨质疏松", "28岁以后，女性的骨钙每年以0.1%-0.5%的速度下滑。在30岁左右开始补钙，不仅能增强骨骼，预防骨质疏松，还能减缓女性月经前的不适症状。" },
			{ "缓解抽筋现象", "体内缺钙、镁容易引起腿脚抽筋。" },
			{ "帮助睡眠", "睡前一杯牛奶，牛奶中的色氨酸能起到安眠的作用" },
			{ "舒缓情绪", "缺钙可能导致人情绪不稳定、烦躁易怒。" } };

	/**
	 * Index i here pairs with WOS2[i], so both arrays must change together. The two bone-loss
	 * reasons share a title but have separate rules.
	 */
	private static String[] PROBLEMS = new String[] {
			"result:010103,010104,020101", "age:50_sex:-1", "age:30_sex:2",
			"result:029907", "result:029909", "result:029916" };

	private static String[] WO3 = new String[] {
			"喝牛奶肠道不适怎么办？",
			"不少亚洲人可能缺少乳糖酶。，导致喝牛奶后腹胀、腹泻等状况等乳糖不耐症。建议选择去除乳糖的低乳糖或无乳糖牛奶，也可用酸奶替代。酸奶将乳糖分解为半乳糖和葡萄糖，适用于乳糖不耐症的人食用。" };

	private static String[] WO4 = new String[] {
			"避免乳酸菌饮料",
			"酸奶和乳酸菌饮料有很大的区别。酸奶是鲜牛奶经灭菌消毒后加入酸（如柠檬酸或乳酸）调制而成的，或经中乳酸杆菌发酵制成的乳制品，没有破坏原有的营养成分。乳酸菌饮料只含有少量的牛奶，蛋白质、脂肪、铁及维生素的含量均远低于牛奶；而且往往加入大量的糖，热量很高，并不健康。" };

	public F_4milk(Context context) {
		super(context);
		setOrientation(VERTICAL);

		addView(new P103_ExplainView(context, HS1));
		// 实例化
		String[][] temp = HaResultQueryUtil.get(getContext())
				.createFilterOptions(PROBLEMS, WOS2);
		// When no reason is returned, the heading and list are left out entirely instead of being
		// shown empty.
		if (temp.length > 0) {
			addView(new P001c_ExtendWordsContainer(context, H2, temp));
		}
		// These two panels are added whatever the filter returns.
		addView(new P103_ExplainView(context, WO3));
		addView(new P103_ExplainView(context, WO4));
	}
}
