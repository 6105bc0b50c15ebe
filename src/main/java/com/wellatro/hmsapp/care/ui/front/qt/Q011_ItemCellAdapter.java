/*
 * Adapter for the digest list rows, each showing one SysSendDigest's header thumbnail, date, title
 * and subtitle. Recycled rows reuse their views through a ViewHolder kept in the view's tag. Only
 * local header paths go through the ImageLoader supplied by the activity; other rows get the
 * placeholder.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 描述：Q011系列
 * Q011 图文消息
 * 下半部分页面消息列表的Adapter
 */
public class Q011_ItemCellAdapter extends BaseAdapter {

	/**
	 * page_advice_ty is the placeholder while loading, for an empty URI and on failure. EXIF
	 * orientation is applied, EXACTLY scales to the target view, and results are cached in memory
	 * and on disc.
	 */
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.page_advice_ty).showImageForEmptyUri(R.drawable.page_advice_ty)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.drawable.page_advice_ty).cacheInMemory(true)
			.cacheOnDisc(true).build();

	private List<SysSendDigest> digestList;
	private Context context;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;

	public List<SysSendDigest> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<SysSendDigest> digestList) {
		this.digestList = digestList;
	}

	public Q011_ItemCellAdapter(Context context, List<SysSendDigest> digestList, ImageLoader imageLoader) {
		this.context = context;
		this.digestList=digestList;
		mInflater = LayoutInflater.from(this.context);
		mImageLoader=imageLoader;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return digestList == null ? 0 : digestList.size();
	}

	/**
	 * The activity's click listener does not go through getItem or getItemId; it indexes its own
	 * list by position.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// Inflates and looks up the child views only for a new row; a recycled row takes its
		// holder from the tag.
		if (convertView == null) {
			
			holder = new ViewHolder();  
			convertView = mInflater.inflate(R.layout.q011_item_cell, null);
			
			holder.q011_img=(ImageView) convertView.findViewById(R.id.q011_img);
			holder.q011_date=(TextView) convertView.findViewById(R.id.q011_date);
			holder.q011_title=(TextView) convertView.findViewById(R.id.q011_title);
			holder.q011_subtitle=(TextView) convertView.findViewById(R.id.q011_subtitle);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		SysSendDigest ssdVo = digestList.get(position);
		
		// Only local paths are loaded. Otherwise any pending load on this recycled view is
		// cancelled, so an earlier row's image cannot arrive late, and the placeholder is set.
		if(!BaseUtil.isSpace(ssdVo.getHeadPic())&&!ssdVo.getHeadPic().contains("http")){
			String path = "file://" + ssdVo.getHeadPic();
			mImageLoader.displayImage(path, holder.q011_img,options);
		}else{
			mImageLoader.cancelDisplayTask(holder.q011_img);
			holder.q011_img.setImageResource(R.drawable.page_advice_ty);
		}
		
		// Cleared explicitly because a recycled view may still hold the previous row's subtitle.
		if(BaseUtil.isSpace(ssdVo.getSubTitle())){
			holder.q011_subtitle.setText("");
		}else{
			holder.q011_subtitle.setText(ssdVo.getSubTitle());
		}
		// The date is formatted as yyyy-MM-dd and the dashes are swapped for dots, giving
		// yyyy.MM.dd.
		holder.q011_date.setText(DateUtil.getFormatDate("yyyy-MM-dd", ssdVo.getDigestShow()).replace("-", "."));
		holder.q011_title.setText(ssdVo.getTitle());
		
		return convertView;
	}

	public final class ViewHolder {
		public ImageView q011_img;
		public TextView q011_date;
		public TextView q011_title;
		public TextView q011_subtitle;
	}

}
