/*
 * Renders the exercise card of the status screen from a StatusInfo. reInit picks either an
 * automatic step-counting panel or a manual exercise panel, then fills in text, a seven-day
 * diagram and a marker on a progress bar scaled to the screen. The step panel wins whenever step
 * data has a non-blank target, and the exercise panel is used only otherwise. The toggle and its
 * listener share one user-cache key, isNeedShareStepsAlarm, where "0" means checked. The share
 * texts are filled by reInit and read later by the share click, so they hold meaningful text only
 * after a step record has been shown.
 */
package com.wellatro.hmsapp.care.ui.front;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.entity.common.StatusInfo;
import com.wellatro.hmsapp.care.ui.diary.DT104_DiaryResultActivity;
import com.wellatro.hmsapp.care.ui.diary.util.PedometerUtil;
import com.wellatro.hmsapp.care.ui.front.assembly.F000_BaseLayout;
import com.wellatro.hmsapp.care.ui.front.assembly.F00a_MyCustom01;
import com.wellatro.hmsapp.care.ui.front.assembly.chart.F003_SmokeDiagram;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 联动运动
 *
 */
public class F03_SportPerview extends LinearLayout implements IPerview {

	private Context mContext;
	/**
	 * Share texts built by reInit from the latest step count and read by the share click listener
	 * when it fires, so a click always sends the most recent values.
	 */
	private String praise = "";
	private String item = "";
	private String item_text = "";
	/** 分享栏 */
	private LinearLayout f003_share;
	/** 联动运动整体View */
	private View sportPanel;
	/** 结果1 */
	private F00a_MyCustom01 custom01;
	/** 结果2 */
	private F00a_MyCustom01 custom02;
	/** 头部信息 */
	private F000_BaseLayout baseHead;
	/** 前7日的运动评价 */
	private TextView lastWeekReviewView;
	/** 运动结果图 */
	private F003_SmokeDiagram sportDiagram;
	/** 步行结果panel */
	private View walkPanel;
	/** 默认步数 */
	private TextView walkCus01;
	/** 默认运动距离 */
	private TextView walkCus02;
	/** 默认运动时间 */
	private TextView walkCus03;
	/** 日均运动值 */
	private TextView walkAveDes;
	/** 日均运动值 图 */
	private F003_SmokeDiagram walkDiagram;
	private BLLUsrCache bllUsrCache = null;
	private SysConfig sysConfig;
    /** 种族1*/
    private TextView tv_num1;
    /** 种族2 */
    private TextView tv_num2;
    /** 背景*/
    private LinearLayout tv_wai_bg;
    /** 种族背景*/
    private LinearLayout tv_sport_style_bg;
    /** 运动步数 */
    private LinearLayout layout_sport_style;
    /** 选择框*/
    private ToggleButton tBtn;
    
