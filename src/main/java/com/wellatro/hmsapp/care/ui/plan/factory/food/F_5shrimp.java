/*
 * Builds the fish-and-shrimp advice panel as a vertical LinearLayout. It stacks one
 * P103_ExplainView for the goal line, then one per title/body pair in shrimpOptions, in array
 * order.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.food;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;

/**
 * 多吃鱼虾
 */
public class F_5shrimp extends LinearLayout {

	public static String HEAD = "多吃鱼虾";

	private static String goalText = "目标：每周吃3次以上";

	private static String[][] shrimpOptions = {
			{ "鱼虾的益处", "鱼虾能提供优质蛋白、钙、不饱和脂肪酸Omega-3和6（DHA/EPA）、B族维生素等多种营养成分。DHA是大脑细胞活动和保持活力必需的营养物质，它有助于改善神经的信息传递、增强思维和记忆能力。EPA能减少血液凝块，保护心血管系统。" },

			{ "深海鱼？淡水鱼？",
					"由于深海鱼（三文鱼、沙丁鱼、鲱鱼）比淡水鱼含有更多的Omega-3，建议多吃深海鱼。" },
			{ "没机会吃鱼虾？", "去超市购买金枪鱼罐头（推荐水浸低钠的种类）" },

	};

	public F_5shrimp(Context con) {
		super(con);
		this.setOrientation(VERTICAL);
		// 目标
		this.addView(new P103_ExplainView(con, goalText));

		// Each entry is passed whole as a two-element title/body array, so adding a row to
		// shrimpOptions adds a view with no other change.
		for (String[] data : shrimpOptions) {
			this.addView(new P103_ExplainView(con, data));
		}
	}

}
