/*
 * Runs the pedometer in the background. It holds a wake lock and registers a StepDetector on the
 * accelerometer at the fastest rate. Detector events feed StepDisplayer, whose listener saves the
 * counts. Daily totals live in SysConfig custom entries keyed ConfigSteps plus the date, and
 * ConfigStepDate marks the day being counted. On a day change, the previous day's stored total is
 * written through PedometerUtil and counting restarts. Bound clients reach the service through
 * StepBinder and receive counts via the registered ICallback. A screen-off receiver re-registers
 * the sensor listener and, in aggressive mode, renews the wake lock.
 */
package com.wellatro.hmsapp.care.step;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.wellatro.hmsapp.care.ui.diary.util.PedometerUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.Date;

public class StepService extends Service {
    private static final String TAG = "StepService";
    
    private SharedPreferences mSettings;
    private PedometerSettings mPedometerSettings;
    
    private int mSteps;
    private int mDesiredPace;
    private float mDesiredSpeed;
  
    private SensorManager mSensorManager;
    private Sensor mSensor;
    
    private StepDetector mStepDetector;    

    private StepDisplayer mStepDisplayer;
    
    private PowerManager.WakeLock wakeLock;
    
    private ICallback mCallback;
    private Context mContext;
    
    private SysConfig sysConfig;
    /**
     * Minute of the last database write. It starts at 1, which is never a multiple of ten, so the
     * first qualifying minute always writes.
     */
    private int lastMinute = 1;
    
    public static interface ICallback {
        public void stepsChanged(int value);
        public void paceChanged(int value);
        public void distanceChanged(float value);
        public void speedChanged(float value);
        public void caloriesChanged(float value);
    }

    private final IBinder mBinder = new StepBinder();
    