    /** 选择框选择事件 */
    CompoundButton.OnCheckedChangeListener checkChange = new CompoundButton.OnCheckedChangeListener() {
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A missing cache entry defaults to "0", so a user with no stored choice starts with the
		// toggle checked.
		String value = bllUsrCache.getUsrCacheValue(sysConfig.getUserID_(),
				"isNeedShareStepsAlarm", "0");
		// 选中对应"0"，未选中对应"1"，与缓存不同时才更新
		if (!value.equals(isChecked ? "0" : "1")) {
			// Reached only when the new state differs from the cache, so reInit's setChecked,
			// which fires this listener on a change, never rewrites the cache or shows the toast a
			// second time; the toast appears only when switching on.
			if (isChecked) {
				Toast.makeText(mContext, "计步提醒功能己恢复", Toast.LENGTH_LONG)
						.show();
				value = "0";
			} else
				value = "1";

			bllUsrCache.editUsrCache(sysConfig.getUserID_(),
					"isNeedShareStepsAlarm", value);

		}
	}      
    };

	public F03_SportPerview(Context context) {
		super(context);

		mContext = context;
		// Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
		// which the findViewById calls below depend on.
		LayoutInflater.from(context).inflate(R.layout.f003_sport, this, true);

		bllUsrCache = new BLLUsrCache(mContext);
		sysConfig = new SysConfig(mContext);
		baseHead = (F000_BaseLayout) findViewById(R.id.f003_base_head);
		// 联动运动布局
		sportPanel = findViewById(R.id.f003_m_panel);
		custom01 = (F00a_MyCustom01) findViewById(R.id.f003_cus01);
		custom02 = (F00a_MyCustom01) findViewById(R.id.f003_cus02);
		lastWeekReviewView = (TextView) findViewById(R.id.f003_last_seven);
		sportDiagram = (F003_SmokeDiagram) findViewById(R.id.f003_sport_tu);
		// 自动计步布局
		walkPanel = findViewById(R.id.f003_m_panel_walk);
		walkCus01 = (TextView) findViewById(R.id.f003_walk_bu);
		walkCus02 = (TextView) findViewById(R.id.f003_walk_ju);
		walkCus03 = (TextView) findViewById(R.id.f003_walk_re);
		walkAveDes = (TextView) findViewById(R.id.f003_walk_ave_des);
		walkDiagram = (F003_SmokeDiagram) findViewById(R.id.f003_walk_tu);
		f003_share = (LinearLayout) findViewById(R.id.f003_share);

		tv_wai_bg = (LinearLayout) findViewById(R.id.tv_wai_bg);
		layout_sport_style = (LinearLayout) findViewById(R.id.layout_sport_style);
		tv_sport_style_bg = (LinearLayout) findViewById(R.id.tv_sport_style_bg);
		tv_num1 = (TextView) findViewById(R.id.tv_num1);
		tv_num2 = (TextView) findViewById(R.id.tv_num2);
		tBtn = (ToggleButton)findViewById(R.id.c1_toggle);
		// Attached last, after bllUsrCache and sysConfig exist, because the listener dereferences
		// both.
		tBtn.setOnCheckedChangeListener(checkChange);

	}

	/**
	 * 健康自制定制入口
	 * 
	 * @return
	 */
	public boolean canShow() {
		return true;
	}

	/**
	 * 从状态栏返回运动相关结果
	 */
	public void reInit(StatusInfo info) {
		// With neither sport nor step data the whole card is hidden and no panel is touched.
		if (info == null
				|| (info.sport == null && info.step == null)) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			sportPanel.setVisibility(View.GONE);
			// Step data takes priority; the exercise branch runs only when the step target is
			// missing or blank.
			if (info.step != null && !BaseUtil.isSpace(info.step.target)) {
				walkPanel.setVisibility(View.VISIBLE);
				sportPanel.setVisibility(View.GONE);
				baseHead.setMyTitleTxt(info.step.target, "自动记步");
				// A blank last_sport_date means no record: the header shows its no-record state
				// and the walk panel is hidden.
				boolean isNoRecord = BaseUtil
						.isSpace(info.step.last_sport_date);
				baseHead.setMyNoRecord(isNoRecord);
				if (!isNoRecord) {
					walkPanel.setVisibility(View.VISIBLE);
					int lastWalkSteps = DoNumberUtil.intNullDowith(info.step.last_sport_steps);
					int  lastWalkDistance = DoNumberUtil.intNullDowith(info.step.last_sport_distance) ;
					/** 运动步数**/
					walkCus01.setText(lastWalkSteps + "");
					/** 运动距离**/
					walkCus02.setText(lastWalkDistance + "米");
					/** 运动时间**/
					walkCus03.setText(info.step.last_sport_minutes + "分钟");

					// These three strings become the share extras for DT104_DiaryResultActivity.
					item = "在行走间 感受改善健康的乐趣";
					praise = "今天走了" + lastWalkSteps + "步";
					item_text = "约" + PedometerUtil._calculateDistanceFloat(lastWalkSteps)
							+ "公里" + "\n消耗了"
							+ PedometerUtil._calculateCalorie(lastWalkSteps)
							+ "卡路里";
					if (info.step.week_step_value.size() == 0) {
						walkDiagram.setVisibility(View.GONE);
						walkAveDes.setVisibility(View.GONE);
					} else {
						walkDiagram.setVisibility(View.VISIBLE);
						walkAveDes.setVisibility(View.VISIBLE);
						walkAveDes.setText(info.step.last_week_sport_review);
						// The diagram always gets seven slots; missing days are -1 and entries
						// past the seventh are ignored, e.g. five entries give values[5] and
						// values[6] equal to -1.
						int[] values = new int[7];
						int size = info.step.week_step_value.size();
						for (int i = 0; i < 7; i++)
							if (i >= size)
								values[i] = -1;
							else
								values[i] = Integer.valueOf(info.step.week_step_value
										.get(i).steps_value);
						walkDiagram.changeGoalColor();
						walkDiagram.setData(values, Integer.valueOf(info.step.target_count));
					}
					
					 /** 外层背景*/
                    int width1,paddingNum1,paddingNum2;
                    // The bar is laid out in design units: a 234-unit wrapper holding a
                    // 225-by-15-unit bar. pre cancels out, so 234 units become 80% of the screen
                    // width, e.g. a 1080 px screen gives an 864 px wrapper, a bar about 830 by 55
                    // px, and label widths of about 553 and 276 px.
                    SysConfig sysConfig = new SysConfig(mContext);
                    // 图片背景原始宽度
                    width1 = tv_sport_style_bg.getLayoutParams().width;
                    
                    // 背景宽高比
                    float pre = (float)width1/(float)225;
                    // 以屏幕宽度的0.8为基准
                    float hpre = (float)(sysConfig.getScreenWidth()*0.8f/(float)234)/pre;
                    // 设置wrapper的大小
                    LinearLayout tv_wai_bg = (LinearLayout) findViewById(R.id.tv_wai_bg);
                    LinearLayout.LayoutParams showParams = (LinearLayout.LayoutParams) tv_wai_bg.getLayoutParams();
                    showParams.width =  (int) (234* pre * hpre);
                    tv_wai_bg.setLayoutParams(showParams);
                    /** 种族*/
                    // 设置种族背景控件的大小
                    LinearLayout.LayoutParams laySizeParams = (LinearLayout.LayoutParams) tv_sport_style_bg.getLayoutParams();
                    laySizeParams.width =  (int) (225 * pre* hpre);
                    laySizeParams.height =  (int) (15 *pre*  hpre);
                    tv_sport_style_bg.setLayoutParams(laySizeParams);
                    // 设定内容的距离背景的距离
                    RelativeLayout.LayoutParams tv_num1Params = (RelativeLayout .LayoutParams) tv_num1.getLayoutParams();
                    tv_num1Params.width = (int) (150 *pre* hpre);
                    tv_num1.setLayoutParams(tv_num1Params);
                    RelativeLayout.LayoutParams tv_num2Params = (RelativeLayout .LayoutParams) tv_num2.getLayoutParams();
                    tv_num2Params.width = (int) (75 *pre* hpre);
                    tv_num2.setLayoutParams(tv_num2Params);
                    

					/** 运动步数*/
					/** 写入目标步数*/
					sysConfig.setCustomConfig("ConfigStepsTarget",DoNumberUtil.IntToStr(BaseUtil.getNumber(info.step.target)));
					int target_step = 0; 
					// The same parsed target is also stored as ConfigStepsTarget just above.
					int tempNum1 = BaseUtil.getNumber( info.step.target);
					target_step = tempNum1;
					// 根据目标设定比
     				int tempNum2 = getNum2(tempNum1);
     				tv_num1.setText(tempNum1+"步");	
     				
     				// width1 * hpre equals the full 225-unit bar width in pixels whatever width1
     				// is, so each case turns a unit position into a left padding by multiplying by
     				// units/225. The segments join up: the target lands at 154 units, tempNum2 at
     				// 191, and anything at or past tempNum2 + 2000 at the bar's end.
     				if(lastWalkSteps >= tempNum1)
     				{
     					if (lastWalkSteps >= tempNum2 + 2000) {
     						// At or beyond tempNum2 + 2000 steps, the marker sits at the very end
     						// of the bar.
     						target_step = (int) (width1 *hpre );
     						layout_sport_style.setPadding(target_step,0,0,0);
 						} else if (lastWalkSteps >= tempNum2 ) {
 							// Example: target 6000, tempNum2 8000, 9000 steps gives 1000*37/2000 =
 							// 18 (integer division), plus 191, so 209 units.
 							paddingNum1 =  (lastWalkSteps  - tempNum2)*37/2000+191;
 							target_step = (int) ( width1* hpre * paddingNum1 / 225);
 							layout_sport_style.setPadding(
 									target_step ,0,0,0);
 						} else {
 							// Example: target 6000, tempNum2 8000, 7000 steps gives 1000*37/2000 =
 							// 18, plus 154, so 172 units.
 							paddingNum2 =  (lastWalkSteps  - tempNum1)*37/(tempNum2-tempNum1)+154;
 							target_step = (int) ( width1 * hpre * paddingNum2 / 225);
 							layout_sport_style.setPadding(target_step ,0,0,0);
 						}
     					
     				}
 					else
 					{
 						// Below target the marker moves over units 4 to 154, e.g. target 6000 with
 						// 3000 steps gives 4 + 75 = 79 units.
 						target_step = 4+ lastWalkSteps*150/tempNum1;
 						layout_sport_style.setPadding(
 							(int) ( width1 * hpre * target_step / 225),0,0,
 									0);
 					}
 				

					/**分享按钮*/
					f003_share.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Records a Status_Share access and opens the diary result screen with
							// fDay 0 and the share texts.
							CommonApiUtil.Care101_Interface_saveAccessTracking(
									mContext, "Status_Share");
							Intent intent = new Intent(mContext,
									DT104_DiaryResultActivity.class);
							intent.putExtra("fDay", 0L);
							intent.putExtra("praise", praise);
							intent.putExtra("item", item);
							intent.putExtra("item_text", item_text);
							mContext.startActivity(intent);
						}
					});
					/**选择器*/
					String  value = bllUsrCache.getUsrCacheValue(sysConfig.getUserID_(),"isNeedShareStepsAlarm", "0");
					boolean flag = value.equals("0");
					tBtn.setChecked(flag);
				} else
					walkPanel.setVisibility(View.GONE);
			} else if (info.sport != null && !BaseUtil.isSpace(info.sport.target)) {
				sportPanel.setVisibility(View.VISIBLE);
				walkPanel.setVisibility(View.GONE);
				baseHead.setMyTitleTxt(info.sport.target, "积极运动");
				// Exercise branch: a blank last_sport_date shows the no-record header and hides
				// the panel.
				boolean isNoRecord = BaseUtil.isSpace(info.sport.last_sport_date);
				baseHead.setMyNoRecord(isNoRecord);
				if (!isNoRecord) {
					sportPanel.setVisibility(View.VISIBLE);
					lastWeekReviewView.setText(info.sport.last_week_sport_review);
					// The yyyy-MM-dd record date is shown in MM/dd form as the first result's
					// title.
					String title = DateUtil.getDateFormatDiary(
							DateUtil.getDate("yyyy-MM-dd",info.sport.last_sport_date), "MM/dd");
					custom01.setMyTitle(title);
					custom01.setMyValue(info.sport.last_sport_minutes);
					custom02.setMyValue(info.sport.last_sport_calorie);
					int[] values = new int[7];
					int size = info.sport.week_sport_value.size();
					for (int i = 0; i < 7; i++)
						if (i >= size)
							values[i] = -1;
						else
							values[i] = Integer.valueOf(info.sport.week_sport_value
									.get(i).sport_value);
					sportDiagram.changeGoalColor();
					// A non-numeric target_count makes Integer.valueOf throw; the exception is
					// caught, so the diagram is simply not given new data while the rest of the
					// card stays filled.
					try {
						sportDiagram.setData(values,Integer.valueOf(info.sport.target_count));
					} catch (Exception ex) {
					}
				}else
					sportPanel.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Set through setIsFamily from IPerview.
	 */
	public boolean isFamily = false;

	@Override
	public void setIsFamily(boolean isFamily) {
		this.isFamily = isFamily;
	}
     /**
      * 这是一个种族基准
      * @param num1
      * @return
      */
    private int getNum2(int num1)
    {
    	// Maps a step target to the next tier: up to 3000 gives 4500, 4500 gives 6000, 6000 gives
    	// 8000, 8000 gives 10000, 10000 gives 12000, and above that the target plus 2000. For
    	// example, 7000 gives 10000 and 15000 gives 17000.
    	int num2=4500;
    	if(num1<=3000)
    	{
    		num2 = 4500;
    	}
    	else
    	{
    		if(num1<=4500)
    		{
    			num2 = 6000;
    		}
    		else
    		{
    			if(num1<=6000)
    			{
    				num2 = 8000;
    			}
    			else
    			{
    				if(num1<=8000)
    				{
    					num2 = 10000;
    				}
    				else
    				{
    					if(num1<=10000)
    					{
    						num2 = 12000;
    					}
    				       else
    				       {
    				    	   if(num1>10000)
   	    					{
    				    		   num2 = num1 +2000;
   	    					}
    				       }
    					
    				}
    			}
    		}

    	}
		return num2;
    }
}
