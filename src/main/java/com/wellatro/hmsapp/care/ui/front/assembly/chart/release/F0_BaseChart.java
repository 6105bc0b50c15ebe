/*
 * Base class for the teal line charts. onDraw draws four evenly spaced white grid lines.
 * Subclasses then call drawFoldLine to plot a series scaled between MinValue and MaxValue, and
 * drawWords to put labels under the points. Both helpers place item i at EDG plus i times the
 * getSpaceX step, so labels line up with points, and a single item is centred. Subclasses must set
 * MinValue and MaxValue before drawing, because getUnit and getPointY read them.
 */
package com.wellatro.hmsapp.care.ui.front.assembly.chart.release;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class F0_BaseChart extends View {
	
	protected static final int CIRCLE_W = 5;
	
	protected float fontSize = 22;
	
	protected static  int EDG = 30;
	protected static  int EDG_TOP = 25;
	protected int BOX_BOTTOM = 40;
	
	protected float MaxValue;
	protected float MinValue;

	protected float Goal;
	
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	

	public F0_BaseChart(Context context) {
		super(context);
		init();
	}
	
	public F0_BaseChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	protected void init(){
		setBackgroundColor(Color.rgb(31, 187, 166));
		fontPaint.setTextSize(fontSize);
		fontPaint.setColor(Color.WHITE);
		fontPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int w = getWidth();
		int h = getHeight();
		
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(0.5f);
		
		int box_h = h - EDG_TOP - BOX_BOTTOM;
		// Integer step, so the last grid line can fall slightly above h - BOX_BOTTOM.
		int box_ave = box_h / 3;
		for(int i=0;i<4;i++){
			canvas.drawLine(EDG, i*box_ave+EDG_TOP, w - EDG, i*box_ave+EDG_TOP, paint);
		}
		
	}

	protected void drawFoldLine(Canvas canvas,int w,int h,float[] nums){
		float space_x = getSpaceX(w,h,nums.length);
		float unit = getUnit(h);

		float x_off = EDG;
		float y_off = getPointY(h,unit,nums[0]);
		
		paint.setStrokeWidth(2f);

		// Segments are drawn first, then dots over their joins.
		for(int i=1;i<nums.length;i++){
			float x_off_temp = x_off+space_x;
			float y_off_temp = getPointY(h, unit,nums[i]);
			canvas.drawLine(x_off, y_off, x_off_temp,y_off_temp, paint);
			x_off = x_off_temp;
			y_off = y_off_temp;
		}
		
		// Leaves the shared paint in fill style with stroke width 2 for whatever draws next.
		paint.setStyle(Paint.Style.FILL);
		float x_off_join = EDG;
		
		if(nums.length == 1){
			canvas.drawCircle(w/2, getPointY(h,unit,nums[0]), CIRCLE_W, paint);
		}else {
			for(int i=0;i<nums.length;i++){
				canvas.drawCircle(x_off_join, getPointY(h,unit,nums[i]), CIRCLE_W, paint);
				x_off_join += space_x;
			}	
		}
	}
	
	/**
	 * y_off shifts the label row down, so a subclass can stack a second row below the first.
	 */
	protected void drawWords(Canvas canvas,int w, int h,String[] words,int y_off){
		float x_off = F0_BaseChart.EDG;
		float space_x = getSpaceX(w,h,words.length);
		
		if(words.length == 1){
			canvas.drawText(words[0] , w/2,h - BOX_BOTTOM + fontSize+8+y_off, fontPaint);
		}else {
			for(int i=0;i<words.length;i++){
				String word = words[i];
				canvas.drawText(word, x_off,h - BOX_BOTTOM + fontSize+8+y_off, fontPaint);
				x_off += space_x;
			}
		}
	}
	
	float getSpaceX(int w,int h,int length){
		// h is unused. One item gives a step of 0, and the int quotient truncates: w=300 with five
		// items gives 240/4=60.
		return length == 1 ? 0 : (w - F0_BaseChart.EDG*2) / (length - 1);
	}
	
	float getPointY(int h,float unit,float num){
		// Maps MinValue to h - BOX_BOTTOM and MaxValue to EDG_TOP. For example, h=265 with a range
		// of 1..4 gives a unit of 200/3, so 4 lands at y=25.
		return h - (num-MinValue)*unit - BOX_BOTTOM;
	}
	
	private float getUnit(int h) {
		// Pixels per value unit across the band between EDG_TOP and BOX_BOTTOM.
		return (h - BOX_BOTTOM - EDG_TOP) / (MaxValue-MinValue);
	}
}
