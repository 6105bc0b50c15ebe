/*
 * Builds a shareable diary summary page: the text, the day count and a list come from the
 * launching intent's extras, and a randomly chosen landscape drawable fills the background.
 * onCreate picks the background index before initView and initListView run, so the first image
 * shown comes from that choice. The user can swap the background for an image picked from another
 * app or reset it to the drawn one. The right toolbar button captures the window as a cropped
 * bitmap and hands it to Q_Share_Dialog; onDestroy stops imageLoader and recycles that bitmap.
 */
package com.wellatro.hmsapp.care.ui.diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q_Share_Dialog;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DT104_DiaryResultActivity extends BaseActivity {
	Context mContext;
	private long fDay = 0;// 第fDay天

	private String praise = "";
	private String item = "";
	private String item_text = "";
	private List<String> yinshiList = new ArrayList<String>();
	private DT104_ItemCellAdapter mAdapter;

	private RelativeLayout r_bottom;
	private TextView tv_item;
	private TextView tv_praise;
	private TextView tv_more;
	private TextView tv_item_text;
	private TextView tv_changebg;
	private TextView tv_resetbg;
	private TextView tv_date;
	private ImageView l_image;
	/**
	 * indexPic picks one of these five drawables, and the reset button shows the same entry again.
	 */
	private int[] bgPic = new int[] { R.drawable.landscape09,
			R.drawable.landscape10, R.drawable.landscape18,
			R.drawable.landscape19, R.drawable.landscape20 };

	private int indexPic = 0;
	private BLLUsrCache bllUsrCache = new BLLUsrCache(this);
	private Bitmap bmp1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.dt104_diaryresult);
		mContext = this;
		// Math.random()*10000 lies in [0, 10000), and taking it modulo 5 and casting gives 0 to 4,
		// one index per bgPic entry; for example 7342.9 % 5 = 2.9, which becomes 2.
		indexPic = (int) ((Math.random() * 10000f) % 5);
		initView();
		initListView();
	}

	private void initView() {
		setTitle(R.string.diary_share);
		setToolBarLeftButtonByString(R.string.head_return);
		setToolBarRightButton();

		tv_item = (TextView) findViewById(R.id.tv_item);
		tv_praise = (TextView) findViewById(R.id.tv_praise);
		tv_more = (TextView) findViewById(R.id.tv_more);
		tv_item_text = (TextView) findViewById(R.id.tv_item_text);
		tv_resetbg = (TextView) findViewById(R.id.tv_resetbg);
		tv_changebg = (TextView) findViewById(R.id.tv_changebg);
		r_bottom = (RelativeLayout) findViewById(R.id.r_bottom);
		tv_date = (TextView) findViewById(R.id.tv_date);

		l_image = (ImageView) findViewById(R.id.l_image);
		tv_resetbg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Shows the drawable picked in onCreate again rather than choosing a new
					// random one.
					l_image.setImageResource(bgPic[indexPic]);
				} catch (Exception ex) {
				}
			}
		});
		tv_changebg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any app that answers ACTION_GET_CONTENT for an image type can return the
				// picture, and onActivityResult loads whatever URI it sends back.
				Intent intent = new Intent();
				/* 开启Pictures画面Type设定为image */
				intent.setType("image/*");
				/* 使用Intent.ACTION_GET_CONTENT这个Action */
				intent.setAction(Intent.ACTION_GET_CONTENT);
				/* 取得相片后返回本画面 */
				startActivityForResult(intent, 1);
			}
		});
		try {
			l_image.setImageResource(bgPic[indexPic]);
		} catch (Exception ex) {
		}
	}

	private void initListView() {
		tv_more.setText("");
		// Without extras the fields keep their defaults: fDay 0, empty strings and an empty list.
		if (getIntent().getExtras() != null) {
			// When extras are present they must hold fDay as a Long, because the value is cast and
			// unboxed directly.
			fDay = (Long) getIntent().getExtras().get("fDay");
			yinshiList = (List<String>) getIntent().getExtras().get(
					"yinshiListShow");
			praise = (String) getIntent().getExtras().get("praise");
			item = (String) getIntent().getExtras().get("item");
			item_text = (String) getIntent().getExtras().get("item_text");
		}
		tv_item.setText(item);
		tv_praise.setText(praise);
		tv_item_text.setText(item_text);
		// The list and the day text come from the extras in this branch; the else branch works the
		// day number out from the user cache instead.
		if (!BaseUtil.isSpace(fDay)) {
			tv_more.setText("我的“玩美人生”第" + fDay + "天");
			mAdapter = new DT104_ItemCellAdapter(this, yinshiList);
			ListView jinbulist = (ListView) findViewById(R.id.jinbulist);
			jinbulist.setAdapter(mAdapter);
			jinbulist.setDividerHeight(0);
		} else {
			// The cached FirstAssessmentTime string is parsed with the pattern below, so it must
			// be stored in that format.
			String fDayStr = bllUsrCache.getUsrCacheValue(
					sysConfig.getUserID_(), "FirstAssessmentTime");
			if (!BaseUtil.isSpace(fDayStr)) {
				// The +1 counts the start day itself, so a difference of 0 shows as day 1.
				tv_more.setText("我的“玩美人生”第" + (DateUtil.dateDiff(3, DateUtil.getDate(
						"yyyy-MM-dd HH:mm:ss", fDayStr), new Date()) + 1L) + "天");
			}
		}
		// Today's date is formatted with dashes and then has them turned into dots for display.
		tv_date.setText(DateUtil.getFormatDate("yyyy-MM-dd",
				DateUtil.getTodayDate()).replace("-", "."));
	}

	@Override
	public void leftButtonClick() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so every RESULT_OK result loads its data URI into the
		// background.
		if (resultCode == RESULT_OK) {
			Uri uri = data.getData();
			try {
				ImageView iv = new ImageView(mContext);
				iv.setAdjustViewBounds(true);

				// imageLoader and options come from BaseActivity.
				imageLoader.displayImage(uri.toString(), l_image, options);
			} catch (Exception ex) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void rightButtonClick() {
		try {
			// The bottom bar is hidden so it is left out of the captured image; both the normal
			// path and the catch path show it again.
			r_bottom.setVisibility(View.GONE);
			View view = getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			Bitmap bmp = view.getDrawingCache();
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			int wintop = getWindow().findViewById(android.R.id.content).getTop();
			// The crop skips the window top plus a band scaled to the screen width; for a width of
			// 720, 720*45/320 = 101 px after integer division.
			int topX = width * 45 / 320;
			bmp1 = Bitmap.createBitmap(bmp, 0, wintop + topX, width, height- wintop - topX);
			view.destroyDrawingCache();
			r_bottom.setVisibility(View.VISIBLE);
			Q_Share_Dialog d = new Q_Share_Dialog(mContext, this, praise, "",
					"", bmp1);
			d.show();
		} catch (Exception ex) {
			// Undoes the drawing-cache and visibility changes so the page looks the same after a
			// failed capture.
			getWindow().getDecorView().destroyDrawingCache();
			r_bottom.setVisibility(View.VISIBLE);
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (imageLoader != null) {
			imageLoader.stop();
		}
		if (bmp1 != null) {
			bmp1.recycle();
		}
    }
	
}
