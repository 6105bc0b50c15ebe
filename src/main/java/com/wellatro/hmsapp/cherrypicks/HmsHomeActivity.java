/*
 * Hosts five bottom tabs. Each tab change swaps a new fragment into content_frame and marks the
 * matching tab view selected. The open tab is saved through PreferenceManager, so onCreate
 * restores it when no TAB_ID extra is given, and onResume reopens it when loginrefresh is set. A
 * healthflag extra can replace the content with a health screen through goFragment without
 * changing the current tab.
 */
package com.wellatro.hmsapp.cherrypicks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.ui.A3_HomeFragment;
import com.wellatro.hmsapp.care.ui.estimate.health.H0_HealthFragment;
import com.wellatro.hmsapp.care.ui.estimate.health.H1_HealthResultFragment;
import com.wellatro.hmsapp.care.ui.physique.PhysiqueResultFragment;
import com.wellatro.hmsapp.care.ui.plan.P0_HomeFragment;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.cherrypicks.activity.v2.AvatarFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.CommunityFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.OtherFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.PersonalFragment;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

/**
 * Home Controller
 */
public class HmsHomeActivity extends BaseActivity{
	
	public static final String TAG_ID = "TAB_ID";
	/**
	 * Starts at -1, outside the tab ids 0 to 4, so the first changeTab call always builds a
	 * fragment.
	 */
	private int mCurrentTab = -1;
	private TextView mTabHealth;
	private TextView mTabAvatar;
	private TextView mTabSociety;
	private TextView mTabProfile;
	private TextView mTabOther;
	
	@Override
	public int getLayoutId(){
		return R.layout.activity_hms_home;
	}
	
	@Override
	public void initView(){
		mTabHealth = (TextView) findViewById(R.id.tab_health);
		mTabAvatar = (TextView) findViewById(R.id.tab_avatar);
		mTabSociety = (TextView) findViewById(R.id.tab_society);
		mTabProfile = (TextView) findViewById(R.id.tab_profile);
		mTabOther = (TextView) findViewById(R.id.tab_other);
	}

	@Override
	public void initListener(){
		RewardingRule.getInstance(this).addStepPoint();
		RewardingRule.getInstance(this).addSmokePoint();

		mTabHealth.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The health tab is the only one that records no access tracking. Tabs 1 to 4 send
				// their label even when already open, because tracking runs whether or not
				// changeTab returns early.
				changeTab(0);
			}
		});
		mTabAvatar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				changeTab(1);
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Avatar_Tab");
			}
		});
		mTabSociety.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				changeTab(2);
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Community_Tab");
			}
		});
		mTabProfile.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				changeTab(3);
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Profile_Tab");
			}
		});
		mTabOther.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				changeTab(4);
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Other_Tab");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Opens the tab named by the TAB_ID extra, else the last saved tab. changeTab saves it again.
		int tabId = getIntent().getIntExtra(TAG_ID, PreferenceManager.getTabChange());
		changeTab(tabId);
		
		// A healthflag below 5 shows a screen through goFragment while the tab bar keeps the tab
		// chosen above, and 5 switches to the avatar tab. Example: healthflag 3 shows
		// PhysiqueResultFragment while mCurrentTab may still be 0.
		if(getIntent().getExtras()!=null&&getIntent().getExtras().get("healthflag")!=null){
			int healthflag =DoNumberUtil.intNullDowith(getIntent().getExtras().get("healthflag").toString());
			if(healthflag<5){
				goFragment(healthflag);
			}
			if(healthflag==5){
				changeTab(1);
			}
		}
	}

	/**
	 * change tab by tab id
	 *
	 * @param tabId tab's id
	 */
	public void changeTab(int tabId){
		// Selecting the open tab again does nothing, so its fragment is not rebuilt.
		if(mCurrentTab == tabId){
			return;
		}
		mCurrentTab = tabId;
		changeFragment(tabId);
		changeTabView(tabId);

    /*
     * 保存TAB
     */
		PreferenceManager.saveTabChange(mCurrentTab);
	}
	
	private void changeFragment(int tabId){
		Fragment fragment = null;
		switch (tabId){
		case 0:
			fragment = new A3_HomeFragment();
			break;
		case 1:
			fragment = new AvatarFragment();
			break;
		case 2:
			fragment = new CommunityFragment();
			break;
		case 3:
			fragment = new PersonalFragment();
			break;
		case 4:
			fragment = new OtherFragment();
			break;

		default:
			break;
		}
		// Each switch builds a new fragment instance and replace removes the old one, so tab state
		// is not kept across switches.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		ft.commit();
	}
		
	public int getTabId(){
		return mCurrentTab;
	}
	
	/**
	 * Unlike changeTab, this leaves mCurrentTab, the selected tab view and the saved tab
	 * untouched, so a later changeTab to the current id is still ignored.
	 */
	public void goFragment(int healthflag){
		Fragment fragment = null;
		switch (healthflag){
			case 0:
				fragment = new A3_HomeFragment();
				break;
			case 1:
				fragment = new H1_HealthResultFragment();
				break;
			case 2:
				fragment = new H0_HealthFragment();
				break;
			case 3:
				fragment = new PhysiqueResultFragment();
				break;
			case 4:
				fragment = new P0_HomeFragment();
				break;
			case 5:
				fragment = new AvatarFragment();
				break;
			default:
				break;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		ft.commit();
	}
	
	private void changeTabView(int tabId){
		// All five tabs are cleared first so that only one stays highlighted; an id outside 0 to 4
		// leaves none selected.
		mTabHealth.setSelected(false);
		mTabAvatar.setSelected(false);
		mTabSociety.setSelected(false);
		mTabProfile.setSelected(false);
		mTabOther.setSelected(false);
		if(tabId == 0){
			mTabHealth.setSelected(true);
		}else if(tabId == 1){
			mTabAvatar.setSelected(true);
		}else if(tabId == 2){
			mTabSociety.setSelected(true);
		}else if(tabId == 3){
			mTabProfile.setSelected(true);
		}else if(tabId == 4){
			mTabOther.setSelected(true);
		}


	}

	@Override
	public void recycleDrawables(){

	}
	@Override
	protected void onRestart(){
		super.onRestart();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// When the flag is true, the saved tab is reopened and the flag is cleared so this runs
		// once. Nothing changes if the saved tab is the one already shown.
		if(PreferenceManager.getPreferences().getBoolean("loginrefresh", false)){
			changeTab(PreferenceManager.getTabChange());
			PreferenceManager.getPreferences().edit().putBoolean("loginrefresh", false).commit();
		}
	}

}
