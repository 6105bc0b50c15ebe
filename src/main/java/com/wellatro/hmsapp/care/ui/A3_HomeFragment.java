/*
 * Builds and runs the app's home screen, which holds a banner, a weather strip, a live step count,
 * a four-card cover flow and four info tiles. The tiles cover daily advice, seasonal food, the
 * current solar term and the latest digest. onActivityCreated creates the BLL helpers, then
 * _initView sizes views from the screen width, loads local data into the tiles and wires click
 * handlers, most of which send a tracking event before navigating. Slow work runs on plain threads
 * or in util classes that are handed myHandler, and their success messages come back through
 * handleMessage, which redraws only the matching part. Fields such as lstPo, ssdPo, solarName,
 * digistTitle and first_estimate_time carry state between these paths, and onDestroyView ends the
 * repeating step message and releases bitmaps and the carousel.
 */
package com.wellatro.hmsapp.care.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.CoverFlowAdapter;
import com.wellatro.hmsapp.CoverFlowView;
import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.bll.BLLLibSeasonFood;
import com.wellatro.hmsapp.care.bll.BLLLibSolarDate;
import com.wellatro.hmsapp.care.bll.BLLLibSolarTerms;
import com.wellatro.hmsapp.care.bll.BLLSysSendDigest;
import com.wellatro.hmsapp.care.bll.BLLSysTopAdvertising;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.LibSolarDate;
import com.wellatro.hmsapp.care.entity.LibSolarTerms;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.entity.common.WeatherInfo;
import com.wellatro.hmsapp.care.net.DataSysTopAdvertisingNET;
import com.wellatro.hmsapp.care.net.DataUsrAccessTrackingNET;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.diary.DT103_DiaryActivity;
import com.wellatro.hmsapp.care.ui.diary.DT104_DiaryResultActivity;
import com.wellatro.hmsapp.care.ui.diary.util.PedometerUtil;
import com.wellatro.hmsapp.care.ui.estimate.H0_UserInfoActivity;
import com.wellatro.hmsapp.care.ui.estimate.MenuGeneralDialog;
import com.wellatro.hmsapp.care.ui.estimate.StepDialog;
import com.wellatro.hmsapp.care.ui.front.qt.Q001_TodaySuggestDialog;
import com.wellatro.hmsapp.care.ui.front.qt.Q010_SolarTermActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q011_DigestActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q013_WebViewActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q014_NutritionActivity;
import com.wellatro.hmsapp.care.ui.front.qt.util.DoImageUtil;
import com.wellatro.hmsapp.care.ui.front.util.DoFrontRequestUtil;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.ui.physique.PhysiqueTestActivity;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.WeatherUtil;
import com.wellatro.hmsapp.care.util.widget.viewflow.CircleFlowIndicator;
import com.wellatro.hmsapp.care.util.widget.viewflow.ImageAdapter;
import com.wellatro.hmsapp.care.util.widget.viewflow.ViewFlow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 程序首页
 */
public class A3_HomeFragment extends BaseNewFragment {

	/**
	 * Header artwork proportions used by _initView to set the banner height as screenWidth / 640 *
	 * 261; a 1080-pixel-wide screen gets 1080 / 640 * 261 = 440.44, cast down to 440.
	 */
	private static final float HEAD_HEIGHT = 261f; // 首页头图高度
	private static final float HEAD_WIDTH = 640f; // 首页头图宽度
	
	/**
	 * Artwork size of one info tile and of its text area, in the same units; _initView scales all
	 * three by the real tile width so tile height and text weight keep these proportions.
	 */
	private static final float INFO_HEIGHT = 174f; // 首页信息块图标高度
	private static final float INFO_WIDTH = 481f; // 首页信息块图标宽度
	private static final float INFO_TEXT_WIDTH = 300f; // 首页信息块文本宽度
	
    /**
     * Delay between step-count redraws. _initView posts the first MSG_ANIM_INFO_CHANGE with this
     * delay and handleMessage re-posts it each time, so the count refreshes every 2000 ms until
     * onDestroyView removes the pending message.
     */
    private final static long DELAYMILLIS = 2000L;
    /**
     * Shares the switch in handleMessage with message codes from DoImageUtil, WeatherUtil and
     * RecommendFoodUtil, so it has to stay distinct from them.
     */
    public final static int MSG_ANIM_INFO_CHANGE = 20220; // 刷新步数

    private ViewFlow viewFlow;
    private CircleFlowIndicator viewflowindic;

    /**
     * Step-share texts built in _stepDialog; they are fields because the share button's callback
     * reads them later and puts them into the Intent as extras.
     */
    private String praise = "";
    private String item = "";
    private String item_text = "";

    private RelativeLayout top_layout_1, top_layout_2, top_layout_3, top_layout_4;
    private ImageView l_image2, l_image3, l_image4;
    private TextView top_content_1, top_content_2, top_content_3, top_content_4;
    /**
     * Solar term name saved by _setTopLayout3 so that _changeView3 can reload the same record when
     * the image request reports success.
     */
    private String solarName;

    /**
     * Digest title saved by _setTopLayout4 so that _changeView4 can reload the same record when
     * the image request reports success.
     */
    private String digistTitle;

    /**
     * Shows today's stored step string, rewritten by _doChangeStep on every tick of the two-second
     * loop and on resume.
     */
    private TextView txtView;// 自由行走步数

    private TextView cover0, cover1, cover2, cover3;
    private CoverFlowView<MyCoverFlowAdapter> mCoverFlowView; // coverflow显示图片

