/*
 * Shows a splash screen while a worker thread records the screen width and app version, keeps it
 * up for at least SLEEP milliseconds, then routes the user onward from the main thread. The worker
 * only posts a message to myHandler. The DONE branch starts background services and may create a
 * shortcut, then waits for UpdateAppMaterial to finish before it opens the tutorial or home screen
 * and closes this activity. The WELCOME branch swaps the poster for a pager of picResIDs images,
 * whose last page or right button also posts DONE. myHandler must exist before the worker starts,
 * because the runnable reads it.
 */
package com.wellatro.hmsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.service.AlarmStartService;
import com.wellatro.hmsapp.care.step.StepService;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.Task;
import com.wellatro.hmsapp.care.util.AppInfoUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.ShortcutUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.TutActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.UpdateAppMaterial;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

/**
 * 
 * Description:应用启动时加载数据（应用进程加载数据）
 * 
 */
public class MainActivity extends Activity {
	/**
	 * 初始化的提示性Activity的延时，单位：毫秒
	 */
	private static final int SLEEP = 1500;

	/**
	 * 跳转到后续页面的Handler信号—完成
	 */
	private final int DONE = 1001;

	/**
	 * 跳转到欢迎页面的Handler信号
	 */
	private final int WELCOME = 2001;

	public final static String IS_SHORTCUT_CREATE = "is_shortcut_create";
	private BLLLibDiaryItem bllLibDiaryItem = null;
	private ViewPager welcomePager;
	private View welcomePanel;
	private View btnLeft;
	private View btnRight;
	private Handler myHandler;
	private RelativeLayout poster;

	private SysConfig sysConfig;
	
	/**
	 * 展示给用户的图片的ID
	 */
	private static int[] picResIDs = { };

