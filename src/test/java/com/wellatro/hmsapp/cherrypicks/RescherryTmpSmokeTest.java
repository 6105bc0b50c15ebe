package com.wellatro.hmsapp.cherrypicks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.hmsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RescherryTmpSmokeTest {
	@Test
	public void inflateAll() throws Exception {
		FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BufferedReader r = new BufferedReader(new FileReader("/tmp/rescherry/mylayouts.txt"));
		String line;
		StringBuilder bad = new StringBuilder();
		while ((line = r.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.equals("layout_avatar")) continue;
			try {
				int id = R.layout.class.getField(line).getInt(null);
				FrameLayout parent = new FrameLayout(act);
				View v = LayoutInflater.from(act).inflate(id, parent, false);
				parent.addView(v);
				parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
				parent.layout(0, 0, 480, 800);
				Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
				parent.draw(new Canvas(b));
				System.out.println("OK " + line);
			} catch (Throwable t) {
				bad.append(line).append(": ").append(t).append('\n');
				t.printStackTrace();
			}
		}
		System.out.println("BAD:\n" + bad);
	}
}