    private View timeAxle; // 带时间轴背景图片
    private LinearLayout timeAxleLayout; // 带时间轴布局
    private LinearLayout l_weather, l_step; // 天气，步数整块可点击区域
    /**
     * Cover-flow bitmaps in the order result, suggestion, plan, record; MyCoverFlowAdapter indexes
     * this list directly, so its position i is card i in topImageClicked, and onDestroyView
     * recycles every entry.
     */
    private ArrayList<Bitmap> imgList;

    private BLLLibSeasonFood bllLibSeasonFood = null;
    private BLLUsrDailyFood bllUsrDailyFood = null;
    private BLLLibSolarTerms bllLibSolarTerms = null;
    private BLLSysSendDigest bllSysSendDigest = null;
    private BLLLibSolarDate bllLibSolarDate = null;
    private BLLUsrCache bllUsrCache = null;
    private BLLUsrConstitutionResult bllUsrConstitutionResult = null;
    private BLLSysTopAdvertising bllSysTopAdvertising = null; // 顶部广告业务类
    private BLLUsrDiaryItem bllUsrDiaryItem = null; // 每日登记选择记录类
    /**
     * A blank value means no assessment is recorded. Every decision that depends on it reads it
     * again from the user cache first, so an assessment finished elsewhere takes effect without
     * rebuilding the fragment.
     */
    private String first_estimate_time;// 是否做过健康评估及测评日期

    private UsrDailyFood udf;
    /**
     * Current solar term, set in _initView only when today has a solar-date row and replaced by
     * _changeView3; while it is null, tile 3 gets no text, image or click handler.
     */
    private LibSolarTerms lstPo;

    /**
     * Digest shown in tile 4, loaded as the latest for today in _initView and replaced by title in
     * _changeView4.
     */
    private SysSendDigest ssdPo;
    /**
     * Constitution test result; when null, the card and banner handlers send the user to the test
     * instead of calling goFragment(3).
     */
    private UsrConstitutionResult ucrPo;

    private LinearLayout coverflowleft, coverflowright;

    /**
     * Filled from the local advertising table by _initBanner; the carousel click handler indexes
     * this same list, so it has to match what was handed to the ImageAdapter.
     */
    @SuppressWarnings("rawtypes")
    private List<SysTopAdvertising> bannerList; // 自定义首页顶部banner

    private TextView temperatureView, pm25View, t_weather;

    /**
     * Shared loader options for banners and tiles: one placeholder is shown while loading, for an
     * empty URI and on failure. Images decode as RGB_565 at exact scale and are cached in memory
     * and on disk.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.page_advice_ty)
            .showImageForEmptyUri(R.drawable.page_advice_ty)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .showImageOnFail(R.drawable.page_advice_ty)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * The layout is set and every BLL helper is created before _initView, because _initView reads
     * data through these helpers straight away.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView2Base(R.layout.a1_home_page);
        bllLibSeasonFood = new BLLLibSeasonFood(mContext);
        bllUsrDailyFood = new BLLUsrDailyFood(mContext);
        bllLibSolarTerms = new BLLLibSolarTerms(mContext);
        bllSysSendDigest = new BLLSysSendDigest(mContext);
        bllLibSolarDate = new BLLLibSolarDate(mContext);
        bllUsrCache = new BLLUsrCache(mContext);
        bllUsrConstitutionResult = new BLLUsrConstitutionResult(mContext);
        bllSysTopAdvertising = new BLLSysTopAdvertising(mContext);
        bllUsrDiaryItem = new BLLUsrDiaryItem(mContext);
        _initView();
    }

    /**
     * Binds and sizes views, loads local data for the tiles, wires handlers and starts the
     * once-a-day background refresh. Order matters: ssdPo and lstPo are loaded before
     * _setTopLayout3 and _setTopLayout4 near the end, and imgList is filled before the cover-flow
     * adapter is set.
     */
    private void _initView() {
    	// 首页头图自适应
    	setTopImg();
    	//判断是否已登陆,未登陆时显示注册按钮
    	if(BaseUtil.isSpace(sysConfig.getToken())){
    		// A blank token means the user is not logged in, so the toolbar's right button becomes
    		// the register button; onResume repeats this check and hides the button once a token
    		// exists.
    		setToolBarRightButtonByString0(R.string.head_register);
    	}
        viewFlow = (ViewFlow) getView().findViewById(R.id.viewflow);
        viewflowindic = (CircleFlowIndicator) getView().findViewById(R.id.viewflowindic);
        txtView = (TextView) getView().findViewById(R.id.f001_txt);
        top_layout_1 = (RelativeLayout) getView().findViewById(R.id.top_layout_1);
        top_layout_2 = (RelativeLayout) getView().findViewById(R.id.top_layout_2);
        top_layout_3 = (RelativeLayout) getView().findViewById(R.id.top_layout_3);
        top_layout_4 = (RelativeLayout) getView().findViewById(R.id.top_layout_4);
        l_image2 = (ImageView) getView().findViewById(R.id.l_image2);
        l_image3 = (ImageView) getView().findViewById(R.id.l_image3);
        l_image4 = (ImageView) getView().findViewById(R.id.l_image4);
        top_content_1 = (TextView) getView().findViewById(R.id.top_content_1);
        top_content_2 = (TextView) getView().findViewById(R.id.top_content_2);

        top_content_3 = (TextView) getView().findViewById(R.id.top_content_3);

        top_content_4 = (TextView) getView().findViewById(R.id.top_content_4);
        l_weather = (LinearLayout) getView().findViewById(R.id.l_weather);
        l_step = (LinearLayout) getView().findViewById(R.id.l_step);
        temperatureView = (TextView) getView().findViewById(R.id.a1_date);
        pm25View = (TextView) getView().findViewById(R.id.a1_week);
        t_weather = (TextView) getView().findViewById(R.id.t_weather);

        coverflowleft = (LinearLayout) getView().findViewById(R.id.coverflowleft);
        coverflowright = (LinearLayout) getView().findViewById(R.id.coverflowright);

        cover0 = (TextView) getView().findViewById(R.id.cover0);
        cover1 = (TextView) getView().findViewById(R.id.cover1);
        cover2 = (TextView) getView().findViewById(R.id.cover2);
        cover3 = (TextView) getView().findViewById(R.id.cover3);
        mCoverFlowView = (CoverFlowView<MyCoverFlowAdapter>) getView().findViewById(R.id.coverflow);

        timeAxle = getView().findViewById(R.id.layout_a1_banner);
        timeAxleLayout = (LinearLayout) getView().findViewById(R.id.timeAxleLayout);

        // 设置时间轴背景图片自适应
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) timeAxle.getLayoutParams();
        lp.height = (int)(sysConfig.getScreenWidth() / HEAD_WIDTH * HEAD_HEIGHT);
        timeAxle.setLayoutParams(lp);