	private Context mContext;
	/**
	 * Runs off the main thread and measures how long setup took, so the splash stays up for at
	 * least SLEEP: if setup took 200 ms, it sleeps the remaining 1300 ms before posting.
	 */
	private Runnable myRunnable = new Runnable() {
		@Override
		public void run() {
			try {

				long nowTime = SystemClock.elapsedRealtime();

				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				SysConfig sysConfig = new SysConfig(mContext);
				// 屏幕宽度（像素）
				sysConfig.setScreenWidth(metric.widthPixels);
				
				Message msg = myHandler.obtainMessage();
				
					int version = AppInfoUtil
							.getAppVersionCode(MainActivity.this.mContext);

					// The message is DONE in both branches; a changed version code is only written
					// back to SysConfig.
					if (version == sysConfig.getAppVesion()) {
						msg.what = DONE;
					} else {
						sysConfig.setAppVesion(version);
						msg.what = DONE;
					}
			
				long newTime = SystemClock.elapsedRealtime();

				if ((newTime - nowTime) < SLEEP) {
					Thread.sleep(SLEEP - (newTime - nowTime));
				}
				// Posting hands control to handleMessage on the thread that created myHandler. An
				// interrupted sleep skips this send and leaves the splash showing.
				myHandler.sendMessage(msg);
			} catch (InterruptedException e) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 加载数据activity初始化贴子为0，保证推出时返回重新显示到自己的首页
		PreferenceManager.saveTabChange(0);
		mContext = this;
		sysConfig = new SysConfig(mContext);

		// 应用程序启动时默认加载的数据
		bllLibDiaryItem = new BLLLibDiaryItem(getApplicationContext());

		poster = (RelativeLayout) findViewById(R.id.welcomePoster);

		welcomePanel = findViewById(R.id.welcomePanel);
		welcomePager = (ViewPager) findViewById(R.id.welcomePager);
		btnLeft = findViewById(R.id.welcome_left);
		btnRight = findViewById(R.id.welcome_right);
		btnLeft.setOnClickListener(btnClick);
		btnRight.setOnClickListener(btnClick);

		// This handler is created on the main thread in onCreate, so handleMessage runs there and
		// may touch views and start activities.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DONE:
					// 一开始来显示的都是首頁
					Intent intent = null;
					intent = new Intent(MainActivity.this.mContext,
							HmsHomeActivity.class);
					// The tutorial is chosen unless the "showtut" preference was stored as false;
					// a missing key counts as true.
					boolean showtut = PreferenceManager.getPreferences()
							.getBoolean("showtut", true);
					if (showtut) {
						intent = new Intent(MainActivity.this.mContext,
								TutActivity.class);
					}

					// Default diary items are set up only when BaseUtil.isSpace holds for the
					// stored token.
					if (BaseUtil.isSpace(sysConfig.getToken())) {
						bllLibDiaryItem.initLibDiaryItem();
					}
					CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "Open_APP");
					// 启动闹钟服务
					Intent serviceIntent = new Intent();
					serviceIntent.putExtra("task", Task.FRESHEN_ALARM);
					serviceIntent.setClass(MainActivity.this.mContext,
							AlarmStartService.class);
					MainActivity.this.mContext.startService(serviceIntent);

					//启动计步
					Intent stepIntent = new Intent(MainActivity.this.mContext, StepService.class);
					MainActivity.this.mContext.startService(stepIntent);
					
						if (!sysConfig.isOnceConfig(IS_SHORTCUT_CREATE)) {
							// 创建快捷方式
							ShortcutUtil.createShortCut(MainActivity.this, R.drawable.logo_114, R.string.app_name);
						}

						final Intent next = intent;
						// The next screen is opened, and this activity finished, only inside the
						// finish callback, so the app material update runs first. The target
						// intent is copied into a final local so the callback can use it.
						new UpdateAppMaterial(getApplicationContext(),new UpdateAppMaterial.AppMaterialInter() {

							@Override
							public void finish() {

								mContext.startActivity(next);
								goNext();

							}

							
						});
					break;
				// 第一次进入，显示欢迎图
				case WELCOME:
					resetPoint(0);
					welcomePanel.setVisibility(View.VISIBLE);
					poster.setVisibility(View.GONE);
					welcomePager.setAdapter(new WelcomePagerAdaptar());
					welcomePager.setOnPageChangeListener(pageChange);
					break;
				}
				super.handleMessage(msg);
			}
		};

		new Thread(myRunnable).start();
	}

	/**
	 * Awards points under rule "A_M_001" with value 2 only when Utils.isLogin holds, then finishes
	 * the splash so back navigation does not return to it.
	 */
	private void goNext() {
		if(Utils.isLogin()){
			RewardingRule.getInstance(getApplicationContext()).addPoint("A_M_001",2);
		}
		MainActivity.this.finish();
	}

	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			resetPoint(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * Page 0 hides the left button. The right button stays visible on every page because on the
	 * last page it posts DONE.
	 */
	private void resetPoint(int item) {
		btnLeft.setVisibility(item == 0 ? View.GONE : View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);

	}

	/**
	 * Pages map one to one onto picResIDs. Each page is a new ImageView that is added on
	 * instantiate and removed on destroy, and the view itself serves as the page key.
	 */
	public class WelcomePagerAdaptar extends PagerAdapter {

		@Override
		public int getCount() {
			return picResIDs.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = productView(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		private View productView(int position) {
			int imgId = picResIDs[position];
			ImageView picImageView = new ImageView(mContext);
			picImageView.setImageResource(imgId);
			final int pos = position;
			// Only the final picture responds to taps, posting DONE just as the right button does
			// on the last page.
			if (pos == picResIDs.length - 1) {
				picImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = myHandler.obtainMessage();
						msg.what = DONE;
						myHandler.sendMessage(msg);
					}
				});
			}
			return picImageView;
		}
	}

	private View.OnClickListener btnClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Pressing right on the last page ends the welcome flow; any other press moves the
			// index by one. With three pictures, right on index 2 posts DONE, while left on index
			// 1 goes to 0 and hides the left button.
			int pageIx = welcomePager.getCurrentItem();
			if (arg0.equals(btnRight) && pageIx == picResIDs.length - 1) {
				Message msg = myHandler.obtainMessage();
				msg.what = DONE;
				myHandler.sendMessage(msg);
			} else {
				pageIx += arg0.equals(btnLeft) ? -1 : 1;
				welcomePager.setCurrentItem(pageIx, true);
				resetPoint(pageIx);
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

}