    /**
     * Returned from onBind; a client calls getService to reach this instance and then
     * registerCallback to receive step counts.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }
    
    
    private StepDisplayer.Listener mStepListener = new StepDisplayer.Listener() {
        public void stepsChanged(int value) {
            
            // An unset ConfigStepDate defaults to a fixed past date, so the first call after a
            // fresh install takes the day-change branch.
            LogUtil.i(TAG, "[SERVICE] value=" + value);
            
    		// 读取记录步数的日期
        	String configDate = sysConfig.getCustomConfig("ConfigStepDate", "2009-11-11");
        	
        	// 根据日期 上传昨天的步数，更新今天的步数
        	if ( configDate.equals(DateUtil.getToday()) ) {
	    		// 读取今天已保存的步数
				int todaySteps = DoNumberUtil.intNullDowith(sysConfig.getCustomConfig("ConfigSteps" + DateUtil.getToday(), 
						"1"));
				// Example: if 500 steps are saved and value is 120, the displayer is raised to 500
				// and nothing is saved, but mSteps and the callback still get 120 in this call.
				if (todaySteps > value ) {
					mStepDisplayer.setSteps(todaySteps);
				}
				else {
					// 设置今天步数
					sysConfig.setCustomConfig("ConfigSteps" + DateUtil.getToday(), value + "");
				}
	            
				//写入数据库，更新运动步数 - 按10分钟更新一次
	            Date date = new Date();
				int currentMinute = date.getMinutes();
				
				// Example: the first event at minute 20 writes and sets lastMinute to 20. Later
				// events in that minute are skipped, and the next write happens in minute 30.
				if ( currentMinute % 10 == 0 && currentMinute != lastMinute   ) {
	            	PedometerUtil.refurbishSteps(mContext, value, DateUtil.getTodayDate());
	            	lastMinute = currentMinute;
				}
        	}
        	else {
        		// 设置今天步数为1
        		sysConfig.setCustomConfig("ConfigStepDate", DateUtil.getToday());
				// On the first event of a new day, the count restarts at 1 and the displayer is
				// reset to 0. Yesterday's saved total, which defaults to 1 when missing, is then
				// written for yesterday's date.
				value = 1;
	            mSteps = value; 
				resetValues();
				
	            // 更新昨天的步数
        		int yesterdaySteps = DoNumberUtil.intNullDowith(sysConfig.getCustomConfig("ConfigSteps" + DateUtil.getYesterday(), 
						"1"));
				PedometerUtil.refurbishSteps(mContext, yesterdaySteps, DateUtil.getYesterdayDate());
        		
        	}
			
			mSteps = value;
            passValue();
        }
        public void passValue() {
            if (mCallback != null) {
                mCallback.stepsChanged(mSteps);
            }
        }
    };
    
    // 屏幕关闭时重新注册传感器侦听
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                unregisterDetector();
                registerDetector();
                // The old lock is released first, because acquireWakeLock replaces the wakeLock
                // field with a newly acquired lock.
                if (mPedometerSettings.wakeAggressively()) {
                    wakeLock.release();
                    acquireWakeLock();
                }
            }
        }
    };
    
    @Override
    public void onCreate() {
    	LogUtil.i(TAG, "[SERVICE] onCreate");
        super.onCreate();
        
        mContext = this;
        
        sysConfig = new SysConfig(mContext);
        
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        mPedometerSettings = new PedometerSettings(mSettings);
        
        // acquireWakeLock reads mPedometerSettings, so the settings must be created before this
        // call.
        acquireWakeLock();
        
        // Start detecting
        mStepDetector = new StepDetector(mContext);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        registerDetector();
        
        // Register our receiver for the ACTION_SCREEN_OFF action. This will make our receiver
        // code be called whenever the phone enters standby mode.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);
        
        mStepDisplayer = new StepDisplayer(mPedometerSettings);
		// 读取今天已保存的步数
		int todaySteps = DoNumberUtil.intNullDowith(sysConfig.getCustomConfig("ConfigSteps" + DateUtil.getToday(), 
				"1"));
        
        // The displayer is seeded with today's saved total before it is wired in, so counting
        // resumes from that total.
        mStepDisplayer.setSteps(todaySteps);
        mStepDisplayer.addListener(mStepListener);
        mStepDetector.addStepListener(mStepDisplayer);
        
        // Runs after the detector and displayer exist, so the sensitivity setting (default "10")
        // reaches them. A non-numeric sensitivity string makes Float.valueOf throw
        // NumberFormatException.
        reloadSettings();
        
        String old = sysConfig.getCustomConfig("ConfigStepService", "");
        // Appends a start timestamp line to the ConfigStepService entry each time the service is
        // created.
        sysConfig.setCustomConfig("ConfigStepService", old + "service started @ " + DateUtil.getNow() + "\n");
    }

    @Override
    public void onStart(Intent intent, int startId) {
    	LogUtil.i(TAG, "[SERVICE] onStart");
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
    	LogUtil.i(TAG, "[SERVICE] onDestroy");
        // The receiver is removed first, so a late screen-off broadcast cannot re-register the
        // detector after it is unregistered.
        unregisterReceiver(mReceiver);
        unregisterDetector();
        wakeLock.release();
        super.onDestroy();
        
        // Stop detecting
        mSensorManager.unregisterListener(mStepDetector);
        
    }
    private void registerDetector() {
        mSensor = mSensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER
                );
        mSensorManager.registerListener(mStepDetector, 
                mSensor, 
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    private void unregisterDetector() {
        mSensorManager.unregisterListener(mStepDetector);
    }

    @Override
    public IBinder onBind(Intent intent) {
    	LogUtil.i(TAG, "[SERVICE] onBind");
        return mBinder;
    }
    
    /** 
     * Receives messages from activity 
     */
    public void registerCallback(ICallback cb) {
        mCallback = cb;
    }
    
    public void reloadSettings() {
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        
        if (mStepDetector != null) {
            mStepDetector.setSensitivity(Float.valueOf(mSettings.getString("sensitivity", "10")));
        }
        
        if (mStepDisplayer != null) {
            mStepDisplayer.reloadSettings();
        }
    }
    
    public void resetValues() {
        mStepDisplayer.setSteps(0);
    }
    
    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        int wakeFlags;
        // Wake level follows the settings. Aggressive wake uses a dim-screen lock that also turns
        // the screen on, and keep-screen-on uses a dim-screen lock. Otherwise a partial lock keeps
        // only the CPU running.
        if (mPedometerSettings.wakeAggressively()) {
            wakeFlags = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        }
        else if (mPedometerSettings.keepScreenOn()) {
            wakeFlags = PowerManager.SCREEN_DIM_WAKE_LOCK;
        }
        else {
            wakeFlags = PowerManager.PARTIAL_WAKE_LOCK;
        }
        wakeLock = pm.newWakeLock(wakeFlags, TAG);
        wakeLock.acquire();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