        // The weather views are bound above this call; if no cached weather exists, it starts an
        // async request whose success message calls _setWeatherInfo again.
        _setWeatherInfo(); // 设置天气信息

        // Usable width drops a 30/320 margin and is halved for the two-column grid. On a
        // 1080-pixel screen, 1080 * 30 / 320 = 101 in integer math and 1080 - 101 = 979, halved to
        // 489. Tile height is then 489 / 481 * 174 = 176.9, cast to 176, and text weight is 489 /
        // 481 * 300 = 304.99, cast to 304.
        int swidth = sysConfig.getScreenWidth() - sysConfig.getScreenWidth()
                * 30
                / 320;
        swidth = swidth / 2;
        int sh = (int) (swidth / INFO_WIDTH * INFO_HEIGHT);
        int stw = (int) (swidth / INFO_WIDTH * INFO_TEXT_WIDTH);

        // All four tiles get the same height so the grid rows line up.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) top_layout_1
                .getLayoutParams();
        lp1.height = sh;
        top_layout_1.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) top_layout_2
                .getLayoutParams();
        lp2.height = sh;
        top_layout_2.setLayoutParams(lp2);

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) top_layout_3
                .getLayoutParams();
        lp3.height = sh;
        top_layout_3.setLayoutParams(lp3);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) top_layout_4
                .getLayoutParams();
        lp4.height = sh;
        top_layout_4.setLayoutParams(lp4);

        LinearLayout.LayoutParams lpt1 = (LinearLayout.LayoutParams) top_content_1
                .getLayoutParams();
        // The scaled text width is applied as a layout weight, not a width, so its effect is
        // relative to the other weights in the same row.
        lpt1.weight = stw;

        top_content_1.setLayoutParams(lpt1);

        LinearLayout.LayoutParams lpt2 = (LinearLayout.LayoutParams) top_content_2
                .getLayoutParams();
        lpt2.weight = stw;
        top_content_2.setLayoutParams(lpt2);

        LinearLayout.LayoutParams lpt3 = (LinearLayout.LayoutParams) top_content_3
                .getLayoutParams();
        lpt3.weight = stw;
        top_content_3.setLayoutParams(lpt3);

        LinearLayout.LayoutParams lpt4 = (LinearLayout.LayoutParams) top_content_4
                .getLayoutParams();
        lpt4.weight = stw;
        top_content_4.setLayoutParams(lpt4);
        // 第一次使用弹出健康指导对话框
        if (sysConfig.getCustomConfig("ConfigIsHealthGuide", "0").equals("0")) {
            new A1_Dialog(getActivity(),
                    new A1_Dialog.A1DialogClick() {

                        @Override
                        public void dialogSubmit() {
                            // Submitting the guide opens H0_UserInfoActivity and then calls
                            // close() on this screen.
                            Intent intent = new Intent(mContext,
                                    H0_UserInfoActivity.class);
                            startActivity(intent);
                            close();
                        }
                    }).show();
            sysConfig.setCustomConfig("ConfigIsHealthGuide", "1");
            // The return value is discarded here; _stepDialog checks the same key before showing
            // the step dialog.
            sysConfig.isTodayShow("config_is_today_step_dialog");
        }
        // 最新推送详情
        ssdPo = bllSysSendDigest.getSysSendDigestLatest(mContext,
                DateUtil.getTodayDate());

        // 24节气信息
        LibSolarDate lsdPo = bllLibSolarDate.getLibSolarDate(DateUtil
                .getTodayDate());
        // With no solar-date row for today, lstPo is not assigned here and _setTopLayout3 skips
        // the solar-term tile.
        if (lsdPo != null) {
            lstPo = bllLibSolarTerms.getLibSolarTerms(mContext,
                    lsdPo.getSolarName());
        }
        // 是否做过健康评估及测评日期
        first_estimate_time = bllUsrCache.getUsrCacheValue(userSysID,
                "FirstAssessmentTime");

        // Chooses carousel or fixed banner from the locally stored ads; newer ads fetched by
        // _refreshBanner rebuild it later through MSG_SUCCESS_ADVERTISING.
        _initBanner(); // 初始化广告条

        // 定时刷新步数
        myHandler.sendEmptyMessageDelayed(MSG_ANIM_INFO_CHANGE, DELAYMILLIS);

        // 点击步数区域跳转
        l_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点
                CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,
                        "WalkCount_Mainpage");
                Intent intent = new Intent(getActivity(),
                        A2_HomeActivity.class);
                startActivity(intent);
            }
        });

        // MyCoverFlowAdapter.getCount returns 4, matching the four bitmaps decoded here; the list
        // must be complete before setAdapter below, since getImage reads it by index.
        imgList = new ArrayList<Bitmap>();
        Bitmap tmpb = BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_health_result);
        imgList.add(tmpb);

        tmpb = BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_health_suggest);
        imgList.add(tmpb);

        tmpb = BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_health_plan);
        imgList.add(tmpb);

        tmpb = BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_health_record);
        imgList.add(tmpb);
        // coverflow 初始化
        MyCoverFlowAdapter adapter = new MyCoverFlowAdapter();
        mCoverFlowView.setAdapter(adapter);
        // Selection starts on the last card; invalidationCompleted below sets it back to card 0.
        mCoverFlowView.setSelection(3);
        mCoverFlowView
                .setCoverFlowListener(new CoverFlowView.CoverFlowListener<MyCoverFlowAdapter>() {

                    @Override
                    public void imageOnTop(
                            CoverFlowView<MyCoverFlowAdapter> coverFlowView,
                            int position, float left, float top, float right,
                            float bottom) {
                        // Keeps the four dot indicators in step with whichever card is on top.
                        setCover(position);
                    }

                    @SuppressWarnings("rawtypes")
                    @Override
                    public void topImageClicked(
                            CoverFlowView<MyCoverFlowAdapter> coverFlowView,
                            int position) {
                        Log.v("home", "topImageClicked" + position);
                        // Read again on each click, so the gates below see an assessment finished
                        // since the fragment was built.
                        first_estimate_time = bllUsrCache.getUsrCacheValue(
                                userSysID, "FirstAssessmentTime");
                        // Card 0: with no assessment recorded, the user goes to
                        // H0_UserInfoActivity and close() is called; otherwise goFragment(1).
                        if (position == 0) {
                            // 埋点
                            CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "HealthTest_Scroll");
                            if (BaseUtil.isSpace(first_estimate_time)) {
                                Intent intent = new Intent(mContext,
                                        H0_UserInfoActivity.class);
                                startActivity(intent);
                                close();
                            } else {
                                goFragment(1);
                            }
                        }
                        // Card 1: a null constitution result opens PhysiqueTestActivity and calls
                        // close(); otherwise goFragment(3).
                        if (position == 1) {
                            // 埋点
                            CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "ChineseMedicine_Scroll");
                            ucrPo = bllUsrConstitutionResult
                                    .getUsrConstitutionResult(userSysID);
                            if (ucrPo == null) {
                                Intent intent = new Intent(mContext,
                                        PhysiqueTestActivity.class);
                                startActivity(intent);
                                close();
                            } else {
                                goFragment(3);
                            }
                        }
                        // Cards 2 and 3 share one gate. Without an assessment they show a
                        // two-button dialog whose first button does nothing and whose second opens
                        // H0_UserInfoActivity and calls close(). With an assessment, card 2 goes
                        // to goFragment(4) and card 3 to the diary.
                        if (position == 2) {
                            // 埋点
                            CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Plan_Scroll");
                            if (BaseUtil.isSpace(first_estimate_time)) {
                                // 请先完成健康评估，我们将据此为你量身订制健康改善计划
                                MenuGeneralDialog mgdialog = new MenuGeneralDialog(
                                        getActivity(), "请先完成健康评估，我们将据此为你量身订制健康改善计划。",
                                        "以后再说", "现在就去", new MenuGeneralDialog.MenuGeneralClick() {

                                            @Override
                                            public void btnClick() {
                                            }
                                        }, new MenuGeneralDialog.MenuGeneralClick() {

                                    @Override
                                    public void btnClick() {
                                        // 跳转到健康评估
                                        Intent intent = new Intent(mContext,
                                                H0_UserInfoActivity.class);
                                        startActivity(intent);
                                        close();
                                    }
                                });
                                mgdialog.show();
                            } else {
                                // 跳转健康计划
                                goFragment(4);
                            }
                        }
                        if (position == 3) {
                            // 埋点
                            CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Record_Scroll");
                            if (BaseUtil.isSpace(first_estimate_time)) {
                                // 请先完成健康评估，我们将据此为你量身订制健康改善计划
                                MenuGeneralDialog mgdialog = new MenuGeneralDialog(
                                        getActivity(), "请先完成健康评估，我们将据此为你量身订制健康改善计划。",
                                        "以后再说", "现在就去", new MenuGeneralDialog.MenuGeneralClick() {

                                            @Override
                                            public void btnClick() {
                                            }
                                        }, new MenuGeneralDialog.MenuGeneralClick() {

                                    @Override
                                    public void btnClick() {
                                        // 跳转到健康评估
                                        Intent intent = new Intent(mContext,
                                                H0_UserInfoActivity.class);
                                        startActivity(intent);
                                        close();
                                    }
                                });
                                mgdialog.show();
                            } else {
                                // 打开监测详情
                                try {
                                    // Before the diary opens, today's stored step count, "1" when
                                    // absent, is passed to PedometerUtil.refurbishSteps with
                                    // today's date; any exception there is discarded and the diary
                                    // still opens.
                                    String step = sysConfig
                                            .getCustomConfig("ConfigSteps"
                                                            + DateUtil.getToday(),
                                                    "1");
                                    PedometerUtil
                                            .refurbishSteps(
                                                    mContext,
                                                    DoNumberUtil
                                                            .intNullDowith(step),
                                                    DateUtil.getTodayDate());
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(mContext,
                                        DT103_DiaryActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void invalidationCompleted() {
                        // Whenever the cover flow finishes invalidating, the selection goes back
                        // to card 0.
                        mCoverFlowView.setSelection(0);
                    }
                });

        // Tile 1 needs no data and is always clickable, unlike tiles 2 to 4, which get handlers
        // only when their data exists.
        top_layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点
                CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Advise_Grid");
                Intent intent = new Intent(mContext,
                        Q001_TodaySuggestDialog.class);
                startActivity(intent);
            }
        });
        // 用户是否有时令食材数据(如果没有则获取服务端数据)
        if (BaseUtil.isSpace(bllUsrDailyFood.getUsrDailyFoodByMonth(DateUtil
                .getMonth()))) {
            // With no seasonal-food data for this month, RecommendFoodUtil fetches it and posts
            // MSG_FRONT_REFRESH_MONTHFOOD_SUCCESS to myHandler, which then calls _setTopLayout2;
            // with data present, the tile is filled right away.
            RecommendFoodUtil.refreshMonthFood(userSysID, sex, mContext,
                    myHandler);
        } else {
            _setTopLayout2();// 设置营养推荐
        }
        // Tiles 3 and 4 use lstPo and ssdPo, loaded earlier in this method.
        _setTopLayout3();
        _setTopLayout4();
        // 埋点
        CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Use_APP");

        // 当天是否已更新(每天首次进入时自动拉取)
        if (!sysConfig.isTodayShow("is_today_update")) {
            // 开启线程进行刷新数据
            new Thread(new Runnable() {
                // Runs only when the is_today_update check reports today has not been handled. The
                // calls run one after another on this background thread in the order below, none
                // of them waiting for the UI.
                @Override
                public void run() {
                    _doSetStepsYes(); // 更新昨日走步数
                    _refreshBanner(); // 刷新首页顶部banner
                    _initDish(); // 刷新首页推荐菜谱
                    setSuggestion(); // 待办提示
                    InitNET initNET = new InitNET(mContext);
                    initNET.getDigest(sysConfig); // 刷新三步走digest
                    initNET.sendAccessTracking(sysConfig); //发送使用时长埋点信息
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 初始化验证
        new Thread(new Runnable() {
            @Override
            public void run() {
                // InitNET.init runs on a new thread at every resume, off the main thread; nothing
                // in onResume waits for it.
                InitNET initNET = new InitNET(mContext);
                initNET.init(sysConfig);
            }
        }).start();

        // Redraws the step count at once rather than waiting up to two seconds for the next loop
        // message.
        _doChangeStep(); // 更新步数

        // 当天未上传时提交使用时长活跃数据
        String date = sysConfig.getCustomConfig("config_active_tracking_upload_time", "1970-01-01");
        // The active-usage upload runs only when the stored upload date string differs from
        // today's string.
        if (!DateUtil.getToday().equals(date)) {
            DataUsrAccessTrackingNET dataUsrAccessTrackingNET = new DataUsrAccessTrackingNET(mContext);
            dataUsrAccessTrackingNET.uploadActive(sysConfig);
        }
        
        //判断是否已登陆,未登陆时显示注册按钮
        if(BaseUtil.isSpace(sysConfig.getToken())){
    		setToolBarRightButtonByString0(R.string.head_register);
    	}else{
    		// With a token present, the right button is hidden, undoing the register button that
    		// _initView may have set.
    		setToolBarRightButtonGone();
    	}
        // Called on every resume; _stepDialog returns early unless all of its conditions hold.
        _stepDialog();
    }

    /**
     * 刷新banner(文字、图片)
     */
    private void _refreshBanner() {
        //1.刷新banner文字
        DataSysTopAdvertisingNET sysTopAdvertisingNET = new DataSysTopAdvertisingNET(mContext);
        // Text and images refresh separately: this NET call handles the text part, and DoImageUtil
        // posts MSG_SUCCESS_ADVERTISING to myHandler, which rebuilds the banner through
        // _initBanner.
        sysTopAdvertisingNET.init(sysConfig);

        //2.刷新banner图片
        DoImageUtil.refreshImageAdvertising(mContext, myHandler);
    }

    private void _initDish() {
        // The local udf shadows the field, so this background lookup leaves tile 2's data
        // unchanged; a dish request is sent only when a food exists for today's month and day.
        UsrDailyFood udf = bllUsrDailyFood.getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay());
        if (udf != null) {
            // 刷新今日时令
            InitNET initNET = new InitNET(mContext);
            initNET.getDishNew(sysConfig, udf.getFoodName());
        }
    }

    private void _stepDialog() {
        // 如果当前时间超过21点
        Date dates = new Date();
        // Every condition must hold for the dialog: the local hour is 21 or later, the user-cache
        // flag isNeedShareStepsAlarm is "0" (also the default when missing), and isTodayShow for
        // config_is_today_step_dialog returns false. At 20:59 it returns at once; at 21:05 it goes
        // on to the next checks.
        if (dates.getHours() < 21) {
            return;
        }
        // 提醒过或者分享过
        if (!bllUsrCache.getUsrCacheValue(sysConfig.getUserID_(),
                "isNeedShareStepsAlarm", "0").equals("0")) {
            return;
        }
        // 当天是否已经提醒过
        if (sysConfig.isTodayShow("config_is_today_step_dialog")) {
            return;
        }
        // Today's stored step string, "1" when absent, is converted to int and then turned into
        // distance and calorie text by PedometerUtil.
        int today = DoNumberUtil.intNullDowith(sysConfig.getCustomConfig(
                "ConfigSteps" + DateUtil.getToday(), "1"));
        String distance = "约" + PedometerUtil._calculateDistanceFloat(today) + "公里";
        String ca = "消耗了" + PedometerUtil._calculateCalorie(today) + "卡路里";
        item = "在行走间 感受改善健康的乐趣";
        praise = "今天走了" + today + "步";
        item_text = distance + "\n" + ca;
        // With 5000 steps, praise becomes 今天走了5000步 and the notice adds the distance text, a
        // comma, the calorie text and the share question; item and item_text are kept for the
        // share extras.
        String notice = praise + distance + "," + ca + ",想分享给朋友？";
        // 暂不需要、立即分享
        StepDialog mgdialog = new StepDialog(getActivity(), notice,
                "暂不需要", "立即分享", new StepDialog.MenuGeneralClick() {

            // The first button (暂不需要) does nothing beyond what StepDialog itself does on a button
            // press.
            @Override
            public void btnClick() {
            }
        }, new StepDialog.MenuGeneralClick() {

            // The share button sends the Status_Share event, then opens DT104_DiaryResultActivity
            // with fDay 0 and the praise, item and item_text built above.
            @Override
            public void btnClick() {
                // 埋点
                CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Status_Share");
                Intent intent = new Intent(mContext,
                        DT104_DiaryResultActivity.class);
                intent.putExtra("fDay", 0L);
                intent.putExtra("praise", praise);
                intent.putExtra("item", item);
                intent.putExtra("item_text",
                        item_text);
                // 弹出分享
                startActivity(intent);
            }
        });
        mgdialog.show();
    }

    /**
     * 初始化广告条(文字、图片)
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void _initBanner() {
        // Two or more stored ads turn on the auto-scrolling carousel and hide the fixed banner;
        // zero or one ad shows the fixed background, which does not display that single ad.
        bannerList = bllSysTopAdvertising.getAll();
        if (!BaseUtil.isSpace(bannerList) && bannerList.size() >= 2) { // 连续滚动广告条
            viewFlow.setVisibility(View.VISIBLE);
            viewflowindic.setVisibility(View.VISIBLE);
            timeAxleLayout.setVisibility(View.GONE);

            int viewFlowNum = bannerList.size();
            ImageAdapter.OnCallBackItemClick callBack = new ImageAdapter.OnCallBackItemClick() {

                @SuppressWarnings("unused")
                @Override
                public void onItemClickInterface(int position) {
                    SysTopAdvertising etaPo;
                    // Adapter positions can be far past the list, since the carousel starts at
                    // size * 1000, so the modulo maps them back. With three ads, position 3004
                    // gives 3004 % 3 = 1, the second ad, tracked as Banner2_Mainpage; only indices
                    // 0 and 1 send a tracking event.
                    int indexNo = position % bannerList.size();
                    // 埋点
                    if (indexNo == 0) {
                        CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,
                                "Banner1_Mainpage");
                    }
                    if (indexNo == 1) {
                        CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,
                                "Banner2_Mainpage");
                    }

                    etaPo = bannerList.get(indexNo);
                    // A non-blank web link takes priority; linkFlag is looked at only when the
                    // link is blank.
                    if (!BaseUtil.isSpace(etaPo.getWebLink())) {
                        Intent intent = new Intent(mContext,
                                Q013_WebViewActivity.class);
                        // 关于没有栈，在非栈里添加栈的启动方式 (启动栈TASK_NEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("webLink", etaPo.getWebLink());
                        startActivity(intent);

                    } else if (!BaseUtil.isSpace(etaPo.getLinkFlag())) {
                        if (etaPo.getLinkFlag().equals("1")) { // 登录界面
                            startActivity(new Intent(mContext,
                                    S1_LoginVerifyActivity.class));
                        }
                        // Flag 2 applies the same assessment gate as card 0.
                        if (etaPo.getLinkFlag().equals("2")) { // 健康评估页
                            first_estimate_time = bllUsrCache.getUsrCacheValue(
                                    userSysID, "FirstAssessmentTime");
                            if (BaseUtil.isSpace(first_estimate_time)) {
                                Intent intent = new Intent(mContext,
                                        H0_UserInfoActivity.class);
                                startActivity(intent);
                                close();
                            } else {
                                goFragment(1);
                            }
                        }
                        // Flag 3 applies the same constitution gate as card 1.
                        if (etaPo.getLinkFlag().equals("3")) { // 体质测评页
                            ucrPo = bllUsrConstitutionResult
                                    .getUsrConstitutionResult(userSysID);
                            if (ucrPo == null) {
                                Intent intent = new Intent(mContext,
                                        PhysiqueTestActivity.class);
                                startActivity(intent);
                                close();
                            } else {
                                goFragment(3);
                            }
                        }
                        if (etaPo.getLinkFlag().equals("4")) {
                        }
                        if (etaPo.getLinkFlag().equals("5")) {
                        }
                        // Unlike tile 3, this opens the solar-term screen without a solarName
                        // extra.
                        if (etaPo.getLinkFlag().equals("6")) { // 节气详情
                            Intent intent = new Intent(mContext,
                                    Q010_SolarTermActivity.class);
                            startActivity(intent);
                        }
                        if (etaPo.getLinkFlag().equals("7")) {
                        }
                    }
                }
            };
            viewFlow.setAdapter(new ImageAdapter(mContext, bannerList, callBack, imageLoader, options));
            // The side buffer is the real ad count, and the start position of size * 1000 is an
            // exact multiple of it, so the first ad in bannerList is the first one shown.
            viewFlow.setSideBuffer(viewFlowNum); // 实际图片张数
            viewFlow.setFlowIndicator(viewflowindic);
            // The carousel's auto-advance interval is passed as 5000 ms.
            viewFlow.setTimeSpan(5000L);
            viewFlow.setSelection(viewFlowNum * 1000); // 设置初始位置
            viewFlow.startAutoFlowTimer(); // 启动自动播放

        } else { // 固定广告条
            viewFlow.setVisibility(View.GONE);
            viewflowindic.setVisibility(View.GONE);
            timeAxleLayout.setVisibility(View.VISIBLE);
            // The fixed banner uses a bundled background image instead of any stored ad.
            timeAxleLayout.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.health_manage_bg_top));

            // Tapping the fixed banner sends the Banner1_Mainpage event and applies the same
            // assessment gate as card 0.
            timeAxleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,
                            "Banner1_Mainpage");
                    first_estimate_time = bllUsrCache.getUsrCacheValue(userSysID,
                            "FirstAssessmentTime");
                    if (BaseUtil.isSpace(first_estimate_time)) {
                        Intent intent = new Intent(mContext,
                                H0_UserInfoActivity.class);
                        startActivity(intent);
                        close();
                    } else {
                        goFragment(1);
                    }

                }
            });
        }
    }

    /**
     * 获取并设置本日天气信息
     */
    private boolean _setWeatherInfo() {
        // When cached weather exists, it fills the strip and makes it clickable; when it is
        // absent, it requests fresh data whose success message calls this method again. Every path
        // returns false, and the callers shown ignore the result.
        LogUtil.e("wJson", "是我干的" + this.getClass().getName());

        WeatherInfo todayInfo = WeatherUtil.getTodayWeatherInfo(mContext);
        if (todayInfo != null) {
            if (todayInfo.isNormal()) {
                // Normal data shows maximum then minimum, e.g. 28 and 19 give 28°/19° ; otherwise
                // only the minimum follows 今天 ~.
                temperatureView.setText(todayInfo.getDayOneMaxTemp() + "°/" + todayInfo.getDayOneMinTemp() + "° ");

                if (!BaseUtil.isSpace(todayInfo.getPm25())) {
                    pm25View.setText("PM 2.5(" + todayInfo.getPm() + ")");
                }
            } else {
                temperatureView.setText("今天 ~" + todayInfo.getDayOneMinTemp() + "° ");
                if (!BaseUtil.isSpace(todayInfo.getPm25())) {
                    pm25View.setText("PM 2.5(" + todayInfo.getPm() + ")");
                }
            }
            // The icon resource comes from WeatherUtil, looked up by the first image field of
            // today's data.
            t_weather.setBackgroundResource(WeatherUtil.getWeatherIcon(todayInfo.getImg1()));

            l_weather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 埋点
                    CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,
                            "Weather_Mainpage");
                    // Closing the weather dialog calls _setWeatherInfo again, so the strip is
                    // redrawn from WeatherUtil's current data.
                    ShowWeatherDialog dialog = new ShowWeatherDialog(
                            getActivity(), R.style.dialog,
                            new ShowWeatherDialog.OnWeatherDialogClose() {

                                @Override
                                public void weatherDialogClose() {
                                    _setWeatherInfo();
                                }
                            });
                    dialog.show();
                }
            });
        } else {
            // 异步刷新天气信息
            DoFrontRequestUtil.refreshWeatherInfo(userSysID, mContext, myHandler);
        }

        return false;
    }

    /**
     * 更新二十四节气
     */
    private void _changeView3() {
        lstPo = bllLibSolarTerms.getLibSolarTerms(mContext, solarName);
        if (lstPo != null && !BaseUtil.isSpace(lstPo.getSolarPicture()) &&
                !lstPo.getSolarPicture().contains("http")) {
            imageLoader.displayImage("file://" + lstPo.getSolarPicture(),
                    l_image3, options);
        }
    }

    /**
     * 更新推送摘要图片
     */
    private void _changeView4() {
        ssdPo = bllSysSendDigest.getSysSendDigest(digistTitle);
        if (ssdPo != null && !BaseUtil.isSpace(ssdPo.getHeadPic()) && !ssdPo.getHeadPic().contains("http")) {
            imageLoader.displayImage("file://" + ssdPo.getHeadPic(),
                    l_image4, options);
        }
    }

    /**
     * 布局2：营养推荐
     */
    private void _setTopLayout2() {
        udf = bllUsrDailyFood.getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay());
        if (udf != null) {
            LibSeasonFood lsf = bllLibSeasonFood.getLibSeasonFoodByFood(udf.getFoodName());
            int picID = mContext.getResources().getIdentifier(lsf.getImage(), "drawable", mContext.getPackageName());
            imageLoader.displayImage("drawable://" + picID, l_image2, options);

            top_content_2.setText("推荐吃" + udf.getFoodName());
            top_layout_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 埋点
                    CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Nutrition_Grid");
                    Intent intent = new Intent(mContext,
                            Q014_NutritionActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 布局3：节气养生建议
     */
    private void _setTopLayout3() {
        if (lstPo != null) {
            // A local path is shown at once; a blank or "http" value triggers DoImageUtil, whose
            // MSG_SUCCESS_JIEQI leads to _changeView3.
            if (!BaseUtil.isSpace(lstPo.getSolarPicture()) && !lstPo.getSolarPicture().contains("http")) {
                imageLoader.displayImage("file://" + lstPo.getSolarPicture(), l_image3, options);
            } else {
                // 异步刷新图片
                DoImageUtil.refreshImageJieqi(lstPo.getSolarName(), mContext, myHandler);
            }
            // Saved for _changeView3, which reloads the term by this name once the image request
            // reports success.
            solarName = lstPo.getSolarName();
            top_content_3
                    .setText(lstPo.getSolarName() + "养生建议");
            top_layout_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 埋点
                    CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "24JieQi_Grid");
                    Intent intent = new Intent(mContext, Q010_SolarTermActivity.class);
                    // lstPo is read at tap time, so if _changeView3 has reloaded it, that newer
                    // record's name is passed.
                    intent.putExtra("solarName", lstPo.getSolarName());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 布局4：推送摘要
     */
    private void _setTopLayout4() {
        if (ssdPo != null) {
            // A local path is shown at once; a blank or "http" value triggers DoImageUtil, whose
            // MSG_SUCCESS_DIGIEST leads to _changeView4.
            if (!BaseUtil.isSpace(ssdPo.getHeadPic()) && !ssdPo.getHeadPic().contains("http")) {
                imageLoader.displayImage("file://" + ssdPo.getHeadPic(), l_image4, options);
            } else {
                // 异步刷新图片
                DoImageUtil.refreshImage(ssdPo.getTitle(), mContext, myHandler);
            }
            // Saved for _changeView4, which reloads the digest by this title once the image
            // request reports success.
            digistTitle = ssdPo.getTitle();
            top_content_4.setText(digistTitle);

            top_layout_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 埋点
                    CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Abstract_Grid");
                    Intent intent = new Intent(mContext, Q011_DigestActivity.class);
                    // ssdPo is read at tap time, so if _changeView4 has replaced it, the
                    // replacement's title is passed.
                    intent.putExtra("title", ssdPo.getTitle());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 走动的步数
     */
    private void _doChangeStep() {

        // Shows the stored string for today's key as is, or "1" when nothing is stored; the value
        // is not parsed here.
        txtView.setText(sysConfig.getCustomConfig("ConfigSteps"
                + DateUtil.getToday(), "1"));
    }

    /**
     * 更新昨天步数
     */
    private void _doSetStepsYes() {
        // Yesterday's stored step string, "1" when absent, is converted to int and passed to
        // PedometerUtil.refurbishSteps with yesterday's date.
        int stepsy = DoNumberUtil
                .intNullDowith(sysConfig.getCustomConfig("ConfigSteps"
                        + DateUtil.getYesterday(), "1"));
        PedometerUtil.refurbishSteps(mContext, stepsy,
                DateUtil.getYesterdayDate());
    }

    /**
     * Receives the step loop and the success messages of the async helpers given this handler in
     * this class, and sends each one to the method that redraws the matching part of the screen.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Redraws the steps and re-posts the same message, forming the two-second loop;
                // removing MSG_ANIM_INFO_CHANGE in onDestroyView ends it.
                case A3_HomeFragment.MSG_ANIM_INFO_CHANGE:
                    _doChangeStep();
                    myHandler.sendEmptyMessageDelayed(
                            A3_HomeFragment.MSG_ANIM_INFO_CHANGE, DELAYMILLIS);
                    break;
                case DoImageUtil.MSG_SUCCESS_JIEQI:
                    _changeView3();
                    break;
                case DoImageUtil.MSG_SUCCESS_DIGIEST:
                    _changeView4();
                    break;
                case WeatherUtil.MSG_FRONT_GET_WEATHER_SUCCESS:
                    _setWeatherInfo();
                    break;
                case RecommendFoodUtil.MSG_FRONT_REFRESH_MONTHFOOD_SUCCESS:
                    _setTopLayout2();
                    break;
                case DoImageUtil.MSG_SUCCESS_ADVERTISING:
                    _initBanner();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * All four dots are reset before one is lit, so exactly one is on for positions 0 to 3 and
     * none for any other value.
     */
    private void setCover(int position) {
        cover0.setBackgroundResource(R.drawable.common_page_indicator_off);
        cover1.setBackgroundResource(R.drawable.common_page_indicator_off);
        cover2.setBackgroundResource(R.drawable.common_page_indicator_off);
        cover3.setBackgroundResource(R.drawable.common_page_indicator_off);
        switch (position) {
            case 0:
                cover0.setBackgroundResource(R.drawable.common_page_indicator_on);
                break;
            case 1:
                cover1.setBackgroundResource(R.drawable.common_page_indicator_on);
                break;
            case 2:
                cover2.setBackgroundResource(R.drawable.common_page_indicator_on);
                break;
            case 3:
                cover3.setBackgroundResource(R.drawable.common_page_indicator_on);
                break;
            default:
                break;
        }
    }

    /**
     * The count is fixed at 4, matching the four bitmaps _initView puts in imgList; getImage reads
     * that list by position.
     */
    public class MyCoverFlowAdapter extends CoverFlowAdapter {
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Bitmap getImage(int position) {
            return imgList.get(position);
        }
    }

    /**
     * 检查每日登记待办建议
     */
    private void setSuggestion() {
        //判断是否做过健康评估
        if (!BaseUtil.isSpace(first_estimate_time)) {
            // Runs only when an assessment time is recorded, checking suggestions for today's
            // date.
            bllUsrDiaryItem.checkSuggestion(userSysID, DateUtil.getTodayDate());
        }
    }

    /**
     * 跳转到注册页
     */
    @Override
	public void rightButtonClick() {
    	// Opens the login screen and then sends the Register_Mainpage event.
    	startActivity(new Intent(mContext, S1_LoginVerifyActivity.class));
    	// 埋点
    	CommonApiUtil.Care101_Interface_saveAccessTracking(mContext, "Register_Mainpage");
	}

    @Override
    public void onDestroyView() {
        LogUtil.e("home", "资源回收");
        // Pending step messages are removed first, so the loop does not redraw txtView after the
        // view is torn down.
        myHandler.removeMessages(MSG_ANIM_INFO_CHANGE);
        // Recycles the cover-flow bitmaps decoded in _initView, skipping null entries.
        if (!BaseUtil.isSpace(imgList)) {
            for (Bitmap b : imgList) {
                if (b != null) {
                    b.recycle();
                }
            }
        }
        if (viewFlow != null) {
            // Stops the carousel's auto-advance before clearing it.
            viewFlow.stopAutoFlowTimer(); // 停止自动播放
            viewFlow.clear();
        }
        if (imageLoader != null) {
            imageLoader.stop();
        }
        LogUtil.e("home", "资源回收完毕");
        // The base class teardown runs last, after this fragment's own resources are released.
        super.onDestroyView();
    }
}
