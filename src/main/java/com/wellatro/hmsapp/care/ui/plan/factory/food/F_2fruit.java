/*
 * Builds the fruit advice section as a vertical layout: a fixed goal text, then a titled
 * expandable list that holds only the reasons whose rule matches the current user. Each PROBLEMS
 * entry is checked with HaResultQueryUtil.checkedInfo against one shared PlanUserInfo, and a match
 * adds the WOS2 entry at the same index, so the two arrays must stay aligned.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.food;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.base.PlanUserInfo;
import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.util.HaResultQueryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多食水果
 * 
 * 
 */
public class F_2fruit extends LinearLayout {

	public static String HEAD = "多吃水果";

	private static String[] WO1 = new String[] { "目标：每日1-2种",
			"（每天200克-400克，约1碗-1碗半，相当于1-2个苹果，2根香蕉，2-3个橙子）" };;

	private static String H2 = "为什么要多吃水果？";
	private static String[][] WOS2 = new String[][] {
			{
					"补充维生素和矿物质",
					"补充维生素C、维生素B、胡萝卜素、花青素、钾，清除自由基，保护血管，减缓老化，预防癌症在内的各种慢性病。" },
			{ "吃水果减少热量", "水果热量只有米饭肉食的1/2甚至更低，增加每日饮食中的水果比例，有助于控制体重。" },
			{ "弥补吸烟损失的VC", "吸烟人群往往缺失VC，需要比常人更多补充。" },
			{ "修复饮酒造成的损伤", "多吃水果，充足的维生素C能减轻饮酒时对肝脏造成的氧化损伤。" },
			{
					"修复高血压对血管的影响",
					"多吃水果，维生素C能改善动脉壁的内皮细胞功能，有效地恢复其弹性，帮助降低血压。" },
			{ "溶解尿酸", "多吃水果，维生素C能促进组织内沉着的尿酸盐溶解。" },
			{ "促进胶原蛋白合成", "维生素C能促进胶原蛋白的合成和吸收。与其盲目服用胶原蛋白饮料，不如吃更多水果让身体提高合成自身胶原蛋白的能力。" },
			{ "去除色斑", "维生素C可抑制黑色素的增加，帮助美白，淡化色斑。" } };

	/**
	 * Rule i selects WOS2[i]. Both arrays hold eight entries, so adding or removing one without
	 * the other shifts every later pairing.
	 */
	private static String[] PROBLEMS = new String[] { "all:0",
			"result:040102,040103", "result:080103,080104,080105",
			"result:080203,080202", "result:010103,010104,020101",
			"result:010502,020501", "age:30_sex:2", "age:30_sex:2" };

	public F_2fruit(Context context) {
		super(context);
		setOrientation(VERTICAL);

		addView(new P103_ExplainView(context, WO1));
		PlanUserInfo info = new PlanUserInfo(getContext());
		List<String[]> options = new ArrayList<String[]>();
		for (int i = 0; i < PROBLEMS.length; i++) {
			// Matches keep their original order. If only rules 0 and 5 pass, the list shows
			// WOS2[0] and then WOS2[5].
			if (HaResultQueryUtil.checkedInfo(getContext(), info, PROBLEMS[i])) {
				options.add(WOS2[i]);
			}
		}
		// The array is sized to the match count so toArray fills it in place. With no matches, the
		// container receives an empty array.
		String[][] temp = new String[options.size()][];
		options.toArray(temp);
		// 实例化
		P001c_ExtendWordsContainer container = new P001c_ExtendWordsContainer(
				context, H2, temp);
		addView(container);
	}
}
