/*
 * Shows a bottom popup with three cyclic wheels for year 1945 to 2005, month and day, and reports
 * the chosen date to a TimePickerControllerListener when OK is pressed. showPopupWindow builds the
 * view, positions the wheels from initDate and wires listeners that rewrite the shared
 * selectedDate whenever a wheel moves. setListener must be called before OK is pressed. Dates use
 * java.util.Date fields, where the year counts from 1900 and the month counts from 0.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

public class DateTimePickerController{
	private PopupWindow popupWindow;
	private Date selectedDate;
	private TimePickerControllerListener listener;
	private boolean timeChanged = false;
	/**
	 * True while any wheel is scrolling; the shared change listener skips its full resync then,
	 * and onScrollingFinished does that resync once.
	 */
	private boolean timeScrolled = false;
	 
	public void setListener(TimePickerControllerListener listener){
		this.listener = listener;
	}
	
	public void showPopupWindow(
			final Context context, 
			View parent,
			Date initDate){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View menuView  = inflater.inflate(R.layout.popup_date_picker, null, true);
		
		// Full width and 300 pixels high; focusable so the popup takes input.
		popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, 300, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        Drawable win_bg = context.getResources().getDrawable(R.drawable.border);
        popupWindow.setBackgroundDrawable(win_bg);
       
        // Dismisses on a touch outside the popup. Returning false leaves the event unconsumed, so
        // normal handling continues.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				if(ev.getAction() == MotionEvent.ACTION_OUTSIDE ){
					popupWindow.dismiss();
				}
				
				return false;
			}
		});
        
		final WheelView year = (WheelView) menuView.findViewById(R.id.year);
		year.setViewAdapter(new NumericWheelAdapter(context, 1945, 2005));
		year.setCyclic(true);
		final WheelView month = (WheelView) menuView.findViewById(R.id.month);
		month.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%02d"));
		month.setCyclic(true);
		final WheelView day = (WheelView) menuView.findViewById(R.id.day);
		day.setViewAdapter(new NumericWheelAdapter(context, 1, 31, "%02d"));
		day.setCyclic(true);
		
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
		
		// set current time
		if (initDate!=null)
		{
		   // The item index is the offset from the first label. For 1980, getYear gives 80, the
		   // item is 35 and the label is 1945+35. Month 0 maps to item 0, shown as 01, and day 15
		   // maps to item 14.
		   year.setCurrentItem(initDate.getYear()-45);
		   month.setCurrentItem(initDate.getMonth());
		   day.setCurrentItem(initDate.getDate()-1);
		}	
		else
			initDate = new Date(45, 0, 1);
		// selectedDate is a copy of initDate, and the listeners change it in place.
		// With no initDate it starts at the wheels' default items, 1945-01-01.
		selectedDate = new Date(initDate.getTime());
		
		// Attached only after selectedDate exists, since every listener writes into it; this is
		// also why positioning the wheels above fires none of them.
		addChangingListener(year, "year");
		addChangingListener(month, "month");
		addChangingListener(day, "day");
		
		// wheel changed listener
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {	
				// During a scroll the per-wheel listeners still update single fields; this read of
				// all three wheels runs only for changes made outside a scroll.
				if (!timeScrolled) {
					timeChanged = true;
					selectedDate.setYear(45+year.getCurrentItem());
					selectedDate.setMonth(month.getCurrentItem());
					selectedDate.setDate(day.getCurrentItem()+1);
					timeChanged = false;
				}
			}
		};
		year.addChangingListener(wheelListener);
		month.addChangingListener(wheelListener);
		day.addChangingListener(wheelListener);
		
		// wheel clicked listener
		OnWheelClickedListener click = new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		year.addClickingListener(click);
		month.addClickingListener(click);
		day.addClickingListener(click);
		
		
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
                timeScrolled = false;
                timeChanged = true;
    			selectedDate.setYear(45+year.getCurrentItem());
    			selectedDate.setMonth(month.getCurrentItem());
    			selectedDate.setDate(day.getCurrentItem()+1);
                timeChanged = false;
			}
		};
		year.addScrollingListener(scrollListener);
		month.addScrollingListener(scrollListener);
		day.addScrollingListener(scrollListener);
		
		// Passes selectedDate itself, not a copy, and then closes the popup.
		Button timeOk = (Button) menuView.findViewById(R.id.timeOk);
		timeOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				 
				listener.onTimeChanged(selectedDate);
				popupWindow.dismiss();
			}
		});		
	}
	
	/**
	 * Updates one field from the wheel's new item index: year adds 45 to give Date's years since
	 * 1900, month uses the index as Date's 0-based month, and day adds 1. label is compared by
	 * reference, which matches because the callers pass the literals year, month and day.
	 */
	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (label=="year")
					 selectedDate.setYear(newValue+45);
				if (label=="month") 
					selectedDate.setMonth(newValue);
				if (label=="day") 
					selectedDate.setDate(newValue+1);
				   
			}
		});
	}
	
	public interface TimePickerControllerListener{
		public void onTimeChanged(Date selectedDate);
	}
}
