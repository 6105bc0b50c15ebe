/*
 * Builds a vertical habit-plan card for high-GI food: it stacks a goal explanation, a tip line, a
 * selectable food-option container keyed by ItemNo, an expandable panel of GI levels by food
 * category, and a footnote. Children appear in the order they are added in the constructor.
 * ItemNo, H2, options and AvoidTxt are public statics that other code can read.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.habit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.component.PlanViewFactory;
import com.wellatro.hmsapp.care.ui.plan.util.ReserveViewUtil;

/**
 * 0234=高GI生活习惯
 *
 */
public class H_4crlGi extends LinearLayout{

    /**
     * The two strings are passed together to the array form of P103_ExplainView: the goal line
     * first, then its bracketed explanation.
     */
    private static String[] goalLines = new String[]{"目标：多吃低GI食物", "（升糖指数（GI）反映某种食物对血糖升高的影响程度，低GI食物引发血糖升幅小，高GI食物引发血糖升幅大。升糖能指数帮助糖尿病患者挑选适合的食物，避免血糖急剧波动。）"};

    /**
     * Passed to createExtendContainer as the key for this item's options.
     */
    public static final String ItemNo = "0234";
    public static String H2 = "点击选择常吃的高GI食物";
    /**
     * Each inner array holds one label, so each becomes one option row.
     */
    public static String[][] options = {{"米粥、稀饭"}, {"面条（方便面）"}, {"精制馒头"}, {"白面包"}, {"饼干、糕点"}};
    public static final String AvoidTxt = "少吃";

    private static String sectionTitle = "常见食物的GI值";
    /**
     * Each pair is a heading, giving a category and its GI level, followed by the detail text for
     * it.
     */
    private static String[][] sectionItems = {{"米饭类：高", "越精制越高，粥比饭高，推荐糙米、杂豆煮饭"},
            {"面类：高", "颜色越白越高，荞麦面、意大利面GI较低"},
            {"面包类：高", "总体较高，全麦面包较低"},
            {"水果：中等", "大部分GI不高，在血糖控制良好的情况下可以食用，如：柚子、樱桃、橙子、桃，尽量选择含水量较高（碳水化合物含量低）的水果。"},
            {"豆制品：低", "GI不高"},
            {"蔬菜：低", "GI低，应多多食用"},
            {"肉禽蛋牛奶：无", "GI主要针对碳水化合物。肉禽蛋鱼因为碳水化合物含量过低，所以没有GI值。蛋白质能减缓淀粉的消化速度，但糖尿病患者需要减少脂肪，如肾功能障碍需要控制蛋白质。"},
            {"饼干甜点饮料：高", "含糖量高，是加速血糖升高的危险食品，需绝对控制"}};
    private static String tableTitle = "查看食物GI表";
    /**
     * The newlines split this into three GI bands: 70 or above, 55 to 69, and below 55. For
     * example, a GI of 60 falls in the middle band.
     */
    private String footnote = "高GI：≥70  血糖上升快，饱腹感差，避免食用\n中GI：55~69 在血糖控制较好的时候适量食用\n低GI：<55   血糖上升慢，饱腹感强，放心食用";

    public H_4crlGi(Context context) {
        super(context);
        this.setOrientation(VERTICAL);

        //目标
        P103_ExplainView goalView = new P103_ExplainView(context, goalLines);
        this.addView(goalView);
        //提示
        P103_ExplainView tipView = new P103_ExplainView(context, H2);
        this.addView(tipView);
        // 可扩展的语句容器
        this.addView(new ReserveViewUtil(context).createExtendContainer(ItemNo, options, AvoidTxt));
        // P001c展开内容
        P001c_ExtendWordsContainer sickReasonView = new P001c_ExtendWordsContainer(context, sectionTitle, sectionItems);
        this.addView(sickReasonView);
        //脚注
        TextView tvFootNote = PlanViewFactory.get(context).createNomalTextView(footnote, 20);
        this.addView(tvFootNote);

    }
}
