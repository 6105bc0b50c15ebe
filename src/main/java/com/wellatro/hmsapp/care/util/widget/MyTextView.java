/*
 * A TextView that draws its own text character by character, wrapping at 70% of the screen width,
 * then sets its height to fit the lines it drew. The constructor reads text size, color and left
 * padding as integer attributes from a custom namespace and applies them to paint1. onDraw uses
 * those values instead of the TextView's own text styling.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.hmsapp.care.util.SysConfig;

public class MyTextView extends TextView {

	private final String namespace = "http://www.angellecho.com/";
	private String text;
	private float textSize;
	private int textColor;
	private float paddingLeft;
	private float paddingRight;
	private float marginLeft;
	private float marginRight;
	private float textShowWidth;
	private Paint paint1 = new Paint();

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		text = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "text");
		textSize = attrs.getAttributeIntValue(namespace, "textSize", 32);
		textColor = attrs.getAttributeIntValue(namespace, "textColor",
				Color.WHITE);
		paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 0);
		paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 0);
		marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
		marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
		paint1.setTextSize(textSize);
		paint1.setColor(textColor);
		paint1.setAntiAlias(true);
		SysConfig sysConfig = SysConfig.getConfig(context);
		// The wrap width comes from the screen width reported by SysConfig, not from the view's
		// own measured width.
		textShowWidth = (int) (sysConfig.getScreenWidth() * 0.7);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so only the characters drawn here appear, using the current
		// getText value.
		int lineCount = 0;
		text = getText().toString();
		if (text != null) {
			char[] textCharArray = text.toCharArray();
			float textCharWidth = 0;
			float drawedWidth = 0;
			for (int i = 0; i < textCharArray.length; i++) {
				textCharWidth = paint1.measureText(textCharArray, i, 1);
				if (textCharArray[i] == '\n') {
					lineCount++;
					drawedWidth = 0;
					continue;
				}
				// Wraps when the next character no longer fits in the remaining width; newline
				// characters only start a new line and are not drawn.
				if (textShowWidth - drawedWidth < textCharWidth) {
					lineCount++;
					drawedWidth = 0;
				}
				canvas.drawText(textCharArray, i, 1, paddingLeft + drawedWidth,
						textSize * (lineCount + 1), paint1);
				drawedWidth += textCharWidth;
			}
			// Height is one text size per line plus 5: three lines at size 32 give 101 pixels.
			this.setHeight((lineCount + 1) * (int) textSize + 5);
		}

	}
}
