/*
 * Builds a vertical list of collapsible food groups from the static food500s table. Each
 * WordOptionFood inflates one p_02d_food_500 row that shows its icon and name, with a child list
 * of its substitution items that starts hidden. Tapping the header row opens or closes that list
 * and swaps the arrow icon. Tapping the open list itself closes it again. The nested classes are
 * plain holders, and the table builds its entries from them.
 */
package com.wellatro.hmsapp.care.ui.plan.factory.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.plan.component.PlanViewFactory;
import com.wellatro.hmsapp.care.ui.plan.factory.hot.H_101Dinner500View.WordOptionFoodItem.F_Type;
import com.wellatro.hmsapp.care.util.widget.CutLineFactory;

/**
 * 晚餐500千卡如何做到
 */
public class H_101Dinner500View extends LinearLayout{
    /**
     * ICON_UP marks an open child list and ICON_DOWN a closed one; both click handlers pick
     * between them from the list's visibility.
     */
    private static final int ICON_UP=R.drawable.icon_up;
    private static final int ICON_DOWN=R.drawable.icon_down;

    public H_101Dinner500View(Context context) {
        super(context);

        setOrientation(VERTICAL);

        // One inflated row per table entry, in array order, so the five entries of food500s give
        // five rows.
        for (WordOptionFood oFood : food500s) {

            View view=LayoutInflater.from(getContext()).inflate(R.layout.p_02d_food_500, null);
            addView(view);

            ImageView icon=(ImageView)view.findViewById(R.id.p_02d_food);
            icon.setImageResource(oFood.iconID);


            TextView title=(TextView)view.findViewById(R.id.p_02d_title);
            title.setText(oFood.name);

            LinearLayout sonLayout=(LinearLayout)view.findViewById(R.id.p_02d_son);
            sonLayout.setOrientation(VERTICAL);
            // NONE items are captions inside a group, such as the line before the rice
            // substitutes; other items get a true/false mark, true for OK and false for BAD.
            for (WordOptionFoodItem oFoodItem : oFood.foodItems) {
                if(oFoodItem.f_type== WordOptionFoodItem.F_Type.NONE){
                    sonLayout.addView(PlanViewFactory.get(context).createAttachTextView(oFoodItem.name));
                }else{
                    sonLayout.addView(PlanViewFactory.get(context).createTextViewWithBool(oFoodItem.name, oFoodItem.f_type== WordOptionFoodItem.F_Type.OK));
                }
            }
            // A gray divider closes each group's item list, so the divider hides and shows along
            // with the list.
            sonLayout.addView(CutLineFactory.createGrayLine(getContext()));
            // The arrow ImageView travels as the list's tag, so the list's own click handler can
            // reset the arrow without a second lookup.
            sonLayout.setTag(view.findViewById(R.id.p_02d_icon));
            sonLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing from the list sets GONE and the down arrow, the same state the
                    // header handler would produce, so the next header tap reopens it.
                    v.setVisibility(GONE);
                    ((ImageView)v.getTag()).setImageResource(ICON_DOWN);
                }
            });
            // Every group starts collapsed; the first header tap makes it VISIBLE.
            sonLayout.setVisibility(GONE);

            // The header needs both the list and the arrow, so it stores them under two separate
            // tag keys instead of one plain tag.
            View hView=view.findViewById(R.id.p_02d_h_layout);
            hView.setTag(R.id.tag_first, sonLayout);
            hView.setTag(R.id.tag_second, view.findViewById(R.id.p_02d_icon));
            hView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    View eView=(View) v.getTag(R.id.tag_first);
                    // VISIBLE becomes GONE and anything else becomes VISIBLE. The icon is then
                    // read from the new state, for example GONE to VISIBLE gives ICON_UP, so the
                    // arrow and the list stay in step.
                    eView.setVisibility(eView.getVisibility()==VISIBLE?GONE:VISIBLE);

                    ((ImageView)v.getTag(R.id.tag_second)).setImageResource(eView.getVisibility()==VISIBLE?ICON_UP:ICON_DOWN);
                }
            });
        }
    }

    /**
     * The constructor renders this table as it stands. It is public and static, so every instance
     * shares it, and changes made to it show up in views built afterwards.
     */
    public static WordOptionFood[] food500s={
        new WordOptionFood("米饭　100克", R.drawable.icon_food01,new WordOptionFoodItem[]{
            new WordOptionFoodItem("如果不吃米饭，可用以下食物替代", F_Type.NONE),
            new WordOptionFoodItem("红薯（紫薯）100克",F_Type.OK),
            new WordOptionFoodItem("土豆　150克", F_Type.OK),
            new WordOptionFoodItem("玉米　100克", F_Type.OK),
            new WordOptionFoodItem("芋头　150克", F_Type.OK),
            new WordOptionFoodItem("山药　200克", F_Type.OK),
            new WordOptionFoodItem("热量高，饱腹感差，不推荐使用", F_Type.NONE),
            new WordOptionFoodItem("面包", F_Type.BAD),
            new WordOptionFoodItem("馒头", F_Type.BAD),
            new WordOptionFoodItem("面条", F_Type.BAD),
        } ),
        new WordOptionFood("蔬菜　250克", R.drawable.icon_food16,new WordOptionFoodItem[]{
            new WordOptionFoodItem("绝大部分蔬菜都可以随意替换", F_Type.NONE),
            new WordOptionFoodItem("豆类（蚕豆、扁豆、豇豆、豌豆、毛豆）", F_Type.BAD),
            new WordOptionFoodItem("淀粉类（玉米、土豆、山药、莲藕、芋头、菱角、慈姑）", F_Type.BAD),
        } ),
        new WordOptionFood("水果　100克", R.drawable.icon_food08,new WordOptionFoodItem[]{
            new WordOptionFoodItem("可随意替换", F_Type.NONE),
        } ),

        new WordOptionFood("豆腐　100克", R.drawable.icon_food12,new WordOptionFoodItem[]{
            new WordOptionFoodItem("干丝　50克", F_Type.OK),
            new WordOptionFoodItem("素火腿　50克", F_Type.OK),
            new WordOptionFoodItem("素鸡　50克", F_Type.OK),
            new WordOptionFoodItem("豆腐干　50克", F_Type.OK),
            new WordOptionFoodItem("面筋　50克", F_Type.OK),
            new WordOptionFoodItem("烤麸　50克", F_Type.OK),
            new WordOptionFoodItem("百叶　50克", F_Type.OK),
            new WordOptionFoodItem("豆类（黄豆、黑豆、芸豆）", F_Type.BAD),
            new WordOptionFoodItem("粉丝", F_Type.BAD),
        } ),

        new WordOptionFood("鱼　100克", R.drawable.icon_food11,new WordOptionFoodItem[]{
            new WordOptionFoodItem("猪牛羊　50克", F_Type.OK),
            new WordOptionFoodItem("鸡鸭鹅　50克", F_Type.OK),
            new WordOptionFoodItem("蛋　50克",F_Type.OK),
            new WordOptionFoodItem("海参　150克", F_Type.OK),
            new WordOptionFoodItem("海蜇　300克", F_Type.OK),
            new WordOptionFoodItem("扇贝　150克", F_Type.OK),
            new WordOptionFoodItem("牡蛎　150克", F_Type.OK),
            new WordOptionFoodItem("蛤蜊　200克", F_Type.OK),
            new WordOptionFoodItem("虾仁　200克",F_Type.OK),
        } ),
    };

    /**
     * One group: its title text, the drawable for its icon and its items in display order.
     */
    public static class WordOptionFood{
        public String name;
        public int iconID;
        public WordOptionFoodItem[] foodItems;
        public WordOptionFood(String name,int iconID,WordOptionFoodItem[] foodItems){
            this.name=name;
            this.iconID=iconID;
            this.foodItems=foodItems;
        }
    }
    /**
     * One line inside a group. f_type chooses between the plain caption (NONE) and the marked OK
     * or BAD line.
     */
    public static class WordOptionFoodItem{
        public enum F_Type{
            OK,BAD,NONE
        }
        public String name;
        public F_Type f_type;
        public WordOptionFoodItem(String name,F_Type f_type){
            this.name=name;
            this.f_type=f_type;
        }
    }
    /**
     * A plain name and text pair, filled only through its constructor.
     */
    public static class WordOption{
        public String name;
        public String txt;
        public WordOption(String name,String txt){
            this.name=name;
            this.txt=txt;
        }
    }
}
