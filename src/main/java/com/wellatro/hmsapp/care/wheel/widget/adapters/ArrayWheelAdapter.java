/*
 * Wheel adapter over a fixed array, one row per element in array order.
 */
package com.wellatro.hmsapp.care.wheel.widget.adapters;

import android.content.Context;

/**
 * 数组滚轮适配器：第 index 项显示 items[index].toString()
 */
public class ArrayWheelAdapter<T> extends TextWheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A null element makes toString() throw a NullPointerException.
        return items[index].toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
