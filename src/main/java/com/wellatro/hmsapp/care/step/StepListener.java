/*
 * Receives step events from StepDetector, which calls onStep once per detected step.
 */
package com.wellatro.hmsapp.care.step;

public interface StepListener {
    public void onStep();
    public void passValue();
}
