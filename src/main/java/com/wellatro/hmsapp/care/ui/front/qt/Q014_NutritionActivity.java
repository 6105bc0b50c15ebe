/*
 * Builds the daily recommended-food screen. onCreate creates the three food data helpers, then
 * initView calls intitDate to pick today's food, size a header image to it and add its first
 * efficacy entry. After that it lists dishes and adds points. The chosen food record lsf and the
 * decoded header bitmap img stay in fields so rightButtonClick can reuse them for sharing, and
 * onDestroy stops the inherited image loader used by the dish adapter.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibSeasonFood;
import com.wellatro.hmsapp.care.bll.BLLSysCateringDishNew;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFoodEfficacy;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.entity.UsrDailyFoodEfficacy;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.qt.component.Q014_Item;
import com.wellatro.hmsapp.care.ui.front.qt.component.Q014_ItemCellAdapter;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.ListViewUtil;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** 营养素 Activity **/
public class Q014_NutritionActivity extends BaseActivity {

	private LibSeasonFood lsf;
	private UsrDailyFood udf;
	private List<SysCateringDishNew> dishList = new ArrayList<SysCateringDishNew>();
	Context mContext;
	private TextView q007_title;
	private LinearLayout q014_detail_panel;
	private View q007_head_view;
	private LinearLayout l_caipu_main;
	/**
	 * Decoded in intitDate and later handed to the share dialog as its image.
	 */
	private Bitmap img;// 分享图片
	private BLLLibSeasonFood bllLibSeasonFood = null;// 今日营养素
	private BLLUsrDailyFood bllUsrDailyFood = null;// 用户每日饮食
	private BLLUsrDailyFoodEfficacy bllUsrDailyFoodEfficacy = null;// 今日营养素功效

	/** 视图控件：菜谱列表 **/
	private ListView mListView;
	/** 视图控件：菜谱信息适配器 **/
	private Q014_ItemCellAdapter mAdapter;
	/** 业务对象：菜谱 **/
	private BLLSysCateringDishNew bllSysCateringDishNew = new BLLSysCateringDishNew(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.q014_nutrition);
		mContext = this;
		bllLibSeasonFood = new BLLLibSeasonFood(mContext);
		bllUsrDailyFood = new BLLUsrDailyFood(mContext);
		// These helpers must exist before initView, since intitDate queries all three.
		bllUsrDailyFoodEfficacy = new BLLUsrDailyFoodEfficacy(mContext);
		initView();
	}

	/**
	 * Binds the header views before intitDate uses them, then shows dishes. It adds 2 points under
	 * the A_M_004 code on every run, which means once per onCreate.
	 */
	private void initView() {

		setTitle(R.string.q007_today_recommend_title);
		setToolBarLeftButtonByString(R.string.head_return);
		setToolBarRightButton();
		q007_head_view = findViewById(R.id.q007_head_view);
		q007_title = (TextView) findViewById(R.id.q007_title);
		q014_detail_panel = (LinearLayout) findViewById(R.id.q014_detail_panel);
		l_caipu_main = (LinearLayout) findViewById(R.id.l_caipu_main);
		// 初始化当日饮食
		intitDate();
		// 菜谱列表
		dishList = bllSysCateringDishNew.getDishList(this.mContext);
		// When the dish list is blank, the whole recipe section is hidden instead of showing an
		// empty list.
		if (!BaseUtil.isSpace(dishList)) {
			mListView = (ListView) findViewById(R.id.dishesList);
			mAdapter = new Q014_ItemCellAdapter(this, dishList,imageLoader);
			mListView.setAdapter(mAdapter);
			// 设置ListView数据项点击事件
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int index, long id) {
					SysCateringDishNew po = dishList.get(index);
					Intent intent = new Intent(mContext, Q012_DishActivity.class);
					intent.putExtra("id", po.getId());
					mContext.startActivity(intent);
				}
			});
			// Runs after setAdapter, once the list has its rows.
			ListViewUtil.setListViewHeightBasedOnChildren(mListView);
		} else {
			l_caipu_main.setVisibility(View.GONE);
		}
		// 积分
		RewardingRule.getInstance(mContext).addPoint("A_M_004", 2L);
	}

	private void intitDate() {
		// 根据当前日期，从【用户每日饮食】表中，获取当前日期的饮食名称
		String food = "生菜";
		// Falls back to the fixed default name when no daily-food row matches today's month and
		// day; either way, lsf is looked up by the resulting name.
		udf = bllUsrDailyFood.getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(),
				DateUtil.getDay());
		if (udf != null) {
			food = udf.getFoodName();
			lsf = bllLibSeasonFood.getLibSeasonFoodByFood(food);
		}else{
			lsf = bllLibSeasonFood.getLibSeasonFoodByFood(food);
			
		}

		// 根据饮食名称设置标题背景图片
		int picID = this.mContext.getResources().getIdentifier(lsf.getImage(),
				"drawable", mContext.getPackageName());// 背景图片
		img = BitmapFactory.decodeResource(this.mContext.getResources(), picID);// 将背景图片转换成位图
		// The height is scaled to the screen width so the aspect ratio is kept: a 720x480 image on
		// a 1080-pixel-wide screen gives 1080 / 720 * 480 = 720.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) q007_head_view.getLayoutParams();
		// 按比例设置图片高度
		lp.height = (int) (((float) this.sysConfig.getScreenWidth() / (img.getWidth() * 1.0f)) * img.getHeight());
		q007_head_view.setLayoutParams(lp);

		q007_head_view.setBackgroundDrawable(this.mContext.getResources().getDrawable(picID));
		q007_title.setText("吃" + lsf.getFood());

		// 根据饮食名称，从【用户每日饮食功效】表中获取【用户每日饮食功效】对象
		List<UsrDailyFoodEfficacy> subList = bllUsrDailyFoodEfficacy.getByFoodName(food);
		// Queried with the chosen food name rather than lsf's name; only the first efficacy entry,
		// if any, is shown.
		if (!BaseUtil.isSpace(subList)) {
			UsrDailyFoodEfficacy po = subList.get(0);
			String lable = "";
			if(!BaseUtil.isSpace(po.getPersonallabel())){
				// Turns a 、-separated label into marked items: "A、B" becomes "※A  ※B".
				lable = "※" + po.getPersonallabel().replace("、", "  ※");
			}
			Q014_Item item = new Q014_Item(this.mContext,po.getTitle(),lable,po.getContents());
			q014_detail_panel.addView(item);
		}
	}

	/** 右上角分享按钮点击方法 **/
	@Override
	public void rightButtonClick() {
		// The share text and link both come from lsf, which intitDate set during onCreate.
		String text = "今日推荐：吃" + lsf.getFood() + ":" + lsf.getTitle();
		String url = "http://share.example/api/mobfood";
		try {
			// Food and title are URL-encoded as UTF-8 query values; if encoding or building the
			// dialog throws, the error is logged and no dialog opens.
			url += "?food=" + URLEncoder.encode(lsf.getFood(), "utf-8")
					+ "&title=" + URLEncoder.encode(lsf.getTitle(), "utf-8");
			Q_Share_Dialog dialog = new Q_Share_Dialog(mContext, this, text,"", url, img);
			dialog.show();
		} catch (Exception e) {
			Log.e("Q014_NutritionActivity", "share dialog failed", e);
		}
	}

	@Override
	public void onDestroy() {
		// Stops the inherited image loader before the base class tears down.
		if (imageLoader != null) {
			imageLoader.stop();
		}
		super.onDestroy();
	}

}
