/*
 * Opens the date, time and generic wheel popups on a bare activity and drives their WheelViews
 * with synthetic touch events, then checks what the OK button hands to each listener. Dragging
 * moves the given number of rows slowly enough to count as a drag, not a fling; tapping hits a row
 * above or below the middle one. Each gesture ends by idling the main looper long enough for the
 * scroll to settle, and a row's height is taken as a fifth of the wheel's padded measured height.
 */
package com.wellatro.hmsapp.care.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.widget.Z002_PopupWheel;
import com.wellatro.hmsapp.care.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;

/**
 * The wheel popups: what the user picks on the wheels (dragging, tapping a row) comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

	private Activity activity;
	private View anchor;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The decor view is a view that is always attached, so it can anchor every popup.
		anchor = activity.getWindow().getDecorView();
	}

	@Test
	public void datePickerGivesBackTheDatePickedOnItsWheels() {
		final Date[] picked = new Date[1];
		DateTimePickerController controller = new DateTimePickerController();
		controller.setListener(new DateTimePickerController.TimePickerControllerListener() {
			@Override
			public void onTimeChanged(Date selectedDate) {
				picked[0] = selectedDate;
			}
		});
		// The deprecated constructor counts years from 1900 and months from 0, matching the date
		// in the trailing comment.
		controller.showPopupWindow(activity, anchor, new Date(90, 4, 17)); // 1990-05-17
		View popup = popupView();
		WheelView year = (WheelView) popup.findViewById(R.id.year);
		WheelView month = (WheelView) popup.findViewById(R.id.month);
		WheelView day = (WheelView) popup.findViewById(R.id.day);
		// Pins the year wheel's starting index, so the tap below is known to move from a known
		// row.
		assertEquals(45, year.getCurrentItem());

		// Negative rows drag upwards, towards later items, so -2 moves the day from 17 to 19.
		drag(day, -2); // 17 -> 19
		tapRow(year, 1); // 1990 -> 1991
		drag(month, 5); // May -> December, back round the cyclic wheel
		drag(month, -1); // December -> January
		popup.findViewById(R.id.timeOk).performClick();

		// The day stays at 19 after the year and month changes, and the month wrap lands in
		// January of the tapped year.
		assertEquals(new Date(91, 0, 19), picked[0]);
	}

	@Test
	public void timePickerGivesBackTheTimePickedOnItsWheels() {
		final Date[] picked = new Date[1];
		TimePickerController controller = new TimePickerController();
		controller.setListener(new TimePickerController.TimePickerControllerListener() {
			@Override
			public void onTimeChanged(Date fromDate) {
				picked[0] = fromDate;
			}
		});
		controller.showPopupWindow(activity, anchor, new Date(114, 0, 1, 22, 30));
		View popup = popupView();

		// Three rows on the cyclic hour wheel go 22, 23, 0, 1.
		drag((WheelView) popup.findViewById(R.id.hour), -3); // 22 -> 1 (cyclic)
		// Tapping two rows above the middle selects the item two places earlier, so 30 becomes 28.
		tapRow((WheelView) popup.findViewById(R.id.mins), -2); // 30 -> 28
		popup.findViewById(R.id.timeOk).performClick();

		assertEquals(1, picked[0].getHours());
		assertEquals(28, picked[0].getMinutes());
	}

	@Test
	public void popupWheelHandsBackTheChosenIndexes() {
		final int[] chosen = new int[3];
		Z002_PopupWheel popupWheel = new Z002_PopupWheel(activity, new Z002_PopupWheel.PopupValueLinstener() {
			@Override
			public void change(int first, int second, int third) {
				chosen[0] = first;
				chosen[1] = second;
				chosen[2] = third;
			}
		});
		popupWheel.setData(new String[] { "10", "20", "30", "40", "50" }, 1, 0);
		popupWheel.setData(new String[] { "1", "2", "3" }, 0, 1);
		// Width and height are set before the popup is shown, so its wheels get laid out with a
		// real size.
		popupWheel.setWidthAndHeight(480, 400);
		popupWheel.showAtLocation(anchor, 0, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		View view = popupWheel.getContentView();

		drag((WheelView) view.findViewById(R.id.z_wheel_first), -9); // stops at the last item
		drag((WheelView) view.findViewById(R.id.z_wheel_second), -2);
		view.findViewById(R.id.z_wheel_ok).performClick();

		assertArrayEquals(new int[] { 4, 2, 0 }, chosen);
	}

	private View popupView() {
		// Idling first lets the popup actually show before the latest popup window is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Drags the wheel slowly by rows (negative: upwards, to later items) and lets it settle. */
	private void drag(WheelView wheel, int rows) {
		// All gestures start at the wheel's centre, which is the selected row.
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		float rowHeight = rowHeight(wheel);
		long down = SystemClock.uptimeMillis();
		touch(wheel, down, down, MotionEvent.ACTION_DOWN, x, y);
		// Four moves per row, each 300 ms after the last, keep the speed low; with rows = -2 there
		// are 8 moves of a quarter row each, and the up event follows 500 ms later at the full
		// offset.
		int steps = Math.abs(rows) * 4;
		for (int i = 1; i <= steps; i++) {
			touch(wheel, down, down + i * 300, MotionEvent.ACTION_MOVE, x, y + rows * rowHeight * i / steps);
		}
		touch(wheel, down, down + steps * 300 + 500, MotionEvent.ACTION_UP, x, y + rows * rowHeight);
		settle();
	}

	/** Taps the row `rows` below (negative: above) the middle one and lets the wheel settle. */
	private void tapRow(WheelView wheel, int rows) {
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f + rows * rowHeight(wheel);
		long down = SystemClock.uptimeMillis();
		touch(wheel, down, down, MotionEvent.ACTION_DOWN, x, y);
		// Down and up only 50 ms apart at the same point count as a tap on that row.
		touch(wheel, down, down + 50, MotionEvent.ACTION_UP, x, y);
		settle();
	}

	/** A row's height: a fifth of the wheel's own height (it may be shown cut). */
	private static float rowHeight(WheelView wheel) {
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED gives the wheel's full height even when its layout cuts it;
		// the padding is removed and the rest split into five rows.
		wheel.measure(unspecified, unspecified);
		float row = (wheel.getMeasuredHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
		// The measure above overwrote the laid-out size, so a new layout is requested and run
		// before any touch is sent.
		wheel.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		return row;
	}

	private static void touch(View view, long downTime, long time, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event is recycled right after dispatch, so it must not be kept by the caller.
		event.recycle();
	}

	private static void settle() {
		// Two seconds of looper time let the fling or snap animation finish before the wheel's
		// value is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
