/*
 * Checks that ImageTool.imageByTrimmingTransparent crops a bitmap to its visible pixels, using
 * native graphics so that pixel values read back exactly.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolTest {

	@Test
	public void trimsTransparentBordersToVisibleBox() {
		Bitmap bmp = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
		bmp.setPixel(2, 3, Color.RED);
		// Visible pixels at (2,3) and (6,5) span x 2 to 6 and y 3 to 5, a 5 by 3 box; an alpha of
		// 10 counts as visible.
		bmp.setPixel(6, 5, Color.argb(10, 0, 0, 255));
		Bitmap trimmed = ImageTool.imageByTrimmingTransparent(bmp);
		assertEquals(5, trimmed.getWidth());
		assertEquals(3, trimmed.getHeight());
		assertEquals(Color.RED, trimmed.getPixel(0, 0));
		assertEquals(10, Color.alpha(trimmed.getPixel(4, 2)));
		// (4,0) in the result is (6,3) in the source, which stayed fully transparent.
		assertEquals(0, trimmed.getPixel(4, 0));

		// 全透明时保留原尺寸
		Bitmap empty = ImageTool.imageByTrimmingTransparent(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		assertEquals(4, empty.getWidth());
		assertEquals(4, empty.getHeight());
	}
}
