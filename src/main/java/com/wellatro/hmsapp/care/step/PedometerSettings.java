/*
 * Reads two wake-lock flags from the SharedPreferences passed in. Each flag is read fresh on every
 * call and is false when its key is absent. This class only reads the keys and never writes them.
 */
package com.wellatro.hmsapp.care.step;

import android.content.SharedPreferences;

/**
 * 类说明：计步设置（默认 SharedPreferences）
 * 两项都默认 false：计步服务只保持 CPU 运行（PARTIAL_WAKE_LOCK）
 */
public class PedometerSettings {

    /** 熄屏时也唤醒屏幕（SCREEN_DIM_WAKE_LOCK | ACQUIRE_CAUSES_WAKEUP） */
    private static final String KEY_WAKE_AGGRESSIVELY = "wake_aggressively";
    /** 保持屏幕暗亮（SCREEN_DIM_WAKE_LOCK） */
    private static final String KEY_KEEP_SCREEN_ON = "keep_screen_on";

    private SharedPreferences mSettings;

    public PedometerSettings(SharedPreferences settings) {
        mSettings = settings;
    }

    public boolean wakeAggressively() {
        return mSettings.getBoolean(KEY_WAKE_AGGRESSIVELY, false);
    }

    public boolean keepScreenOn() {
        return mSettings.getBoolean(KEY_KEEP_SCREEN_ON, false);
    }
}
