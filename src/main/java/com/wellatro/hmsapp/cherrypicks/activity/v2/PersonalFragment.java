/*
 * Builds the profile page in one of two forms, chosen by Utils.isLogin(). For a logged-in user,
 * initView fills a two-page ViewPager: page 0 holds quiz completion states and page 1 holds health
 * figures read through CommonApiUtil. initListener then fills the header from PreferenceManager
 * and links the two tab labels to the pager through setTabSelect. For a guest, only a login prompt
 * is shown, and its button opens the login screen. initListener reuses the views found in initView
 * and checks isLogin again instead of storing the result, so initView must run first.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.KeyValueVo;
import com.wellatro.hmsapp.care.ui.A2_HomeActivity;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.cherrypicks.BaseFragment;
import com.wellatro.hmsapp.cherrypicks.adapter.PersonalViewpageAdapter;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment {

	private TextView edit;
	private TextView nickname;
	private TextView uservitality;
	private TextView likecount;
	private TextView status;
	private TextView quiz;
	private View status_tab_bar;
	private View quiz_tab_bar;
	private ImageView mhead;
	private ViewPager personalviewpage;
	private PersonalViewpageAdapter pvAdapter;
	private ImageView top_iv;
	private LinearLayout nologinlayout;
	private LinearLayout loginlayout;
	private Button loginbtn;

	@Override
	public int getLayoutId() {
		return R.layout.personalmainpage;
	}

	@Override
	public void initView() {
		
		top_iv = (ImageView) getView().findViewById(R.id.top_iv);
		nologinlayout = (LinearLayout) getView().findViewById(R.id.nologinlayout);
		loginlayout = (LinearLayout) getView().findViewById(R.id.loginlayout);
		edit = (TextView) getView().findViewById(R.id.edit);
		status = (TextView) getView().findViewById(R.id.status);
		quiz = (TextView) getView().findViewById(R.id.quiz);
		mhead  = (ImageView)getView().findViewById(R.id.head);
		nickname = (TextView)getView().findViewById(R.id.nickname);
		uservitality = (TextView) getView().findViewById(R.id.uservitality);
		personalviewpage = (ViewPager) getView().findViewById(R.id.personalviewpage);
		status_tab_bar = getView().findViewById(R.id.status_tab_bar);
		quiz_tab_bar = getView().findViewById(R.id.quiz_tab_bar);
		likecount = (TextView)getView().findViewById(R.id.likecount);
		loginbtn = (Button)getView().findViewById(R.id.loginbtn);
		
		// In the logged-in branch, the user layout and edit button are shown and both pager pages
		// are built here; the guest branch below only toggles visibility and sets a background.
		if(Utils.isLogin()){
			//显示登陆界面
			loginlayout.setVisibility(View.VISIBLE);
			nologinlayout.setVisibility(View.GONE);
			edit.setVisibility(View.VISIBLE);
			top_iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_user));
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// The health page is inflated without a parent and handed to the adapter at the end of
			// this branch, where it becomes page 1.
			View layout = inflater.inflate(R.layout.personal_viewgroupitem_healthstatus, null);  
			List<View> list = new ArrayList<View>(); 
			
			
			TextView item_text1 = (TextView) layout.findViewById(R.id.item_text1); 

			item_text1.setText(CommonApiUtil.Care101_Interface_getSteps(getActivity().getApplicationContext())+"步");
			
			TextView item_text2 = (TextView) layout.findViewById(R.id.item_text2);   
			String weight = CommonApiUtil.Care101_Interface_getWeights(getActivity().getApplicationContext());
			
			// A null weight means there is no record, so placeholder text replaces the number and
			// unit.
			if(weight!=null){
			    item_text2.setText(weight+"公斤");
			}else{
				item_text2.setText("暂时没有记录");
			}
			
			KeyValueVo smoke = CommonApiUtil.Care101_Interface_getSmokes(getActivity().getApplicationContext());
			
			// The smoking row is filled and made clickable only when a record exists; otherwise it
			// keeps its layout defaults and gets no click handler. A null key falls back to a
			// default title, and a null value is formatted as 0 through the personalsmoke string.
			if(smoke!=null){
				
				TextView item_text4 = (TextView) layout.findViewById(R.id.item_text4);
				TextView item_title4 = (TextView) layout.findViewById(R.id.item_title4);
				item_title4.setText(smoke.getKey()!=null? smoke.getKey():"抽烟");
				item_text4.setText(String.format(getResources().getString(R.string.personalsmoke), smoke.getValue() != null ? smoke.getValue() : "0"));
			
			LinearLayout hslayout4 = (LinearLayout) layout.findViewById(R.id.hslayout4);
			
			hslayout4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(),A2_HomeActivity.class);
						// Rows 1 to 4 each pass their own number, "1" to "4", as the fromprofile
						// extra.
						intent.putExtra("fromprofile", "4");
						getActivity().startActivity(intent);
					}
				});
			}
			
            KeyValueVo food = CommonApiUtil.Care101_Interface_getFood(getActivity().getApplicationContext());
			
			// The food row follows the smoking pattern, except that a null value shows the
			// no-record placeholder instead of 0.
			if(food!=null){
				
				TextView item_text3 = (TextView) layout.findViewById(R.id.item_text3);   
				TextView item_title3 = (TextView) layout.findViewById(R.id.item_title3);
				item_title3.setText(food.getKey()!=null? food.getKey():"饮食");
				item_text3.setText(food.getValue()!=null? food.getValue():"暂时没有记录");

					LinearLayout hslayout3 = (LinearLayout) layout.findViewById(R.id.hslayout3);
					
					hslayout3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(getActivity(),A2_HomeActivity.class);
							intent.putExtra("fromprofile", "3");
							getActivity().startActivity(intent);
						}
					});
				}
		
			// Rows 1 and 2 are always clickable, whether or not their figures are present.
			LinearLayout hslayout1 = (LinearLayout) layout.findViewById(R.id.hslayout1);
			
			hslayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),A2_HomeActivity.class);
					intent.putExtra("fromprofile", "1");
					getActivity().startActivity(intent);
				}
			});
			
			LinearLayout hslayout2 = (LinearLayout) layout.findViewById(R.id.hslayout2);
			
			hslayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),A2_HomeActivity.class);
					intent.putExtra("fromprofile", "2");
					getActivity().startActivity(intent);
				}
			});
			
			
			View layout1 = inflater.inflate(R.layout.personal_viewgroupitem_quiz, null);  
			
			// On the quiz page, each status text and icon keep their layout defaults unless
			// CommonApiUtil reports that quiz as done. In that case they switch to quizstatus1 and
			// this check icon, and both icons share this one Drawable object.
			Drawable  temperaturedrawable= getResources().getDrawable(R.drawable.big_icon_check);
			
			TextView wmstatustv    = (TextView) layout1.findViewById(R.id.wmstatustv);   
			
			ImageView wmiv    = (ImageView) layout1.findViewById(R.id.wmiv);   
			
			if(CommonApiUtil.Care101_Interface_isEstimate(getActivity())){
				wmstatustv.setText(getResources().getString(R.string.quizstatus1));
				wmiv.setImageDrawable(temperaturedrawable);
			}
			
			TextView tcmstatustv    = (TextView) layout1.findViewById(R.id.tcmstatustv);    
			
			ImageView tcmiv    = (ImageView) layout1.findViewById(R.id.tcmiv);  
			
			if(CommonApiUtil.Care101_Interface_isPhysique(getActivity())){
				tcmstatustv.setText(getResources().getString(R.string.quizstatus1));
				tcmiv.setImageDrawable(temperaturedrawable);
			}
			

			// The order of these adds sets the page indexes: the quiz page is 0 and the health
			// page is 1. The tab click handlers and setTabSelect rely on these indexes.
			list.add(layout1); 
			list.add(layout);
			pvAdapter = new PersonalViewpageAdapter(list);
			personalviewpage.setAdapter(pvAdapter);
			
		}else{
			edit.setVisibility(View.GONE);
			//显示未登录界面
			loginlayout.setVisibility(View.GONE);
			nologinlayout.setVisibility(View.VISIBLE);
			nologinlayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.personalinfo_bg_pic));
		}
		
	}

	@Override
	public void initListener() {
		// Rechecks the login state so the listeners match the branch initView took; likecount,
		// nickname and the pager are used only on the logged-in side.
		if(Utils.isLogin()){
			likecount.setText(PreferenceManager.getLikeCount());
			edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PersonalsettingActivity.class);
					getActivity().startActivity(intent);
					// Opening the settings screen finishes the host activity;
					// PersonalsettingActivity starts HmsHomeActivity again when the user leaves
					// it.
					getActivity().finish();
				}
			});
			uservitality.setText(String.valueOf(PreferenceManager.getUserPoint()));
			nickname.setText(PreferenceManager.getUserNickName());
			// The avatar is decoded from the stored file path only when that path is non-empty;
			// otherwise the layout's default image stays.
			if(!PreferenceManager.getUserIcon2().equals("")){

		    Bitmap head = BitmapFactory.decodeFile(PreferenceManager.getUserIcon2());
    		mhead.setImageBitmap(head);
		    }
			
			personalviewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageSelected(int arg0) {
					// Both swipes and tab taps go through setTabSelect, so the tab highlight
					// follows the current page.
					setTabSelect(arg0);
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

			});
			
			status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The status label selects page 1, the health page built in initView.
					personalviewpage.setCurrentItem(1);
					setTabSelect(1);
				}
			});

			quiz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					personalviewpage.setCurrentItem(0);
					setTabSelect(0);
				}
			});
		}else{
			
			loginbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(getActivity(),S1_LoginVerifyActivity.class);
					// Sends userflag "1" and finishes the host activity.
					intent.putExtra("userflag", "1");
					getActivity().startActivity(intent);
					getActivity().finish();
				}
			});
		}
	}
	
	/**
	 * For index 0, the status bar and status text get the highlight color hms_c11; for 1, the quiz
	 * bar and quiz text get it. The other tab goes INVISIBLE, which keeps its space, and its text
	 * turns black_90. Any other index leaves both tabs unchanged.
	 */
	public void setTabSelect(int arg) {
		switch (arg) {
		case 0:
			status_tab_bar.setVisibility(View.VISIBLE);
			quiz_tab_bar.setVisibility(View.INVISIBLE);
			quiz.setTextColor(getActivity().getResources().getColor(R.color.black_90));
			status.setTextColor(getActivity().getResources().getColor(R.color.hms_c11));
			break;

		case 1:
			quiz_tab_bar.setVisibility(View.VISIBLE);
			status_tab_bar.setVisibility(View.INVISIBLE);
			status.setTextColor(getActivity().getResources().getColor(R.color.black_90));
			quiz.setTextColor(getActivity().getResources().getColor(R.color.hms_c11));
			break;
		}
	}

	@Override
	public void recycleDrawables() {
		Utils.recycleDrawables(top_iv);
	}
}
