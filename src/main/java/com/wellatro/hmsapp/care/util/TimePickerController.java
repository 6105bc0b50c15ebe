/*
 * Shows a bottom popup with two cyclic wheels, hours 0–23 and minutes 00–59, preset from a given
 * Date or from the current time. A working Date, selectedDate, is kept in step with the wheels by
 * change and scroll listeners. Pressing OK passes it to the registered listener and closes the
 * popup. setListener must be called before OK is pressed, because the OK handler calls the
 * listener directly. Each showPopupWindow call replaces popupWindow and selectedDate, and the
 * inner listeners read these fields.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.widget.wheel.adapters.NumericWheelAdapter;
import com.wellatro.hmsapp.care.wheel.widget.OnWheelChangedListener;
import com.wellatro.hmsapp.care.wheel.widget.OnWheelClickedListener;
import com.wellatro.hmsapp.care.wheel.widget.OnWheelScrollListener;
import com.wellatro.hmsapp.care.wheel.widget.WheelView;

import java.util.Date;

public class TimePickerController {

	private PopupWindow popupWindow;
	private Date selectedDate;
	private boolean timeChanged = false;
	/**
	 * Set to true while either wheel is being dragged. It suppresses the combined change listener
	 * until scrolling finishes.
	 */
	private boolean timeScrolled = false;
	private TimePickerControllerListener listener;
	
	public void setListener(TimePickerControllerListener listener){
		this.listener = listener;
	}
	public interface TimePickerControllerListener{
		public void onTimeChanged(Date fromDate);
	}
	
	public void showPopupWindow(Context context,View v,Date fromDate) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_time_picker, null, true);
		
		// The popup spans the full width at a fixed height of 300 pixels and takes focus.
		popupWindow=new PopupWindow(view, LayoutParams.FILL_PARENT,300, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		Drawable win_bg = context.getResources().getDrawable(R.drawable.border);
		// A background drawable is set so that touches outside the window reach the interceptor
		// below.
		popupWindow.setBackgroundDrawable(win_bg);

		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss(); //当焦点移开，即消失
				}
				// Returning false lets every touch continue to the popup's normal handling. Only
				// outside touches dismiss it.
				return false;
			}
		});
		
		final WheelView hours = (WheelView)view.findViewById(R.id.hour);
		// The adapters start at 0, so an item index equals its value. For example, 14:05 selects
		// hour index 14 and minute index 5, shown as "05".
		hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
		hours.setCyclic(true);

		final WheelView mins = (WheelView)view.findViewById(R.id.mins);
		mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		mins.setCyclic(true);
		
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
		
		
		if (fromDate != null) {
			hours.setCurrentItem(fromDate.getHours());
			mins.setCurrentItem(fromDate.getMinutes());
		}else{
			fromDate = new Date();
			hours.setCurrentItem(fromDate.getHours());
			mins.setCurrentItem(fromDate.getMinutes());
		}
		
		// selectedDate is a copy, so the caller's Date object stays as it was until OK is pressed.
		selectedDate = new Date(fromDate.getTime());
		
		// The listeners are attached only after the wheels are positioned and selectedDate is set,
		// so the initial setCurrentItem calls never write into a null or stale date.
		addChangingListener(mins,"min");
		addChangingListener(hours,"hour");
		
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// While a scroll is in progress this listener does nothing. The scroll-finished
				// handler syncs both fields instead.
				if(timeScrolled) return;
					timeChanged = true;
					selectedDate.setHours(hours.getCurrentItem());
					selectedDate.setMinutes(mins.getCurrentItem());
					timeChanged = false;
				
			}
		};
		
		hours.addChangingListener(wheelListener);
		mins.addChangingListener(wheelListener);
		
		OnWheelClickedListener click = new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping a visible item scrolls the wheel to it with animation, which then fires
				// the change listeners.
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		
		hours.addClickingListener(click);
		mins.addClickingListener(click);
		
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}
			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;
				timeChanged = true;
				// Both wheels are re-read after a scroll ends, so selectedDate matches their final
				// positions.
				selectedDate.setHours(hours.getCurrentItem());
				selectedDate.setMinutes(mins.getCurrentItem());
				timeChanged = false;
			}
		};
		
		hours.addScrollingListener(scrollListener);
		mins.addScrollingListener(scrollListener);
		
		
		Button timeOk = (Button) view.findViewById(R.id.timeOk);
		timeOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener receives the working Date itself. Its date part, seconds and
				// milliseconds come from fromDate, or from the current time when fromDate was
				// null.
				listener.onTimeChanged(selectedDate);
				popupWindow.dismiss();
			
			}
		});
	}
	
	
	/**
	 * Writes each step's newValue into the matching field of selectedDate, even during scrolling.
	 * The label selects hours or minutes.
	 */
	private void addChangingListener(final WheelView wheel,final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if(label == "hour"){
					selectedDate.setHours(newValue);
				}else{
					selectedDate.setMinutes(newValue);
				}
			}
		});
	}
	
}
