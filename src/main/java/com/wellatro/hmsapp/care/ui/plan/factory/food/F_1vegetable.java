/*
 * Builds the vegetable advice block as a vertical stack of goal lines, a color-matching text
 * container and a picture. The container's header gets an optional suffix from getTitle(), which
 * queries HaResultQueryUtil with the user's PlanUserInfo and sets the mushroom and seaweed flags
 * as a side effect. Those flags then decide which extra benefit texts are added to the same
 * container.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.food;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.plan.base.PlanUserInfo;
import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.util.HaResultQueryUtil;

public class F_1vegetable extends LinearLayout{

	public static String HEAD = "多吃蔬菜";
	private static String[] goalLines = { "目标：每日至少3种",
			"（每天300-500克，约1碗半-2碗）" };
	private static String colorMatchHeader = "绿橙白紫搭配";
	private static String[][] colorVegetableBenefits = new String[][] {
		{ "绿色蔬菜的益处",
			"菠菜、芹菜、青椒、青菜等，在蔬菜中含有最多的维生素（VC、VB、VE、胡萝卜素、叶酸等）和矿物质（钙、钾、镁等），是我们获得各种微量营养素的主要来源，每天应占蔬菜总量的一半。" },
		{ "橙色蔬菜的益处",
			"胡萝卜、西红柿、南瓜等，为我们提供维生素C和胡萝卜素，胡萝卜素能转化成维生素A。" },
		{ "白色蔬菜的益处",
			"白菜、卷心菜、萝卜、菜花等，除维生素外，含有较多的抗癌物质-异硫氰酸酯，抗癌防衰老，预防胃癌、肺癌和食管癌。" },
		{ "紫色蔬菜的益处",
			"洋葱、甘蓝、茄子等，富含花青素，帮助身体去除引起衰老引发肿瘤的自由基，抗血管硬化。" } };
	
	private static String[] mushroomBenefits=new String[]{"多吃菌菇的益处","多吃菌菇能帮助我们补充钾、硒和膳食纤维。菌菇比一般的蔬菜含有更多的膳食纤维和植物蛋白，钾、磷、维生素B1、维生素D2也很丰富。钾是维持人体新陈代谢的重要物质，有保护血管、防止动脉壁受损的作用，对于高血压人群及平时盐分摄取较多的人群很重要。硒是人体必需的微量元素之一，是多种酶的激活剂，其主要生理功能是提高机体的免疫力,防止心脏病、中风以及肿瘤。建议每周吃2次以上。"};
	
	private static String[] seaweedBenefits=new String[]{"多吃海藻的益处","多吃海藻能帮助我们补充钙质和膳食纤维。任何一种海藻的钙含量都胜过其它食品，并含有丰富的膳食纤维，具有防治便秘和结肠癌、降低血中胆固醇、降低血糖和治疗糖尿病等功能能帮助控制血压。由于海藻热量极低，也是减肥中控制热量很好的食物。建议每周吃2次以上。"};

	/**
	 * Both start false and are set only inside getTitle(), so they hold only after the header has
	 * been built.
	 */
	private boolean flagJungu = false;
	private boolean flagHaizao = false;

	private String jungu_item="result:050212";
	private String haizao_item="result:050213";
	private String judge="result:010502,020501";
	
	public F_1vegetable(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		// 设置第一段的目标内容
		addView(new P103_ExplainView(context, goalLines));
		// 设置绿橙白紫搭配容器
		P001c_ExtendWordsContainer extendContainer = new P001c_ExtendWordsContainer(
				context, colorMatchHeader + getTitle(),
				colorVegetableBenefits);
		// getTitle() has already run while building the container's header argument, so these
		// flags reflect the query; moving this check above that call would always skip both
		// extras.
		if (flagJungu) {
			extendContainer.addMyExtends(mushroomBenefits);
		}
		if (flagHaizao) {
			extendContainer.addMyExtends(seaweedBenefits);
		}
		addView(extendContainer);
		// 设置图片
		ImageView img = new ImageView(context);
		img.setImageResource(R.drawable.pic_diet5);
		img.setAdjustViewBounds(true);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addView(img);
	}

	private String getTitle() {
		PlanUserInfo usrInfo=new PlanUserInfo(getContext());
		String title="";
		// When the judge query holds, both flags stay false and the title stays "", so the header
		// carries no suffix and neither extra text is added.
		if(HaResultQueryUtil.checkedInfo(getContext(), usrInfo, judge)){
			// 满足judge条件时不追加菌菇和海藻
		} else {
			if (HaResultQueryUtil.checkedInfo(getContext(), usrInfo, jungu_item)) {
				if (title.length() > 0)
					title += "、";
				title += "菌菇";
				flagJungu = true;
			}
			if (HaResultQueryUtil
					.checkedInfo(getContext(), usrInfo, haizao_item)) {
				if (title.length() > 0)
					title += "、";
				title += "海藻";
				flagHaizao = true;
			}
			// With both queries true the title becomes "，多吃菌菇、海藻"; with only seaweed it becomes
			// "，多吃海藻".
			if (title.length() > 0)
				title = "，多吃" + title;
		}
		return title;
	}
}
