/*
 * Shows one explanation block that advises against sugary drinks, inside a vertical layout.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.hot;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;

public class H_5noDrinkView extends LinearLayout {
	// 含糖饮料的提示
	String[] drinkTips = new String[] { "尽量不喝饮料",
			"一瓶最普通的含糖饮料能轻松增加150千卡的热量，相当于半碗米饭，而一杯奶茶则能达到350千卡，相当于1碗半米饭。" };

	public H_5noDrinkView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);

		this.addView(new P103_ExplainView(getContext(), drinkTips));
	}
}
