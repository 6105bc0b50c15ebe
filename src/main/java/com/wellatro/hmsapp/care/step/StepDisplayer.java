/*
 * Counts steps and pushes the count to every registered listener, in the order they were added.
 * onStep adds one, setSteps replaces the count, and reloadSettings resends the count unchanged.
 * passValue is forwarded to each listener. The settings object is stored but not read here.
 */
package com.wellatro.hmsapp.care.step;

import java.util.ArrayList;

/**
 * 类说明：步数计数，StepDetector 每测到一步加 1，并通知各 Listener 当前步数
 */
public class StepDisplayer implements StepListener {

    private int mCount = 0;
    private PedometerSettings mSettings;

    private ArrayList<Listener> mListeners = new ArrayList<Listener>();

    public interface Listener {
        public void stepsChanged(int value);
        public void passValue();
    }

    public StepDisplayer(PedometerSettings settings) {
        mSettings = settings;
    }

    /**
     * Sets the count (e.g. the day's saved steps) and tells the listeners.
     */
    public void setSteps(int steps) {
        mCount = steps;
        notifyListener();
    }

    public void addListener(Listener l) {
        mListeners.add(l);
    }

    /**
     * 重新读取设置后，把当前步数再通知一次
     */
    public void reloadSettings() {
        notifyListener();
    }

    @Override
    public void onStep() {
        mCount++;
        notifyListener();
    }

    @Override
    public void passValue() {
        for (Listener listener : mListeners) {
            listener.passValue();
        }
    }

    /**
     * Runs on the caller's thread; adding a listener from inside stepsChanged would throw
     * ConcurrentModificationException.
     */
    private void notifyListener() {
        for (Listener listener : mListeners) {
            listener.stepsChanged(mCount);
        }
    }
}
