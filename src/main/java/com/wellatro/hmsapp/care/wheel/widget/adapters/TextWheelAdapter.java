/*
 * Base adapter that turns a subclass's text into single-line, centred TextViews for WheelView.
 * getItem fills a view for an index in range, and getEmptyItem gives a blank one for padding rows;
 * both reuse a TextView passed back as convertView. Observer registration is kept in a
 * DataSetObservable, where WheelView registers its data observer.
 */
package com.wellatro.hmsapp.care.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器的基类：每一项是一行居中的文字，子类给出第 index 项的文字
 */
public abstract class TextWheelAdapter implements WheelViewAdapter {

    /** 文字大小 (sp) */
    private static final int TEXT_SIZE = 20;
    /** 上下留白 (dp) */
    private static final int PADDING = 8;

    protected final Context context;
    private final DataSetObservable observable = new DataSetObservable();

    protected TextWheelAdapter(Context context) {
        this.context = context;
    }

    /** 第 index 项的文字 */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null, and WheelView's onDraw leaves such rows blank.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = getTextView(convertView);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        // Any TextView is reused with its styling unchanged; any other view, or null, gets a new
        // one.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        view.setTextColor(Color.BLACK);
        view.setSingleLine();
        // 8 dp converted for the screen density, e.g. 16 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
