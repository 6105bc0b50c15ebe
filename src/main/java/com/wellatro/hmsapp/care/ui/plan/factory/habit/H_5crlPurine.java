/*
 * Builds a vertical habit-plan card for high-purine food, stacking a goal line, a tip, a
 * selectable food-option container keyed by ItemNo with the "避免" label, and an expandable panel of
 * balanced-diet advice. Views appear in the order the constructor adds them.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.habit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.util.ReserveViewUtil;

/**
 * 0233=高嘌呤生活习惯
 *
 */
public class H_5crlPurine extends LinearLayout{

    /**
     * A single string, so it uses the String form of P103_ExplainView rather than the array form.
     */
    private static String goalText = "目标：每日嘌呤摄入<150毫克";

    public static final String ItemNo = "0233";
    public static String H2 = "点击选择常吃的高嘌呤食物";
    /**
     * There are seven one-label options, and each inner array becomes one selectable row.
     */
    public static String[][] options = {{"啤酒（其他酒类也需严控）"}, {"肉汤（包括火锅锅底）"}, {"内脏"}, {"鱼虾贝（海参海蜇除外）"}, {"海藻"}, {"香菇"}, {"豆芽"}};
    public static final String AvoidTxt = "避免";

    private static String sectionTitle = "如何保证营养均衡？";
    /**
     * Each pair is an advice heading followed by the text shown when it expands.
     */
    private static String[][] sectionItems = {{"多吃蛋类，补充蛋白质", "蛋类嘌呤极低，可以多吃；如果胆固醇较高，则可多吃蛋白"},
            {"多吃蔬菜水果", "除芦笋、豆芽、豆苗、豆类外，嘌呤都较低，可放心食用。"},
            {"适量豆制品", "豆制品的嘌呤为中等含量，在发作期间适当控制即可。"},
            {"煮肉弃汤", "急性发作期需适当控制肉禽，平时煮肉弃汤即可，鱼也可以采用相同方法。"},
            {"选择蘑菇", "不吃香菇，多吃蘑菇。"}};
    private static String tableTitle = "查看食物嘌呤含量表";

    public H_5crlPurine(Context context) {
        super(context);
        // Vertical orientation makes the addView order below the display order from top to bottom.
        this.setOrientation(VERTICAL);

        //目标
        P103_ExplainView goalView = new P103_ExplainView(context, goalText);
        this.addView(goalView);
        //提示
        P103_ExplainView tipView = new P103_ExplainView(context, H2);
        this.addView(tipView);
        // 可扩展的语句容器
        this.addView(new ReserveViewUtil(context).createExtendContainer(ItemNo, options, AvoidTxt));
        // P001c展开内容
        P001c_ExtendWordsContainer sickReasonView = new P001c_ExtendWordsContainer(context, sectionTitle, sectionItems);
        this.addView(sickReasonView);

    }
}
