/*
 * Tests the app's custom widgets inside a plain Robolectric activity with native graphics. show
 * sets a widget as content and runs pending main-looper work. idle moves the paused main looper
 * forward to fire timers and animations, and touch feeds single motion events. Each test records
 * listener callbacks in a list, then checks their order and values. The widgets covered are camera
 * capture, a list that loads more, an auto-advancing pager, a cover flow, swipeable cards and a
 * paged mask.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.CoverFlowAdapter;
import com.wellatro.hmsapp.CoverFlowView;
import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.widget.viewflow.CircleFlowIndicator;
import com.wellatro.hmsapp.care.util.widget.viewflow.ViewFlow;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardContainer;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardModel;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardStackAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

	private static void show(Activity activity, View view) {
		activity.setContentView(view);
		// Zero milliseconds runs only tasks that are already due, so work posted by setContentView
		// finishes before the test goes on.
		idle(0);
	}

	private static void idle(long ms) {
		// The main looper's clock does not advance on its own; idleFor moves it forward by ms and
		// runs whatever falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time, event time and meta state are 0. The event is recycled after dispatch because
		// obtain takes it from a pool.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	@Config(shadows = ShadowJpegCamera.class)
	public void cameraCaptureHandsJpegAndCameraThenSwitchesToFront() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(0, back);
		// Camera 0 faces back with orientation 90, and camera 1 faces front with 270.
		ShadowCamera.addCameraInfo(1, front);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CameraSurfaceView view = new CameraSurfaceView(activity, 16f / 9f);
		activity.setContentView(view);

		final List<Object> taken = new ArrayList<Object>();
		view.capture(new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				taken.add(data);
				taken.add(camera);
			}
		});
		// Nothing is idled before reading the list, so the callback must already have run inside
		// capture.
		byte[] data = (byte[]) taken.get(0);
		Camera camera = (Camera) taken.get(1);
		Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
		assertNotNull(camera);
		// 支持的照片尺寸都是 4:3，一样接近时取最大的 800x600
		assertEquals(800, photo.getWidth());
		assertEquals(600, photo.getHeight());
		assertTrue(view.isBackCamera());
		// The back camera's 90 from its CameraInfo becomes the display orientation.
		assertEquals(90, shadowOf(camera).getDisplayOrientation());

		view.changeCamera();
		assertFalse(view.isBackCamera());
		// Switching releases the old camera and then opens id 1, the front one.
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void xListViewLoadsMoreOnlyWhileFooterShownAndNotLoading() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		final int[] loads = { 0 };
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				loads[0]++;
			}
		});
		list.setPullLoadEnable(true);
		show(activity, list);
		View footer = list.findViewById(R.id.xlistview_footer_content);
		// The test adds no header, so the single header comes from the list itself.
		assertEquals(1, list.getHeaderViewsCount());

		list.hideFootView();
		footer.performClick();
		// While the footer is hidden, a click does not trigger loading.
		assertEquals(0, loads[0]);

		list.showFootView();
		footer.performClick();
		footer.performClick();
		// The second click arrives while the first load is still running, so only one load counts;
		// after stopLoadMore the next click loads again.
		assertEquals(1, loads[0]);
		list.stopLoadMore();
		footer.performClick();
		assertEquals(2, loads[0]);
	}

	@Test
	public void viewFlowAutoFlowAdvancesUntilStopped() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewFlow flow = new ViewFlow(activity);
		CircleFlowIndicator indicator = new CircleFlowIndicator(activity);
		flow.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// A count of Integer.MAX_VALUE means the flow has pages far on both sides of
				// position 3000.
				return Integer.MAX_VALUE;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = new TextView(parent.getContext());
				text.setText(String.valueOf(position));
				return text;
			}
		});
		flow.setSideBuffer(3);
		flow.setFlowIndicator(indicator);
		// With a 5000 ms span, the selection is still 3000 after 4000 ms and has moved once, to
		// 3001, by 6000 ms.
		flow.setTimeSpan(5000L);
		flow.setSelection(3000);
		FrameLayout root = new FrameLayout(activity);
		root.addView(flow, new FrameLayout.LayoutParams(-1, 200));
		root.addView(indicator, new FrameLayout.LayoutParams(-2, -2));
		show(activity, root);
		flow.startAutoFlowTimer();
		// 当前页左右各加载 3 页
		assertEquals(7, flow.getChildCount());
		idle(4000);
		assertEquals(3000, flow.getSelectedItemPosition());
		idle(2000);
		assertEquals(3001, flow.getSelectedItemPosition());
		assertEquals("3001", ((TextView) flow.getSelectedView()).getText());

		flow.stopAutoFlowTimer();
		// After stopping, 20000 ms, four spans, pass without any move.
		idle(20000);
		assertEquals(3001, flow.getSelectedItemPosition());
	}

	@Test
	public void coverFlowStartsWhereSelectedThenReportsTopAndClick() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final CoverFlowView<CoverFlowAdapter> cover = new CoverFlowView<CoverFlowAdapter>(activity);
		cover.setAdapter(new CoverFlowAdapter() {
			@Override
			public int getCount() {
				return 4;
			}

			@Override
			public Bitmap getImage(int position) {
				return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			}
		});
		// Selection 3 is set before the listener and before layout, so the first layout reports 3
		// on top.
		cover.setSelection(3);
		final List<String> events = new ArrayList<String>();
		cover.setCoverFlowListener(new CoverFlowView.CoverFlowListener<CoverFlowAdapter>() {
			@Override
			public void imageOnTop(CoverFlowView<CoverFlowAdapter> v, int position, float l, float t, float r, float b) {
				events.add("top" + position);
			}

			@Override
			public void topImageClicked(CoverFlowView<CoverFlowAdapter> v, int position) {
				events.add("click" + position);
			}

			@Override
			public void invalidationCompleted() {
				events.add("done");
				// Moving to 0 from inside this callback is what produces top0 after done.
				cover.setSelection(0);
			}
		});
		FrameLayout root = new FrameLayout(activity);
		root.addView(cover, new FrameLayout.LayoutParams(320, -2));
		show(activity, root);
		idle(2000);
		// 首页的用法：先停在 3，数据首次布局完成后滚到 0（只通知一次，不会循环）
		assertArrayEquals(new Object[] { "top3", "done", "top0" }, events.toArray());

		// x 160 is the centre of the 320-wide view, where the top image, now position 0, sits.
		touch(cover, MotionEvent.ACTION_DOWN, 160, 50);
		touch(cover, MotionEvent.ACTION_UP, 160, 50);
		assertEquals("click0", events.get(events.size() - 1));
	}

	@Test
	public void cardContainerThrowsTopCardAwayAndSelectsTheOneBelow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CardStackAdapter adapter = new CardStackAdapter(activity) {
			@Override
			public View getCardView(int position, CardModel model, View convertView, ViewGroup parent) {
				View card = new View(getContext());
				card.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
				// Each card is a 200 by 200 view with the model's bitmap as its background.
				card.setBackgroundDrawable(model.getCardImageDrawable());
				return card;
			}
		};
		for (int i = 0; i < 2; i++) {
			adapter.add(new CardModel("t", "d", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		}
		final CardContainer cards = new CardContainer(activity);
		cards.setAdapter(adapter);
		final List<Integer> confirmed = new ArrayList<Integer>();
		cards.setOnConfimListner(new CardContainer.OnConfimListner() {
			@Override
			public void OnConfimListner() {
				confirmed.add(cards.getSeclectedid());
			}
		});
		show(activity, cards);
		// With two cards, the top one has the last index, 1, and is child 1.
		assertEquals(1, cards.getSeclectedid());
		View top = cards.getChildAt(1);

		for (int i = 0; i < 2; i++) {
			touch(cards, MotionEvent.ACTION_DOWN, 160, 200);
			touch(cards, MotionEvent.ACTION_MOVE, 200, 200);
			touch(cards, MotionEvent.ACTION_MOVE, 300, 200);
			touch(cards, MotionEvent.ACTION_UP, 300, 200);
			// Each round drags 140 pixels right, from x 160 to 300, then gives the throw animation
			// 1000 ms; two rounds remove both cards.
			idle(1000);
		}
		assertNull(top.getParent());
		assertEquals(-1, cards.getSeclectedid());
		assertEquals(0, cards.getChildCount());
		// The listener reads the selection after each removal: 0 after the first throw, then -1
		// once no card is left.
		assertArrayEquals(new Object[] { 0, -1 }, confirmed.toArray());
	}

	@Test
	public void maskablePagesThroughFourPagesThenFinishes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MaskableFrameLayout mask = new MaskableFrameLayout(activity);
		final List<String> events = new ArrayList<String>();
		mask.setPageListener(new MaskableFrameLayout.PageListener() {
			@Override
			public void onPageFinishClick() {
				events.add("finish");
			}

			@Override
			public void onPageChangeListener(int page) {
				events.add("page" + page);
			}
		});
		show(activity, mask);
		mask.performClick();
		// 向右滑回到上一页
		touch(mask, MotionEvent.ACTION_DOWN, 50, 50);
		touch(mask, MotionEvent.ACTION_UP, 250, 50);
		for (int i = 0; i < 4; i++) {
			mask.performClick();
		}
		// page0 is reported before any input. The first click goes to page1 and the right swipe
		// back to page0. The four clicks then go to pages 1, 2 and 3, and the last one fires
		// finish.
		assertArrayEquals(new Object[] { "page0", "page1", "page0", "page1", "page2", "page3", "finish" },
				events.toArray());
	}
}
