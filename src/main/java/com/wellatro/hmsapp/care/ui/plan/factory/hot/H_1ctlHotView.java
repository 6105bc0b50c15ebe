/*
 * Builds the dinner-calorie page from three blocks stacked vertically. The first is an explanation
 * made from WO1. The second is a block titled H1 with the H_101Dinner500View food table attached
 * below it. The third is an expandable container that pairs the heading H3 with the WOS questions
 * and answers.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.hot;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.ui.plan.component.P001c_ExtendWordsContainer;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;

/**
 * 控制晚餐热量
 */
public class H_1ctlHotView extends LinearLayout{

    public H_1ctlHotView(Context context) {
        super(context);

        setOrientation(VERTICAL);

        addView(new P103_ExplainView(getContext(), WO1));

        // The food table is attached inside this explanation block, so it appears under the H1
        // title rather than as a separate child.
        P103_ExplainView dinnerView=new P103_ExplainView(context, H1);
        dinnerView.addMyAttachView(new H_101Dinner500View(context));
        addView(dinnerView);

        addView(new P001c_ExtendWordsContainer(context, H3, WOS));
    }

    String[] WO1={"如何控制？","晚餐吃得过饱往往是导致肥胖的主因，尝试让你的晚餐摄取热量控制在500千卡，不仅能让你吃饱，也能提供充足的营养，更能帮助你每天减少约300千卡热量，每个月能自然减轻1公斤体重。"};

    String H1="晚餐500千卡如何做到";
    public static String H3="说明";

    /**
     * Each row is {question, answer}; inside an answer, "\n- " puts each step on its own line.
     */
    public static String[][] WOS={
        {"准备4个碗","模拟分餐制，让食物量清清楚楚\n- 一个碗装汤\n- 一个碗装蔬菜（多多益善，但要避免淀粉类的蔬菜）\n- 一个碗装半碗豆腐和鱼虾（肉可以吃，但不要整块整片，肉糜肉丝也可）\n- 一个碗装半碗饭"},
        {"改变饮食的顺序","有助于帮你保持饱腹感\n- 先喝一碗汤\n- 再吃蔬菜\n- 然后吃饭和豆腐\n- 吃完饭马上吃水果"},
        {"晚餐没营养？","蔬菜水果都有人体所需的维生素和微量元素，并不是只有脂肪和蛋白质才能称得上营养；事实上，你在摄入更多你真正需要的营养，营养是更充分了，而不是缺少了。这点请务必告诉你的家人，让他们抛弃晚餐一定要多吃才能有营养的传统观念"},
        {"肚子饿了怎么办？","不用勉强自己，我们鼓励吃得饱的节食。事实上，控制饮食热量的关键不在于少吃，而在于用低热量的食物替代高热量的食物。请准备好充足的水果和牛奶，在肚子饿的时候吃一点。下午4点可以吃个水果，晚上感觉饿时可以喝一杯牛奶或来半截香蕉。"},
        {"大吃一顿怎么办？","无需紧张，大吃一顿以后第二天选择一餐（中餐或晚餐）用香蕉代替，这会帮助你减少500千卡左右的热量。有条件的话，建议比平时多运动30分钟，这能帮助你减少150-200千卡热量。"},
        {"应酬很多怎么办？","建议先点汤，争取点一种粗粮和一种蔬菜。先喝一碗汤，吃点粗粮和蔬菜，多吃鱼虾贝，避免高热量的肥肉和糕点。"},
    };
}
