/*
 * A child row that shows either an image or suggestion text. setValue treats a numeric string as a
 * drawable resource ID and loads it through Universal Image Loader; any other string is shown as
 * text. The three-argument constructor must assign imageLoader before calling setValue, since the
 * image branch uses it.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class H702_Item_Child extends LinearLayout {

	protected Context mContext;
	protected ImageLoader imageLoader;
	protected TextView tv_suggestion;
	protected ImageView tv_pic;
	protected LinearLayout tv_sanjiao;
	/**
	 * The default placeholder covers loading, empty URI and failure; images are cached in memory
	 * and on disk, decoded as RGB_565 and not scaled.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.page_moren)
			.showImageForEmptyUri(R.drawable.page_moren)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE)
			.showImageOnFail(R.drawable.page_moren).cacheInMemory(true)
			.cacheOnDisc(true).build();

	public H702_Item_Child(Context context) {
		super(context, null);
		init();
	}

	public H702_Item_Child(Context context, Object oj, ImageLoader imageLoader) {
		super(context, null);
		mContext = context;
		init();
		this.imageLoader = imageLoader;
		setValue(oj);
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.h702_item_cell_child, this, true);
		
		tv_suggestion = (TextView) findViewById(R.id.tv_suggestion);
		tv_pic = (ImageView) findViewById(R.id.tv_pic);
		tv_sanjiao = (LinearLayout) findViewById(R.id.tv_sanjiao);
	}

	private void setValue(Object oj) {
		String oStr = (String)oj;
		if(BaseUtil.isNumber(oStr)){
			tv_pic.setVisibility(View.VISIBLE);
			tv_suggestion.setVisibility(View.GONE);
			tv_sanjiao.setVisibility(View.GONE);
			tv_pic.setAdjustViewBounds(true);
			
			String imageUri = "drawable://" + DoNumberUtil.intNullDowith(oStr);
			imageLoader.displayImage(imageUri, tv_pic,options);
			
			tv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}else{

			tv_pic.setVisibility(View.GONE);
			tv_suggestion.setVisibility(View.VISIBLE);
			tv_sanjiao.setVisibility(View.VISIBLE);
			
			// Each "|" becomes a line break, e.g. "a|b" shows two lines; the tv_sanjiao view is
			// visible only alongside text.
			tv_suggestion.setText(oStr.replace("|", "\n"));
		}
	}
}
