/*
 * Builds the daily advice screen from two sources: praise entries from the user's diary items and
 * suggestion sentences from TodaySuggestUtil.showSuggest. Praise is ordered with entries outside
 * category "01" first, then category "01" entries containing "连续", then the remaining non-blank
 * category "01" entries. Each suggestion sentence becomes a key/value row by keyword matching, and
 * each match may add a paired header image and title candidate, of which one is picked at random.
 * The praise and suggestion counts decide which sections, separator and default panel are visible.
 * Finally the header is scaled to the screen width and reward points are added.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.common.KeyValueVo;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.util.TodaySuggestUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Q001_TodaySuggestDialog extends BaseActivity {
	
	private LinearLayout q001_moren;
	private TextView q001_welcome;
	private TextView q001_title;
	private RelativeLayout q001_praise;
	private RelativeLayout q001_suggestion;
	private FrameLayout q001_head_view;
	/**
	 * Praise texts in display order; filled once in onCreate and rendered as rows in panel1.
	 */
	private List<String> praiseList = new ArrayList<String>();
	/**
	 * Category "01" praise texts, collected in two passes so that those containing "连续" come
	 * before the others.
	 */
	private List<String> chileList = new ArrayList<String>();
	private LinearLayout panel;
	private LinearLayout panel1;
	private BLLUsrDiaryItem bllUsrDiaryItem = new BLLUsrDiaryItem(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.q001_today_suggest);
		super.setToolBarLeftButtonByString(R.string.head_return);
		super.setTitle("今日建议");
		final View line2 = findViewById(R.id.line2);
		q001_praise = (RelativeLayout) findViewById(R.id.q001_praise);
		q001_suggestion = (RelativeLayout) findViewById(R.id.q001_suggestion);
		q001_moren = (LinearLayout) findViewById(R.id.q001_moren);
		q001_welcome = (TextView) findViewById(R.id.q001_welcome);
		q001_title = (TextView) findViewById(R.id.q001_title);
		q001_head_view = (FrameLayout) findViewById(R.id.q001_head_view);
		
		panel = (LinearLayout) findViewById(R.id.q001_panel);
		panel1 = (LinearLayout) findViewById(R.id.q001_panel1);
		
		
		Date today = new Date();
		String welcome = DateUtil.getFormatDate("M月d日", today)+" "+DateUtil.getJinTianWeekCN();
		
		q001_welcome.setText(welcome);
		
		//获得每日表扬
		List<UsrDiaryItem> udiList = bllUsrDiaryItem.getUsrDiaryItemChoice(userSysID);
		//去掉饮食,其他表扬排课
		for (UsrDiaryItem  udiPo : udiList) {
			// Only items flagged "2" outside category "01" are taken here. For item numbers "0601"
			// and "0602", the praise text is replaced by a fixed phrase that embeds the value
			// BaseUtil.getNumber returns for the original text.
			if(udiPo.getSuggestionFlag().equals("2") && !udiPo.getCategory().equals("01")){
				String value = udiPo.getPraise();
				if(udiPo.getItemNo().equals("0601")){
					value = "积极戒烟（第"+BaseUtil.getNumber(value)+"天达标）";
				}
				
				if(udiPo.getItemNo().equals("0602")){
					value = "积极控烟（第"+BaseUtil.getNumber(value)+"天达标）";
				}
				praiseList.add(value);
			}
		}
		//将饮食表扬排到最后
		for (UsrDiaryItem  udiPo : udiList) {
			// First pass over category "01" items: only praise containing "连续" is kept, so it
			// precedes the other category "01" praise added by the next loop.
			if(udiPo.getSuggestionFlag().equals("2") && udiPo.getCategory().equals("01")){
				//先连续，再其他
				if(udiPo.getPraise().contains("连续")){
					chileList.add(udiPo.getPraise());
					continue;//结束本次循环
				}
			}
		}
		
		for (UsrDiaryItem  udiPo : udiList) {
			if(udiPo.getSuggestionFlag().equals("2") && udiPo.getCategory().equals("01")){
				//先连续，再其他
				if(!udiPo.getPraise().contains("连续")){
					chileList.add(udiPo.getPraise());
					continue;//结束本次循环
				}
			}
		}
		//加入非空的饮食表扬
		if(chileList.size() >0){
			for(String value:chileList){
				if(!BaseUtil.isSpace(value)){
					praiseList.add(value);
				}
			}
		}
		
		//表扬
		if(praiseList.size() == 0)
		{
			q001_praise.setVisibility(View.GONE);
		}else
		{
			
			// Each praise is inflated into its own p_item_cell row and appended to panel1 in list
			// order.
			for (String praise : praiseList) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.p_item_cell, null);  
				TextView indexView = (TextView) view.findViewById(R.id.tv_detail);  
				
				indexView.setText(praise);
				panel1.addView(view);  
			}
		}
		
		//输出所有建议
		
		
		List<Integer> tkvList = new ArrayList<Integer>();
		List<String> titlekvList = new ArrayList<String>();
		// Counts every sentence returned, matched or not; this count, not the number of rows with
		// a key, drives section visibility below.
		int suggestion = 0;
		List<KeyValueVo> kvList = new ArrayList<KeyValueVo>();
		TodaySuggestUtil t = new TodaySuggestUtil(mContext);
		
		String[] ss = t.showSuggest();
		if(ss != null){
			
			suggestion = ss.length;
			for (String s:ss) {
				// The key starts empty, and each matching check overwrites it, so the last
				// matching check decides the key. Every match still appends its own image and
				// title. For example, a sentence containing both "量血压" and "血压上升" gets the key
				// "注意控制血压" and adds two header candidates.
				KeyValueVo kvVo = new KeyValueVo();
				kvVo.setKey("");
				if(s.contains("体重了"))
					{
					kvVo.setKey("称体重");
					tkvList.add(R.drawable.page_advice_weight);
					titlekvList.add(kvVo.getKey());
					}
				if(s.contains("量血压"))
				{
					kvVo.setKey("量血压");
					tkvList.add(R.drawable.page_advice_bp);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("空腹血糖"))
				{
					kvVo.setKey("注意控制血糖");
					tkvList.add(R.drawable.page_advice_bs);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("血压上升"))
				{
					kvVo.setKey("注意控制血压");
					tkvList.add(R.drawable.page_advice_bpcontrol);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("体重增加了"))
				{
					kvVo.setKey("注意控制体重");
					tkvList.add(R.drawable.page_advice_weightcontrol);
					titlekvList.add(kvVo.getKey());
				}
				
				
				if(s.contains("控烟没有达标"))
				{
					kvVo.setKey("少抽烟");
					tkvList.add(R.drawable.page_advice_smoke);
					titlekvList.add(kvVo.getKey());
					
				}
				if(s.contains("戒烟需要坚持"))
				{
					kvVo.setKey("不抽烟");
					tkvList.add(R.drawable.page_advice_smoke);
					titlekvList.add(kvVo.getKey());
					
				}
				if(s.contains("不喝酒"))
				{
					kvVo.setKey("戒酒需要坚持");
					tkvList.add(R.drawable.page_advice_drink);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("早点上床"))
				{
					kvVo.setKey("今天争取早点上床");
					tkvList.add(R.drawable.page_advice_sleep);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("运动够"))
				{
					kvVo.setKey("争取多运动");
					tkvList.add(R.drawable.page_advice_spotrs);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("没走足"))
				{
					// The step count is taken from the part of the sentence starting at "没走足", so
					// digits before that phrase are ignored.
					kvVo.setKey("走路"+BaseUtil.getNumber(s.substring(s.indexOf("没走足")))+"步");
					tkvList.add(R.drawable.page_advice_step);
					titlekvList.add(kvVo.getKey());
				}
				if(s.contains("吃得较少"))
				{
					// The key is the text before "吃得较少" with "最近" replaced, e.g. "最近蔬菜吃得较少" gives
					// "多吃蔬菜". Each food word found adds its own candidate, so one sentence can add
					// several, or none if no listed food appears.
					kvVo.setKey(s.substring(0,s.indexOf("吃得较少")).replace("最近", "多吃"));
					if(s.contains("蔬菜"))
					{
						tkvList.add(R.drawable.page_advice_food0101);
						titlekvList.add("吃蔬菜");
					}
					if(s.contains("水果"))
					{
						tkvList.add(R.drawable.page_advice_food0116);
						titlekvList.add("吃水果");
					}
					if(s.contains("豆制品"))
					{
						tkvList.add(R.drawable.page_advice_food0117);
						titlekvList.add("吃豆制品");
					}
					if(s.contains("鱼虾"))
					{
						tkvList.add(R.drawable.page_advice_food0118);
						titlekvList.add("吃鱼虾");
					}
					if(s.contains("粗粮"))
					{
						tkvList.add(R.drawable.page_advice_food0115);
						titlekvList.add("吃粗粮");
					}
					if(s.contains("牛奶"))
					{
						tkvList.add(R.drawable.page_advice_food0119);
						titlekvList.add("喝牛奶");
					}
					
				}
				// This check and the two at the end set only a key; they add no header candidate,
				// so these sentences never supply the header image or title.
				if(s.contains("今天要喝足"))
				{
					kvVo.setKey("多喝水");
				}
				if(s.contains("请按时吃早餐"))
				{
					kvVo.setKey("吃早餐");
					tkvList.add(R.drawable.page_advice_breakfast);
					titlekvList.add("吃早餐");
				}

				if(s.contains("按时吃药"))
				{
					kvVo.setKey("按时吃药");
					tkvList.add(R.drawable.page_advice_fuyao);
					titlekvList.add("按时吃药");
				}
				if(s.contains("控制热量摄取"))
				{
					kvVo.setKey("要控制饮食热量");
				}
				if(s.contains("饮食上要注意"))
				{
					kvVo.setKey("要管住嘴");
				}
				
				kvVo.setValue(s);
				kvList.add(kvVo);
			}
		}
		
		// Each row shows the short key above the full sentence; a sentence matching no keyword
		// shows an empty key.
		for (int i=0;i<kvList.size();i++) {
			KeyValueVo kvVo = kvList.get(i);
			
			View view = LayoutInflater.from(mContext).inflate(R.layout.q001_item, null);  
			TextView indexView = (TextView) view.findViewById(R.id.tv_key);  
			TextView txtView = (TextView) view.findViewById(R.id.tv_value);  
			
			indexView.setText(kvVo.getKey());
			txtView.setText(kvVo.getValue());
			panel.addView(view);  
		}
		int tupian = R.drawable.page_advice_ty;
		String titleStr = "";
		//随机选取一条建议的图片和标题
		if(tkvList.size() >0)
		{
			// tkvList and titlekvList are always appended in pairs, so one index picks a matching
			// image and title. The random value is truncated to 0–9999 and reduced modulo the
			// size; e.g. with 3 candidates, 7421 % 3 = 2.
			int index = (int)(Math.random()*10000) % tkvList.size();
			tupian = tkvList.get(index);
			titleStr = titlekvList.get(index);
		}
		// With no candidate, or an empty chosen title, the greeting from DateUtil.getWelcome() is
		// used.
		if(BaseUtil.isSpace(titleStr)){
			titleStr = DateUtil.getWelcome();
		}
		q001_title.setText(titleStr);
		if(suggestion >0)
		{
			q001_suggestion.setVisibility(View.VISIBLE);
			
		}else
		{
			q001_suggestion.setVisibility(View.GONE);
		}
		
		// The separator appears only when both the praise and suggestion sections are shown.
		if(praiseList.size() >0 && suggestion > 0){
			line2.setVisibility(View.VISIBLE);
		}else{
			line2.setVisibility(View.GONE);
		}
		
		// With neither praise nor suggestions, the default panel replaces the welcome line, and a
		// fixed step image and title override whatever was chosen above.
		if(praiseList.size() >0 || suggestion >0)
		{
			q001_welcome.setVisibility(View.VISIBLE);
			q001_moren.setVisibility(View.GONE);
		}
		else
		{
			q001_welcome.setVisibility(View.GONE);
			tupian = R.drawable.page_advice_step;
			q001_title.setText("快走45分钟");
			q001_moren.setVisibility(View.VISIBLE);
		}
		q001_head_view.setBackgroundResource(tupian);
		//根据手机屏幕调整head_view高度
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) q001_head_view.getLayoutParams();
		// Keeps a 320:200 width-to-height ratio; e.g. a 1080-pixel-wide screen gives 1080 / 320 ×
		// 200 = 675.
		lp.height = (int) ((sysConfig.getScreenWidth() / 320.0f) * 200);
		q001_head_view.setLayoutParams(lp);
		
		// Runs on every creation of this screen, so each opening adds the points.
		RewardingRule.getInstance(mContext).addPoint("A_M_004", 2L);//今日建议 + 2
	}
	

	
	
	

}
