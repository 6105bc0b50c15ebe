/*
 * Wheel adapter for a range of consecutive integers, built on the row views of TextWheelAdapter.
 */
package com.wellatro.hmsapp.care.util.widget.wheel.adapters;

import android.content.Context;

import com.wellatro.hmsapp.care.wheel.widget.adapters.TextWheelAdapter;

/**
 * 数字滚轮适配器：min 到 max（含）的整数，第 index 项为 min + index；
 * format 不为空时按 format 显示（如 "%02d" 显示为两位数）
 * <p>
 * 实现 care.wheel.widget.adapters.WheelViewAdapter，即 care.wheel.widget.WheelView.setViewAdapter 所接受的接口
 */
public class NumericWheelAdapter extends TextWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Index 0 is minValue: min 0 and max 59 give indexes 0..59, showing 0..59.
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        // The range includes both ends, so min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }
}
