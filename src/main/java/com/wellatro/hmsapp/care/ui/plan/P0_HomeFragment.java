/*
 * Builds the health-plan home screen: a scrolling list of plan categories, each row showing an
 * icon, a title, a subtitle and the user's chosen diary items. The static arrays are index-aligned
 * and combined into OBJS rows; onResume reads those rows, loads each category's diary items
 * through BLLUsrDiaryItem, and asks getSubTitle and getTarget for the row text. The subtitle text
 * depends on the user's risk-factor result IDs from BLLUsrHaResult. When the fragment is
 * destroyed, it may start a background diary rebuild and network init, depending on two cached
 * timestamps.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.BaseNewFragment;
import com.wellatro.hmsapp.care.ui.plan.component.P100_HomeItem;
import com.wellatro.hmsapp.care.ui.plan.component.P101_TitleBar;
import com.wellatro.hmsapp.care.ui.plan.util.DiaryStringUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class P0_HomeFragment extends BaseNewFragment{
	
	private List<Class> listAct = new ArrayList<Class>();
	/**
	 * Index-aligned with titles, imgRes and CateIDs, so reordering one array means reordering all
	 * four in the same way.
	 */
	private static Class[] actClasses =new Class[]{
		P4_FoodPage.class,
		P6_HabitPage.class,
		P7_NutrPage.class,
		P1_SportPage.class,
		P3_SleepPage.class,
		P2_SmokePage.class,
		P8_WeightPage.class
	};
	private static String[] titles = new String[]{
		"多吃有益食物","改进饮食习惯","选择营养保健品","积极运动","充足睡眠","控烟戒烟","监测体重变化"
	};
	
	/**
	 * Each entry is normally a two-character category ID; the four-character entry is instead used
	 * by onResume as a single item number.
	 */
	public static String[] CateIDs = new String[]{"01","02","04","05","07","06","0801"};
	
	private static int[] imgRes = new int[]{
		R.drawable.icon_jkjh_f02,
		R.drawable.icon_jkjh_f03,
		R.drawable.icon_jkjh_f06,
		R.drawable.icon_jkjh_f09,
		R.drawable.icon_jkjh_f05,
		R.drawable.icon_jkjh_f01,
		R.drawable.icon_jkjh_f04
	};
	
	/**
	 * Each row holds {page class, title, image resource, category ID}; onResume reads only the
	 * first CateIDs.length rows.
	 */
	public static Object[][] OBJS = new Object[9][4];
	static {
		OBJS[0] = new Object[]{ actClasses[0], titles[0], imgRes[0],CateIDs[0]};
		OBJS[1] = new Object[]{ actClasses[1], titles[1], imgRes[1],CateIDs[1]};
		OBJS[2] = new Object[]{ actClasses[2], titles[2], imgRes[2],CateIDs[2]};
		OBJS[3] = new Object[]{ actClasses[3], titles[3], imgRes[3],CateIDs[3]};
		OBJS[4] = new Object[]{ actClasses[4], titles[4], imgRes[4],CateIDs[4]};
		OBJS[5] = new Object[]{ actClasses[5], titles[5], imgRes[5],CateIDs[5]};
		OBJS[6] = new Object[]{ actClasses[6], titles[6], imgRes[6],CateIDs[6]};
	}
	
	private BLLUsrHaResult bllUsrHaResult;
	private BLLUsrCache bllUsrCache;

	private BLLUsrDiaryItem bllDiaryItem;
	/**
	 * Vertical container inside the ScrollView; it is created here and refilled on every onResume.
	 */
	private LinearLayout panel;
	
	/**
	 * Sets up the page shell only; the rows are added later in onResume, which runs after this
	 * method, so panel is already non-null there.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		super.setTitle("健康计划");
		setToolBarLeftButtonByString(R.string.head_return);
		bllDiaryItem = new BLLUsrDiaryItem(mContext);
		bllUsrHaResult = new BLLUsrHaResult(mContext);
		bllUsrCache = new BLLUsrCache(mContext);

		ScrollView scrollView = new ScrollView(mContext);
		
		panel = new LinearLayout(mContext);
		panel.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(panel);
		setContentView2Base(scrollView);
		// The cache read defaults to "0" when no value is stored, so a first visit also writes the
		// finished flag "1".
		if (bllUsrCache.getUsrCacheValue(userSysID, "HealthPlan_Finish_Flg", "0").equals("0")) {
			bllUsrCache.editUsrCache(userSysID, "HealthPlan_Finish_Flg", "1");
		}
		
		// The root view must be focusable in touch mode and hold focus, or it would not receive
		// key events and the back listener would never fire.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(backKeyListener);
	}
	
	/**
	 * Consumes only the back key's ACTION_UP and routes it to goFragment(0); every other event,
	 * including the back key's ACTION_DOWN, returns false and passes through.
	 */
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handled = true;
			if(event.getAction() == KeyEvent.ACTION_UP
					&& keyCode == KeyEvent.KEYCODE_BACK){
				goFragment(0);
			}else{
				handled = false;
			}
			return handled;
		}
	};

	/**
	 * Clears and rebuilds all rows on each resume, so returning from a category page shows updated
	 * choices without duplicating views.
	 */
	@Override
	public void onResume() {
		super.onResume();
		panel.removeAllViews();
		List<LibHaResult> lhrList = bllUsrHaResult.getUsrHaResult(userSysID); // 取该用户所有危险因素
		List<String> resultIDList = new ArrayList<String>();
		for (LibHaResult lhrPo : lhrList) {
			resultIDList.add(lhrPo.getResultID()); // 存放危险因素ResultID列表
		}
		// Reset to false after each group header; the next added row hides its divider and sets it
		// back to true. Headers come before indexes 0, 3 and 6.
		boolean lineFlag = true; // 是否是分组的标题行，false:是分组的标题行
		for (int i = 0; i < CateIDs.length; i++) {
			if (i == 0) {
				panel.addView(new P101_TitleBar(mContext, "让营养更均衡",	null,null,R.color.hms_c12));
				lineFlag = false;
			}
			if (i == 3) {
				panel.addView(new P101_TitleBar(mContext, "为身体添活力",	null,null,R.color.hms_c12));
				lineFlag = false;
			}
			if (i == 6) {
				panel.addView(new P101_TitleBar(mContext, "让指标更健康",	null,null,R.color.hms_c12));
				lineFlag = false;
			}
			String cate = (String) OBJS[i][3]; // 该条计划大类CateID

			List<UsrDiaryItem> items = bllDiaryItem.getByCate(userSysID,cate);
			
			// Category "02" also shows the items stored under "03", appended after its own items.
			if(cate == "02"){
				List<UsrDiaryItem> items1 = bllDiaryItem.getByCate(userSysID, "03");
				items.addAll(items1);
			}
			
			// A four-character ID such as "0801" is looked up as one item number, so the row shows
			// that single item or disappears if it is absent.
			if(cate.length() == 4){
				items.clear();
				UsrDiaryItem otherItem = bllDiaryItem.getItemByItemNo(userSysID ,cate);
				if(otherItem != null)
					items.add(otherItem);
			}
			
			// For a "09" category, item "0901" is removed before display; the break stops the loop
			// right after the removal.
			if(OBJS[i][3].equals("09")){
				for(UsrDiaryItem item : items){
					if(item.getItemNo().equals("0901")){
						items.remove(item);
						break;
					}
				}
			}

			if (items.size() > 0) { // 如果当前分类项数量 > 0
				P100_HomeItem homeItem = new P100_HomeItem(mContext);
				homeItem.setMyImg((Integer) OBJS[i][2]);
				// For "09", both items keep the general title; with one item left, the title is
				// chosen from that item's number.
				if(OBJS[i][3].equals("09")){
					if(items.size() == 2){
						homeItem.setMyTitle((String) OBJS[i][1]);
					}else{
						if(items.get(0).getItemNo().equals("0911")){
							homeItem.setMyTitle("监测血压");
						}
						if(items.get(0).getItemNo().equals("0921")){
							homeItem.setMyTitle("监测血糖");
						}
					}
					
				}else{
					homeItem.setMyTitle((String) OBJS[i][1]);
				}
				List<String> itemIDList = new ArrayList<String>(); 
				for (UsrDiaryItem item : items) {
					// Only items whose IsChoice is "1" or "9" count as selected; their numbers
					// feed the subtitle rules and their targets become attached lines.
					if(item.getIsChoice().equals("1") || item.getIsChoice().equals("9")){
						itemIDList.add(item.getItemNo());
						homeItem.addMyAttachItem(getTarget(item.getItemNo(), item.getTargetItem(), userSysID, mContext));
					}
				}
				
			    // Category IDs pick the rule in getSubTitle, and the risk-factor IDs and selected
			    // item numbers are its inputs.
			    homeItem.setMySubTitle(getSubTitle(resultIDList, itemIDList, OBJS[i][3].toString()));
				homeItem.setMyActClass((Class) OBJS[i][0]);
	
				if (lineFlag == false) // 分组标题行后的第一项隐藏分割线
					homeItem.hideLine();
				lineFlag = true;
				panel.addView(homeItem);
			}
		}
	}
	
	/**
	 * Builds the row subtitle from the category's rules: matching risk-factor IDs in resultIDList,
	 * or selected item numbers in itemIDList, append phrases. Each phrase carries a leading
	 * separator, and replaceFirst later drops the first one. For example, cate "01" with
	 * resultIDList holding only "050205" collects "、钙、不饱和脂肪酸" and returns "更多钙、不饱和脂肪酸". An unknown
	 * category returns "".
	 */
	public static  String getSubTitle(List<String> resultIDList,List<String> itemIDList, String cate) {
		String subTitle = "";
		if(cate.equals("01")){
			if(DoArrayUtil.isInList("050207",resultIDList)
					|| DoArrayUtil.isInList("050209",resultIDList)
					){
				subTitle += "、维生素" ;
			}
			if(DoArrayUtil.isInList("050216",resultIDList) 
					|| DoArrayUtil.isInList("050217",resultIDList)
					|| DoArrayUtil.isInList("050212",resultIDList)
					|| DoArrayUtil.isInList("050213",resultIDList)
					|| DoArrayUtil.isInList("050202",resultIDList)){
				subTitle += "、膳食纤维";
			}
			if(DoArrayUtil.isInList("050211",resultIDList)
					|| DoArrayUtil.isInList("050205",resultIDList)
					|| DoArrayUtil.isInList("050210",resultIDList)
			){
				subTitle += "、钙";
			}
			if(DoArrayUtil.isInList("050205",resultIDList)){
				subTitle += "、不饱和脂肪酸" ;
			}
			if(DoArrayUtil.isInList("050210",resultIDList)){
				subTitle += "、植物蛋白" ;
			}			
			// With no matching ID, this still yields the bare prefix "更多".
			subTitle = "更多" + subTitle.replaceFirst("、","");
		}
		if(cate.equals("02")){
			if(DoArrayUtil.isInList("040102",resultIDList) 
					|| DoArrayUtil.isInList("040103",resultIDList)){
				subTitle += "，积极减重" ;
			}
			String titleTmp = "";
			if(DoArrayUtil.isInList("010104",resultIDList)
					|| DoArrayUtil.isInList("020101",resultIDList) ){
				titleTmp += "、血压" ;
			}
			if(DoArrayUtil.isInList("010302",resultIDList)
					|| DoArrayUtil.isInList("010303",resultIDList)
					|| DoArrayUtil.isInList("010402",resultIDList)
					|| DoArrayUtil.isInList("010403",resultIDList)
					|| DoArrayUtil.isInList("020201",resultIDList)
					){ 
				titleTmp += "、血脂";
			}
			if(DoArrayUtil.isInList("010202",resultIDList) 
					|| DoArrayUtil.isInList("020301",resultIDList)){
				titleTmp += "、血糖";
			}
			if(DoArrayUtil.isInList("010502",resultIDList) 
					|| DoArrayUtil.isInList("020501",resultIDList)){
				titleTmp += "、尿酸"; 
			}
			// The "积极控制" clause is added only when at least one indicator matched.
			if(BaseUtil.isSpace(titleTmp) == false){
				subTitle += "，积极控制" + titleTmp.replaceFirst("、","");
			}
			if(DoArrayUtil.isInList("050201",resultIDList)
					|| DoArrayUtil.isInList("050101",resultIDList)){
				subTitle += "，预防结石" ; 
			} 
			if(DoArrayUtil.isInList("0231",itemIDList)
					|| DoArrayUtil.isInList("0232",itemIDList)
					|| DoArrayUtil.isInList("0235",itemIDList)){
				subTitle += "，保护心脑血管" ;
			} 		
			// Drops only the first "，", so a subtitle never starts with a separator; an empty
			// result stays "".
			subTitle = subTitle.replaceFirst("，","");
		}
		if(cate.equals("04")){
			if(itemIDList.size() > 0){
				if(DoArrayUtil.isInList("0401",itemIDList)){
					subTitle += "、维生素和微量元素" ;
				}
				if(DoArrayUtil.isInList("0402",itemIDList)){
					subTitle += "、VB" ;
				}
				if(DoArrayUtil.isInList("0403",itemIDList)){
					subTitle += "、VC" ;
				}
				if(DoArrayUtil.isInList("0404",itemIDList)){
					subTitle += "、钙";
				}
				if(DoArrayUtil.isInList("0405",itemIDList)){
					subTitle += "、EPA/DHA";
				}
				if(DoArrayUtil.isInList("0406",itemIDList)){
					subTitle += "、卵磷脂";
				}
				if(DoArrayUtil.isInList("0411",itemIDList)){
					subTitle +="、茶多酚";
				}
				subTitle = "补充" + subTitle.replaceFirst("、","");
			}else{
				subTitle = "每天补充，保持营养均衡";
			}
		}	
		if(cate.equals("05")){
			// The fixed lead text comes first here, so the "，" before later clauses is kept.
			subTitle += "增加机体活力";
			if(DoArrayUtil.isInList("040102",resultIDList) 
					|| DoArrayUtil.isInList("040103",resultIDList)){
				subTitle += "，积极减重" ;
			}
			String titleTmp = "";
			if(DoArrayUtil.isInList("010104",resultIDList)
					|| DoArrayUtil.isInList("020101",resultIDList) ){
				titleTmp += "、血压" ;
			}
			if(DoArrayUtil.isInList("010302",resultIDList)
					|| DoArrayUtil.isInList("010303",resultIDList)
					|| DoArrayUtil.isInList("010402",resultIDList)
					|| DoArrayUtil.isInList("010403",resultIDList)
					|| DoArrayUtil.isInList("020201",resultIDList)){
				titleTmp += "、血脂";
			}
			if(DoArrayUtil.isInList("010202",resultIDList) 
					|| DoArrayUtil.isInList("020301",resultIDList)){
				titleTmp += "、血糖";
			}
			if(DoArrayUtil.isInList("010502",resultIDList) 
					|| DoArrayUtil.isInList("020501",resultIDList)){
				titleTmp += "、尿酸"; 
			}
			if(DoArrayUtil.isInList("020401",resultIDList)){
				titleTmp += "、脂肪肝";
			}
			if(BaseUtil.isSpace(titleTmp) == false){
				subTitle += "，积极控制" + titleTmp.replaceFirst("、","");
			}
		}
		if(cate.equals("07")){
			subTitle += "让身体充分休息，正常代谢";
		}
		if(cate.equals("06")){
			subTitle += "预防癌症";
			String titleTmp = "";
			if(DoArrayUtil.isInList("010104",resultIDList)
					|| DoArrayUtil.isInList("020101",resultIDList) ){
				titleTmp += "、血压" ;
			}
			if(DoArrayUtil.isInList("010302",resultIDList)
					|| DoArrayUtil.isInList("010303",resultIDList)
					|| DoArrayUtil.isInList("010402",resultIDList)
					|| DoArrayUtil.isInList("010403",resultIDList)
					|| DoArrayUtil.isInList("020201",resultIDList)){
				titleTmp += "、血脂";
			}
			if(DoArrayUtil.isInList("010202",resultIDList) 
					|| DoArrayUtil.isInList("020301",resultIDList)){
				titleTmp += "、血糖";
			}
			if(BaseUtil.isSpace(titleTmp) == false){
				subTitle += "，积极控制" + titleTmp.replaceFirst("、","");
			}
		}
		// Chooses between two fixed sentences based on whether "040102" or "040103" is among the
		// risk factors.
		if(cate.equals("0801")){
			if(DoArrayUtil.isInList("040102",resultIDList) 
					|| DoArrayUtil.isInList("040103",resultIDList)){
				subTitle += "积极减重，及时了解体重变化" ; 
			}else{
				subTitle += "保持理想体型";
			} 
		}
		if(cate.equals("0901")){
			subTitle += "积极治疗";
			String titleTmp = "";
			if(DoArrayUtil.isInList("010104",resultIDList)
					|| DoArrayUtil.isInList("020101",resultIDList) ){
				titleTmp += "、血压" ;
			}
			if(DoArrayUtil.isInList("010302",resultIDList)
					|| DoArrayUtil.isInList("010303",resultIDList)
					|| DoArrayUtil.isInList("010402",resultIDList)
					|| DoArrayUtil.isInList("010403",resultIDList)
					|| DoArrayUtil.isInList("020201",resultIDList)){
				titleTmp += "、血脂";
			}
			if(DoArrayUtil.isInList("010202",resultIDList) 
					|| DoArrayUtil.isInList("020301",resultIDList)){
				titleTmp += "、血糖";
			}
			if(DoArrayUtil.isInList("010502",resultIDList) 
					|| DoArrayUtil.isInList("020501",resultIDList)){
				titleTmp += "、尿酸"; 
			}
			if(BaseUtil.isSpace(titleTmp) == false){
				subTitle += "，积极控制" + titleTmp.replaceFirst("、","");
			}
		}	
		if(cate.equals("09")){
			subTitle += "积极监测，及时了解指标变化";
		}
		return subTitle;
	}
	

	/**
	 * Fixed sentences replace the stored target for the listed food items; other items return the
	 * given target, with a yearly total appended for steps (0521) and smoking (0601/0602). Items
	 * not matched keep target unchanged.
	 */
	public static String getTarget(String itemNo, String target, int userSysID, Context mContext){
		if (itemNo.equals("0101")) {
			target = "每天吃蔬菜3种以上";
		} else if (itemNo.equals("0116")) {
			target = "每天吃水果";
		} else if (itemNo.equals("0115")) {
			target = "每周吃粗粮4次以上";
		} else if (itemNo.equals("0117")) {
			target = "每周吃豆制品4次以上";
		} else if (itemNo.equals("0118")) {
			target = "每周吃鱼虾3次";
		} else if (itemNo.equals("0119")) {
			target = "每天喝牛奶";
		} else if (itemNo.equals("0521")) {
			// For example, a step count of 10000 with sex "2" gives 10000*365*0.5/1000 = 1825 km,
			// and 2190 km at 0.6 m. With no UsrInfo, nothing is appended.
			int bu = BaseUtil.getNumber(target); // 目标中的每天步数

			BLLUsrInfo bllUsrInfo = new BLLUsrInfo(mContext);
			UsrInfo uiPo = bllUsrInfo.getUsrInfo(userSysID);

			if (uiPo != null) {
				if (uiPo.getSex().equals("2")) // 按1步=0.5米计算
					target += "（1年"
							+ (int) (bu * 365 * 0.5f / 1000f) + "公里）";
				else
					// 按1步=0.6米计算
					target += "（1年"
							+ (int) (bu * 365 * 0.6f / 1000f) + "公里）";
			}
		} else if (itemNo.equals("0601") || itemNo.equals("0602")) {
			BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(
					mContext);
			// Converts the stored daily cigarette count to an int through DoNumberUtil before the
			// yearly arithmetic.
			int smokeCount = DoNumberUtil.intNullDowith(bllUsrAssessmentResult
					.getSmoke(userSysID));

			// 按每盒20支折算全年少抽的盒数
			if (itemNo.equals("0601")) {
				// Uses integer division. For example, 10 per day gives 3650/20 = 182 packs, with
				// the half pack dropped.
				target += "（1年少抽"
						+ (smokeCount * 365 / 20) + "盒）";
			} else if (itemNo.equals("0602")) {
				int scount = BaseUtil.getNumber(target);

				// For 0602, the number in the target is the allowed count. For example, 10 smoked
				// against a target of 4 gives (6*365)/20 = 109 packs; with no excess, the target
				// is returned unchanged.
				if (smokeCount > scount) {
					target += "（1年少抽"
							+ ((smokeCount - scount) * 365 / 20) + "盒）";
				}
			}
		}
		return target;
	}

	/**
	 * Checks the cached sync and set times when the page closes and may start a background resync.
	 * Any exception while reading or comparing the times is caught and ignored, so no resync
	 * starts.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			String syncTime = bllUsrCache.getUsrCacheValue(userSysID, "usrdiaryitemLastSyncTime");
			String setTime = bllUsrCache.getUsrCacheValue(userSysID, "LastSetDiaryTime");

			// A resync starts when no sync time is cached, or when the last set time is later than
			// the sync time (dateDiff from the set time to the sync time is negative).
			if (syncTime == null
					|| DateUtil
							.dateDiff(
									13,
									DateUtil.getDate("yyyy-MM-dd HH:mm:ss", setTime),
									DateUtil.getDate("yyyy-MM-dd HH:mm:ss", syncTime)) < 0) {
				// The diary string is written first on this thread, and only after that is the
				// network init started on a second thread, so init sees the updated diary data.
				new Thread() {
					@Override
					public void run() {
						
						DiaryStringUtil.setDiaryString(sysConfig, mContext);

						new Thread(new Runnable() {

							@Override
							public void run() {
								InitNET initNET = new InitNET(mContext);
								initNET.init(sysConfig);
							}
						}).start();
					}

				}.start();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * The toolbar's left button follows the same route as the back key.
	 */
	@Override
	public void leftButtonClick() {
		goFragment(0);
	}
}
