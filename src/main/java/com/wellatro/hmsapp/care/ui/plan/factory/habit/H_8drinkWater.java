package com.wellatro.hmsapp.care.ui.plan.factory.habit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.bll.BLLUsrAlarm;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.component.P103_ExplainView;
import com.wellatro.hmsapp.care.ui.plan.component.P105_ClockItemContainer;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.List;

/**
 * 喝水建议
 */
public class H_8drinkWater extends LinearLayout{
    /**
     * Diary item number used to look up this user's drinking-water item. The explanation view is
     * built only when that item exists.
     */
    private static final String ItemNo="0201";

    private LinearLayout alarmLayout=null;
    private List<UsrAlarm> usrAlarms=null;

    private BLLUsrAlarm bllAlarm=null;

    private String[] WO1={"目标：","健康成人每天需要水2500毫升，一半从食物获取，一半通过饮水（1200毫升）。长期饮水不足容易引发尿路结石，损害肾脏；影响脂肪代谢，容易发胖；影响皮肤。"};

    public H_8drinkWater(Context context) {
        super(context);
        setOrientation(VERTICAL);

        BLLUsrDiaryItem bllitem=new BLLUsrDiaryItem(context);

        UsrDiaryItem item=bllitem.getItemByItemNo(SysConfig.getConfig(context).getUserID_(), ItemNo);

        // With no diary item, no explanation is added. The target text is appended to the "目标："
        // label, so WO1[0] becomes the label followed by getTargetItem(). WO1 is per instance, so
        // each new view starts from the bare label.
        if(item!=null){
            WO1[0]+=item.getTargetItem();
            addView(new P103_ExplainView(context, WO1));
        }
        // 喝水提醒列表，由 resetClock 填入
        bllAlarm=new BLLUsrAlarm(context);
        alarmLayout=new LinearLayout(context);
        addView(alarmLayout);
    }


    public void resetClock(int userSysID){
        alarmLayout.removeAllViews();

        usrAlarms=bllAlarm.getByCateID("22", userSysID);

        /** 喝水提醒 */
        P105_ClockItemContainer p105_ClockItemContainer=new P105_ClockItemContainer(getContext(), usrAlarms,"尚未设置");
        alarmLayout.addView(p105_ClockItemContainer);
    }
}
