/*
 * Builds a vertical habit-plan card about eating breakfast. Unlike cards that offer food options,
 * it uses no ReserveViewUtil container and shows only a two-line goal explanation followed by two
 * expandable panels. The first panel lists harms of skipping breakfast and the second covers how
 * to prepare one. Panels appear in the order they are added.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.habit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;

public class H_7eatBreakfast extends LinearLayout{

    private static String[] goalLines = new String[]{"目标：每天按时吃早餐", "早起后1小时内吃早餐"};

    private static String sickTitle = "不吃早餐的四宗罪";
    /**
     * Each pair is a harm heading followed by its explanation. The four entries give four
     * expandable rows.
     */
    private static String[][] sickItems = {{"胆结石", "不吃早餐导致空腹时间过长，胆汁分泌减少，但胆固醇含量没有改变，久而久之，胆囊内多量胆固醇胆汁就会引起胆结石的发生。胆结石患者约有90%以上是不吃早餐。"},
            {"容易肥胖", "不吃早餐，降低一天的基础代谢率，能量消耗效率降低；再加上长时间的饥饿感可能让中饭晚饭吃得过饱，更容易肥胖。"},
            {"胃病", "不吃早餐让胃肠蠕动及消化液的分泌发生变化，消化液没有得到食物的中和，会对空腹的胃肠粘膜产生不良刺激，引发胃炎，严重者可引起消化性溃疡。"},
            {"低血糖", "人体经过一夜睡眠，血糖浓度偏低，不吃早餐延长了低血糖状态，容易头昏心慌、四肢无力、精神不振，甚至出现低血糖休克。"}};

    private static String breakfastTitle = "如何准备早餐？";
    /**
     * The first body joins its food groups with newlines, so each group appears on its own line.
     */
    private static String[][] breakfastItems = {{"好的早餐该包含什么", "碳水化合物：面包、或粥饭、或面食\n蛋白质：牛奶、蛋、豆类（如有条件可以准备肉、鱼）\n维生素：水果、蔬菜、果汁"},
            {"没时间准备早餐？", "麦片+牛奶，5-10分钟就能做好吃好，还能补充膳食纤维和钙质"}};

    public H_7eatBreakfast(Context context) {
        super(context);
        this.setOrientation(VERTICAL);

        //目标
        P103_ExplainView goalView = new P103_ExplainView(context, goalLines);
        this.addView(goalView);
        // P001c展开内容
        P001c_ExtendWordsContainer sickReasonView = new P001c_ExtendWordsContainer(context, sickTitle, sickItems);
        this.addView(sickReasonView);
        // P001c展开内容
        P001c_ExtendWordsContainer breakfastView = new P001c_ExtendWordsContainer(context, breakfastTitle, breakfastItems);
        this.addView(breakfastView);

    }
}
