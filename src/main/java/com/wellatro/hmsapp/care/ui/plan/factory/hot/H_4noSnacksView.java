/*
 * Shows one explanation block that advises against evening snacks, inside a vertical layout.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.hot;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;

public class H_4noSnacksView extends LinearLayout {
	// 零食提示
	String[] snackTips = new String[] { "晚上不吃零食",
			"控制零食能完全消除饮食外的热量摄取。若有吃零食的习惯，建议以水果替代。若短期内无法适应，建议以爆米花替代，但需注意购买原味的微波炉爆米花。（普通的爆米花大多高糖高油，热量很高，需要避免）" };

	public H_4noSnacksView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);

		this.addView(new P103_ExplainView(getContext(), snackTips));
	}
}
