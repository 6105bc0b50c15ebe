/*
 * Plots one series as a white line with value labels beneath it. It shows sample data until
 * pushMyData supplies real values and recomputes the value range.
 */
package com.wellatro.hmsapp.care.ui.front.assembly.chart.release;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class F0a_NomChart extends F0_BaseChart{

	private float[] nums = new float[]{1,2,1,3,4};

	public F0a_NomChart(Context context) {
		super(context);
	}

	public F0a_NomChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void init() {
		super.init();
		MaxValue = 4;
		MinValue = 1;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();

		paint.setColor(Color.WHITE);
		drawFoldLine(canvas,w,h,nums);
		
		String[] words = new String[nums.length];
		for(int i=0;i<words.length;i++){
			// Labels use the float text form, so 1 shows as 1.0.
			words[i] = nums[i]+"";	
		}
		drawWords(canvas, w, h, words,0);
	}
	
	public void pushMyData(float[] nums,float goal){
		// Needs at least one value. When all values are equal, the range starts at zero so the
		// scale divisor is not zero for non-zero values.
		MaxValue = nums[0];
		MinValue = nums[0];
		for(float num : nums){
			if(num>MaxValue)
				MaxValue = num;
			if(num < MinValue)
				MinValue = num;
		}
		
		if (MinValue == MaxValue)
			MinValue = 0;
		
		this.Goal = goal;
		this.nums = nums;
		invalidate();
	}
}
