/*
 * Shows a diet summary built from StatusInfo.food in up to three blocks, each a header plus a
 * panel: food rows with rating bars, weekly heat-control items, and habit items. reInit resets
 * count and calls joinEatFood, joinCtrlHot and joinTurnHabit in that order. Each join shows and
 * refills its block when its list is non-empty and adds 1 to count, or hides the block and adds 0.
 * The later two joins read count to decide their header icon, so the call order matters. The whole
 * view is hidden when all three lists are empty.
 */
package com.wellatro.hmsapp.care.ui.front;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.StatusInfo;
import com.wellatro.hmsapp.care.ui.front.assembly.F000_BaseLayout;
import com.wellatro.hmsapp.care.ui.front.assembly.F00b_Row;
import com.wellatro.hmsapp.care.ui.front.assembly.F00c_Ctl_panel;

public class F07_DietPerview extends LinearLayout implements IPerview
{
	/**
	 * Number of blocks filled so far in the current reInit; the later joins read it before their
	 * own result is added.
	 */
	private int count = 0;
	public boolean isFamily = false;

	private F000_BaseLayout baseHead1;
	private F000_BaseLayout baseHead2;
	private F000_BaseLayout baseHead3;

	private LinearLayout panel1;
	private LinearLayout panel2;
	private LinearLayout panel3;

	public F07_DietPerview(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.f007_diet, this, true);
		baseHead1 = (F000_BaseLayout) findViewById(R.id.f007_base_head1);
		baseHead2 = (F000_BaseLayout) findViewById(R.id.f007_base_head2);
		baseHead3 = (F000_BaseLayout) findViewById(R.id.f007_base_head3);

		// Headers 2 and 3 and their panels start hidden until reInit fills them; header 1 and
		// panel 1 keep the visibility set in the layout.
		baseHead2.setVisibility(View.GONE);
		baseHead3.setVisibility(View.GONE);

		panel1 = (LinearLayout) findViewById(R.id.f007_panel1);
		panel2 = (LinearLayout) findViewById(R.id.f007_panel2);
		panel3 = (LinearLayout) findViewById(R.id.f007_panel3);

		panel2.setVisibility(View.GONE);
		panel3.setVisibility(View.GONE);
	}

	@Override
	public boolean canShow()
	{
		// Always true, so visibility is decided only by reInit.
		return true;
	}

	@Override
	public void reInit(StatusInfo info)
	{
		// A null info or food hides the whole view and leaves the blocks as they were.
		if (info != null && info.food != null)
		{
			// Reset because reInit can run more than once on the same view.
			count = 0;
			count += joinEatFood(info);
			count += joinCtrlHot(info);
			count += joinTurnHabit(info);
			// Visible only if at least one block was filled. Each join returns 1 when filled and 0
			// otherwise.
			setVisibility(count != 0 ? VISIBLE : GONE);
		}
		else
		{
			setVisibility(View.GONE);
		}
	}

	private int joinEatFood(StatusInfo info)
	{

		if (info.food.youyishiwu != null && info.food.youyishiwu.size() != 0)
		{
			baseHead1.setVisibility(View.VISIBLE);
			panel1.setVisibility(View.VISIBLE);
			// Clearing first keeps rows from piling up when reInit runs again.
			panel1.removeAllViews();
			for (StatusInfo.Food.YouyiShiwu food : info.food.youyishiwu)
			{
				// The rate goes to F00b_Row, which picks bar style 0 at 60 or more and 1 below;
				// for example, 75 gives 0 and 59 gives 1.
				int rate = Integer.valueOf(food.food_value);
				String txt2 = food.food_review;
				F00b_Row rowBar = new F00b_Row(getContext(), food.food_name, txt2, rate);
				panel1.addView(rowBar);
			}
			return 1;
		}
		baseHead1.setVisibility(View.GONE);
		panel1.setVisibility(View.GONE);
		return 0;
	}

	private int joinCtrlHot(StatusInfo info)
	{
		if (info.food.week_reliang != null && info.food.week_reliang.size() != 0)
		{
			// The icon shows only when no earlier block was filled. An empty food list leaves
			// count at 0, so this header shows its icon; a filled one makes count 1 and hides it.
			// INVISIBLE keeps the icon's space.
			baseHead2.showMyIcon(count == 0);
			baseHead2.setVisibility(View.VISIBLE);
			panel2.setVisibility(View.VISIBLE);
			panel2.removeAllViews();
			for (StatusInfo.Food.WeekReLiang reL : info.food.week_reliang)
			{
				// reliang_status becomes the panel's done flag: "1" picks one icon, and any other
				// value picks the other.
				panel2.addView(new F00c_Ctl_panel(getContext(), reL.reliang_action, reL.reliang_status));
			}
			return 1;
		}
		baseHead2.setVisibility(View.GONE);
		panel2.setVisibility(View.GONE);
		return 0;
	}

	private int joinTurnHabit(StatusInfo info)
	{
		if (info.food.xiguan != null && info.food.xiguan.size() != 0)
		{
			// Same icon rule as header 2, but count now holds the sum of the first two blocks, so
			// the icon shows only when both were empty.
			baseHead3.showMyIcon(count == 0);
			baseHead3.setVisibility(View.VISIBLE);
			panel3.setVisibility(View.VISIBLE);
			panel3.removeAllViews();
			for (StatusInfo.Food.XiGuan reL : info.food.xiguan)
			{
				panel3.addView(new F00c_Ctl_panel(getContext(), reL.xiguan_name, reL.xiguan_status));
			}
			return 1;
		}
		baseHead3.setVisibility(View.GONE);
		panel3.setVisibility(View.GONE);
		return 0;
	}

	@Override
	public void setIsFamily(boolean isFamily)
	{
		// Only stored here.
		this.isFamily = isFamily;
	}
}
