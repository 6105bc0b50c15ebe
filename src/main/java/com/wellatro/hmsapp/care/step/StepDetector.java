/*
 * Turns accelerometer readings into step events for the registered StepListeners. Each accepted
 * sample is averaged over three axes into one scaled value. When that value changes direction, the
 * detector records the turning point as a peak or trough. It calls every listener's onStep when
 * the swing between the latest peak and trough exceeds mLimit and is close in size to the previous
 * swing. In minute 55 of hours 8, 11, 14, 17 and 20, every incoming event also triggers a step
 * reminder refresh. All of this runs under a lock on the detector.
 */
package com.wellatro.hmsapp.care.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.wellatro.hmsapp.care.ui.clock.util.RemindAlarmUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * 类说明：运动步数侦听
 */
public class StepDetector implements SensorEventListener {
    
	private final static String TAG = "StepDetector";
	
    /**
     * Static, so the 80 ms sampling gate is shared by every detector instance.
     */
    private static long timeOld = 0;
    private static long timeNow = 0;
    
    /**
     * Minimum peak-to-trough swing counted as a step; setSensitivity replaces it.
     */
    private float mLimit = 10;
    private float mLastValues[] = new float[3*2];
    private float mScale[] = new float[2];
    private float mYOffset;
    
    private float mLastDirections[] = new float[3*2];
    private float mLastExtremes[][] = { new float[3*2], new float[3*2] };
    private float mLastDiff[] = new float[3*2];
    private int mLastMatch = -1;

    private Context mContext;
    private int lastClock = 1;
    
    private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();
    
    public StepDetector(Context context) {
    	mContext = context;
        int h = 480;
        mYOffset = h * 0.5f;
        // With h = 480, mYOffset is 240 and mScale[0] is -240 / (2 × 9.80665), about -12.24.
        // mScale[1], the factor applied to accelerometer values, is -240 /
        // MAGNETIC_FIELD_EARTH_MAX.
        mScale[0] = - (h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
        mScale[1] = - (h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
    }

    public void setSensitivity(float sensitivity) {
        mLimit = sensitivity;
        
    }
    
    public void addStepListener(StepListener sl) {
        mStepListeners.add(sl);
    }
    
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
        	Date date = new Date();
        	
        	// 在指定整点前5分钟刷新步数提醒
        	if ( date.getMinutes() == 55 ) {
        		// This check runs on every sensor event before the sampling gate, so freshStep is
        		// called repeatedly throughout the 55th minute.
        		RemindAlarmUtil auUtil = new RemindAlarmUtil(mContext );
        		
        		if ( date.getHours() == 8) {
	        		auUtil.freshStep(12);
        		}
        		if ( date.getHours() == 11) {
	        		auUtil.freshStep(15);
        		}
        		if ( date.getHours() == 14) {
	        		auUtil.freshStep(18);
        		}
        		if ( date.getHours() == 17) {
	        		auUtil.freshStep(21);
        		}
        		if ( date.getHours() == 20) {
	        		auUtil.freshStep(9);
        		}
        	}
        	
        	// 两次采样间隔需超过80毫秒
        	timeNow = date.getTime();
        	// Events arriving 80 ms or less after the last accepted one return here, which keeps
        	// at most about 12 samples a second.
        	if ( (timeNow - timeOld) > 80 ) {
        		timeOld = timeNow ;
        	}
        	else {
        		return;
        	}
            
            int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
            if (j == 1) {
                float vSum = 0;
                for (int i=0 ; i<3 ; i++) {
                    final float v = mYOffset + event.values[i] * mScale[j];
                    vSum += v;
                }
                int k = 0;
                // Example: readings (0, 0, 9.8) give v = 240 + 9.8 × mScale[1] / 3.
                float v = vSum / 3;
                
                float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
                // A sign reversal marks the previous value as an extreme. Two consecutive flat
                // samples also match, because 0 equals -0.
                if (direction == - mLastDirections[k]) {
                    // Direction changed
                    int extType = (direction > 0 ? 0 : 1); // minumum or maximum?
                    mLastExtremes[extType][k] = mLastValues[k];
                    float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);

                    if (diff > mLimit) {
                        
                        // Example with mLimit 10: a previous swing of 30 and a new swing of 25
                        // pass both size checks, since 25 > 20 and 30 > 8.3. A new swing of 15
                        // fails, since 15 is not above 20.
                        boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k]*2/3);
                        boolean isPreviousLargeEnough = mLastDiff[k] > (diff/3);
                        // After a counted step, a large extreme of the opposite type is rejected
                        // and resets mLastMatch. This keeps the peak and the trough of one swing
                        // from both being counted.
                        boolean isNotContra = (mLastMatch != 1 - extType);
                        
                        if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                            Iterator<StepListener> it = mStepListeners.iterator();
                            while (it.hasNext()) {
                                StepListener stepListener = it.next();
                                stepListener.onStep();
                            }
                            mLastMatch = extType;
                        } else {
                            mLastMatch = -1;
                        }
                    }
                    // Updated on every extreme, even one below mLimit, so the next swing is
                    // compared with this one.
                    mLastDiff[k] = diff;
                    
                }
                mLastDirections[k] = direction;
                mLastValues[k] = v;
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }

}
