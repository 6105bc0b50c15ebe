/*
 * Shows today's diary items for the current user in up to three list sections, placing each item
 * by the first two digits of its item number. onResume rebuilds everything through initListView,
 * so the lists are reloaded each time the screen comes back to the foreground. A tap toggles an
 * item's completion flag and saves it through BLLUsrDiaryCheck.edit. It then reloads the item
 * through BLLUsrDiaryItem, refreshes the adapter and calls setScore. Smoking and weight items
 * complete only after their dialog submits. Leaving needs confirmation in a dialog, and onDestroy
 * reloads data through InitNET on a background thread.
 */
package com.wellatro.hmsapp.care.ui.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryCheck;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.common.DiaryVo;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.diary.dialog.D401_WeightDialog;
import com.wellatro.hmsapp.care.ui.diary.dialog.D701_SmokeDialog;
import com.wellatro.hmsapp.care.ui.estimate.M_EstimateDialog4;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.ListViewUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.util.ArrayList;
import java.util.List;

/***
 * 功能ID：DT103
 * 功能描述：每日日记
 */
public class DT103_DiaryActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used for dialogs, toasts and the rewarding helper, so
     * it is null until onCreate runs.
     */
    Context mContext;

    // 显示页面布局控件
    private LinearLayout tv_diary0;
    /**
     * tv_diary0 and tv_diary00 are hidden on every rebuild, while the other three sections are
     * shown only when their list has items.
     */
    private LinearLayout tv_diary00;
    private LinearLayout tv_diary1, tv_diary2,tv_diary3;

    //显示列表
    private DT103_ItemCellAdapter mAdapter0, mAdapter1, mAdapter2,mAdapter3;
    private List<DiaryVo> dList0, dList1, dList2, dList3;
    /**
     * The item most recently tapped; setScore and the dialog callbacks read this field instead of
     * taking a parameter, so each handler assigns it before calling them.
     */
    private DiaryVo dVo;

    /**
     * Obtained once in initView; setScore adds points through it.
     */
    private RewardingRule rewardingRule;

    //取消完成的条目
    private List<String> itemClickNOList = new ArrayList<>();

    //点击过的条目
    private List<String> itemClickList = new ArrayList<>();

    //当天的全部日记条目
    private List<DiaryVo> dList;

    //bll
    private BLLUsrDiaryCheck bllUsrDiaryCheck = new BLLUsrDiaryCheck(this);
    /**
     * These helpers are built during construction with the activity itself, before onCreate has
     * run.
     */
    private BLLUsrDiaryItem bllUsrDiaryItem = new BLLUsrDiaryItem(this);
    private BLLUsrCache bllUsrCache = new BLLUsrCache(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up the section views with
        // findViewById.
        setContentView2Base(R.layout.dt103_diary);
        mContext = this;
        // 初始化画面
        initView();
    }

    /***
     * 初始化画面
     */
    private void initView() {
        //标题栏
        setTitle(R.string.diary_title1);
        setToolBarLeftButtonByString(R.string.head_return);

        tv_diary0 = (LinearLayout) findViewById(R.id.tv_diary0);
        tv_diary1 = (LinearLayout) findViewById(R.id.tv_diary1);
        tv_diary2 = (LinearLayout) findViewById(R.id.tv_diary2);
        tv_diary3=(LinearLayout)findViewById(R.id.tv_diary3);
        tv_diary00 = (LinearLayout) findViewById(R.id.tv_diary00);


        rewardingRule = RewardingRule.getInstance(mContext);
    }

    /**
     * 初始化日记
     */
    private void initListView() {
        // 过渡弹出框
        String vision_plan_flg = bllUsrCache.getUsrCacheValue(userSysID, "HealthPlan_Finish_Flg", "0");
        // Because initListView runs on every onResume, the transition dialog appears on each
        // resume while this flag is "0".
        if (vision_plan_flg.equals("0")) {
            M_EstimateDialog4 dialog = new M_EstimateDialog4(this);
            dialog.show();
        }

        // Both tracking lists are replaced on each rebuild, so they only cover taps since the last
        // resume.
        itemClickNOList = new ArrayList<>();
        itemClickList = new ArrayList<>();

        // Today's items are loaded again on every rebuild, and the three section lists are rebuilt
        // from this result below.
        dList = bllUsrDiaryItem.getDiaryDayVo(userSysID, DateUtil.getTodayDate());

        dList1 = new ArrayList<DiaryVo>();
        dList2 = new ArrayList<DiaryVo>();
        dList3 = new ArrayList<DiaryVo>();

        for (DiaryVo dVo : dList) {
            // 看见就算
            if (dVo.getItemNo().equals("0521")) {
                // Item 0521 is saved through edit just by being listed, with the completion state
                // it was loaded with; setScore never awards points for it.
                bllUsrDiaryCheck.edit(dVo, userSysID, DateUtil.getTodayDate());
            }
            // Prefix 01 goes to section one; 02, 05, 06 and 07 go to section two; 08 and 09 go to
            // section three. The prefixes do not overlap, so an item joins at most one list, and
            // an item such as 0301 joins none and is not shown.
            if (dVo.getItemNo().startsWith("01")) {
                dList1.add(dVo);
            }
            if (dVo.getItemNo().startsWith("02") || dVo.getItemNo().startsWith("05") || dVo.getItemNo().startsWith("06") || dVo.getItemNo().startsWith("07")) {
                dList2.add(dVo);
            }
            if (dVo.getItemNo().startsWith("08") || dVo.getItemNo().startsWith("09")) {
                dList3.add(dVo);
            }
        }

        tv_diary0.setVisibility(LinearLayout.GONE);
        tv_diary00.setVisibility(LinearLayout.GONE);


        if (dList1.size() > 0) {
            mAdapter1 = new DT103_ItemCellAdapter(this, dList1, sysConfig.getScreenWidth());
            ListView diarylist1 = (ListView) findViewById(R.id.diarylist1);
            diarylist1.setAdapter(mAdapter1);
            diarylist1.setDividerHeight(0);

            diarylist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // arg2 is the tapped row position, used both to read the item and to write the
                    // refreshed item back.
                    dVo = dList1.get(arg2);

                    //改变完成状态
                    if (dVo.getIsComplete().equals("0")) {
                        dVo.setIsComplete("1");
                    } else {
                        //取消完成
                        dVo.setIsComplete("0");
                        // An item switched off is recorded only once in itemClickNOList, however
                        // many times it is toggled.
                        if (!DoArrayUtil.isInList(dVo.getItemNo(), itemClickNOList)) {
                            itemClickNOList.add(dVo.getItemNo());
                        }
                    }
                    //事件
                    bllUsrDiaryCheck.edit(dVo, userSysID, DateUtil.getTodayDate());
                    // The state is saved first. getTitleByItemNo then returns the item to display,
                    // and that item replaces the row so the adapter redraws it.
                    dVo = bllUsrDiaryItem.getTitleByItemNo(dVo, null, userSysID);
                    dList1.set(arg2, dVo);
                    mAdapter1.notifyDataSetChanged();

                    //设置加分
                    setScore();
                    //记录点击的条目
                    itemClickList.add(dVo.getItemNo());

                }
            });
            // Runs after the adapter is set, so the height is taken from the rows just bound.
            ListViewUtil.setListViewHeightBasedOnChildren(diarylist1);
            tv_diary1.setVisibility(LinearLayout.VISIBLE);
        } else {
            tv_diary1.setVisibility(LinearLayout.GONE);
        }

        if (dList2.size() > 0) {
            mAdapter2 = new DT103_ItemCellAdapter(this, dList2, sysConfig.getScreenWidth());
            ListView diarylist2 = (ListView) findViewById(R.id.diarylist2);
            diarylist2.setAdapter(mAdapter2);
            diarylist2.setDividerHeight(0);

            diarylist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                    dVo = dList2.get(arg2);
                    // In this section 02 and 07 items toggle directly and 06 items go through the
                    // smoke dialog. A 05 item matches neither branch, so a tap only records it in
                    // itemClickList.
                    if (dVo.getItemNo().equals("0901") || dVo.getItemNo().startsWith("07")
                            || dVo.getItemNo().startsWith("01") || dVo.getItemNo().startsWith("02")) {
                        //改变完成状态-非负荷事件 直接点击完成
                        if (dVo.getIsComplete().equals("0")) {
                            dVo.setIsComplete("1");
                            // Item 0221 also moves the ContinueQuitDrinkDays cache counter up on
                            // completion and down on un-completion, so the counter follows each
                            // toggle.
                            if (dVo.getItemNo().equals("0221")) {
                                bllUsrCache.editUsrCacheAdd(userSysID, "ContinueQuitDrinkDays");
                            }
                        } else {
                            //取消完成
                            dVo.setIsComplete("0");
                            if (dVo.getItemNo().equals("0221")) {
                                bllUsrCache.editUsrCacheSub(userSysID, "ContinueQuitDrinkDays");
                            }
                            if (!DoArrayUtil.isInList(dVo.getItemNo(), itemClickNOList)) {
                                itemClickNOList.add(dVo.getItemNo());
                            }
                        }
                        //事件
                        bllUsrDiaryCheck.edit(dVo, userSysID, DateUtil.getTodayDate());
                        dVo = bllUsrDiaryItem.getTitleByItemNo(dVo, null, userSysID);
                        dList2.set(arg2, dVo);
                        mAdapter2.notifyDataSetChanged();
                        //设置得分
                        setScore();
                    } else {
                        //吸烟事件 需要点击后弹框确认量之后才完成
                        if (dVo.getItemNo().startsWith("06")) {
                            // Nothing changes on the tap itself apart from the itemClickList entry
                            // added after the dialog opens. The callback later works on the dVo
                            // field and the final arg2 captured here.
                            D701_SmokeDialog smokeDialog = new D701_SmokeDialog(mContext, new D701_SmokeDialog.SmokeClick() {
                                @Override
                                public void dialogSubmit(UsrDiarySmoke tempSmoke) {
                                    //设置自己状态为完成
                                    dVo.setIsComplete("1");
                                    //设置每次吸烟量积分结算
                                    dVo.setScore(bllUsrDiaryItem.getSmokeScore(userSysID, tempSmoke.getSmokeCount(), dVo.getItemNo()));
                                    //设置得分
                                    setScore();
                                    //更新日志
                                    bllUsrDiaryCheck.edit(dVo, userSysID, DateUtil.getTodayDate());
                                    // Before this, the smoke score is computed from the entered
                                    // count and item number, stored on the item and saved. The
                                    // refreshed item then replaces row arg2.
                                    dVo = bllUsrDiaryItem.getTitleByItemNo(dVo, null, userSysID);
                                    dList2.set(arg2, dVo);
                                    mAdapter2.notifyDataSetChanged();
                                    setScore();
                                }

                                @Override
                                public void dialogReturn(UsrDiarySmoke tempSmoke) {

                                }
                            });
                            smokeDialog.show();
                        }
                    }
                    //记录点击的条目
                    itemClickList.add(dVo.getItemNo());
                }
            });
            ListViewUtil.setListViewHeightBasedOnChildren(diarylist2);
            tv_diary2.setVisibility(LinearLayout.VISIBLE);
        } else {
            tv_diary2.setVisibility(LinearLayout.GONE);
        }

        if(dList3.size()>0){
            mAdapter3 = new DT103_ItemCellAdapter(this, dList3, sysConfig.getScreenWidth());
            ListView diarylist3 = (ListView) findViewById(R.id.diarylist3);
            diarylist3.setAdapter(mAdapter3);
            diarylist3.setDividerHeight(0);

            diarylist3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                    dVo = dList3.get(arg2);
                    // Among section three's 08 and 09 items, only 0901 passes this test and
                    // toggles directly; 0801 opens the weight dialog, and any other 08 or 09 item
                    // only gets recorded in itemClickList.
                    if (dVo.getItemNo().equals("0901") || dVo.getItemNo().startsWith("07")
                            || dVo.getItemNo().startsWith("01") || dVo.getItemNo().startsWith("02")) {
                        //改变完成状态-非负荷事件 直接点击完成
                        if (dVo.getIsComplete().equals("0")) {
                            dVo.setIsComplete("1");
                        } else {
                            //取消完成
                            dVo.setIsComplete("0");
                            if (!DoArrayUtil.isInList(dVo.getItemNo(), itemClickNOList)) {
                                itemClickNOList.add(dVo.getItemNo());
                            }
                        }
                        //事件
                        bllUsrDiaryCheck.edit(dVo, userSysID, DateUtil.getTodayDate());
                        dVo = bllUsrDiaryItem.getTitleByItemNo(dVo, null, userSysID);
                        dList3.set(arg2, dVo);
                        mAdapter3.notifyDataSetChanged();
                        //设置得分
                        setScore();
                    } else {
                        //体重事件 需要点击后弹框确认之后才完成
                        if (dVo.getItemNo().equals("0801")) {
                            // Weight item 0801 completes only when the dialog submits.
                            D401_WeightDialog weightDialog = new D401_WeightDialog(mContext, new D401_WeightDialog.WeightDialogClick() {
                                @Override
                                public void dialogSubmit(BLLUsrDiaryWeight.MedalType medalType) {
                                    //奖章状态控制
                                    if(medalType== BLLUsrDiaryWeight.MedalType.UP){
                                        // UP and DOWN each show a toast; any other medal type
                                        // still completes the item, but without a toast.
                                        Toast.makeText(mContext, "成功增加了体重！", Toast.LENGTH_SHORT).show();
                                    }else if(medalType== BLLUsrDiaryWeight.MedalType.DOWN){
                                        Toast.makeText(mContext, "成功减轻了体重！", Toast.LENGTH_SHORT).show();
                                    }
                                    //设置自己状态为完成
                                    dVo.setIsComplete("1");
                                    //更新日志
                                    bllUsrDiaryCheck.edit(dVo, userSysID, DateUtil.getTodayDate());
                                    dVo = bllUsrDiaryItem.getTitleByItemNo(dVo, null, userSysID);

                                    // The row is replaced only after edit has saved the completed
                                    // state, so the redrawn row matches what was stored.
                                    dList3.set(arg2, dVo);
                                    mAdapter3.notifyDataSetChanged();
                                    //设置得分
                                    setScore();
                                }

                                @Override
                                public void dialogReturn(boolean isNull) {

                                }
                            });
                            weightDialog.show();
                        }
                    }
                    //记录点击的条目
                    itemClickList.add(dVo.getItemNo());
                }
            });
            ListViewUtil.setListViewHeightBasedOnChildren(diarylist3);
            tv_diary3.setVisibility(LinearLayout.VISIBLE);
        } else {
            tv_diary3.setVisibility(LinearLayout.GONE);
        }

    }

    /***
     * 当前条目加分
     */
    private void setScore() {
        // Points need a non-blank token, an item other than 0521, and isTodayShow returning false
        // for "is_today_update" plus the item number, for example is_today_update0101. When all
        // three hold, rewardingRule gets 3 points for that item.
        if (!BaseUtil.isSpace(sysConfig.getToken())) {
            if (!dVo.getItemNo().equals("0521")) {
                /*今天还没有领取奖励*/
                if (!sysConfig.isTodayShow("is_today_update" + dVo.getItemNo())) {
                    rewardingRule.addPoint(dVo.getItemNo(), 3L);
                }
            }
        }

    }


    @Override
    protected void onResume() {
        // The lists are rebuilt here rather than in onCreate, so changes saved elsewhere show up
        // whenever the screen returns.
        super.onResume();
        // 刷新列表
        initListView();
    }

    /*
     * 退出页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出页面的时候 调用缓存重载
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reload runs on its own thread, so onDestroy returns without waiting for
                // InitNET.init to finish.
                InitNET initNET = new InitNET(mContext);
                initNET.init(sysConfig);
            }
        }).start();
    }

    /*
     * 返回键按下
     */
    @Override
    public void leftButtonClick() {
        // The back button does not close the screen directly; close runs only when
        // DT103_DiaryDialog calls dialogSubmit.
        DT103_DiaryDialog diaryDialog = new DT103_DiaryDialog(mContext, new DT103_DiaryDialog.DiaryClick() {
            @Override
            public void dialogSubmit() {
                close();
            }
        });
        diaryDialog.show();
    }
}
