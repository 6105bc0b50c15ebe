/*
 * Feeds a list of dish records into an AdapterView, with one inflated cell per row that shows the
 * dish name and a photo. Rows are recycled through a ViewHolder kept in each view's tag. Photos
 * are loaded by the supplied ImageLoader with the shared options. A null list counts as zero rows.
 */
package com.wellatro.hmsapp.care.ui.front.qt.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class Q014_ItemCellAdapter extends BaseAdapter {
	/**
	 * These display options are shared by every row. The placeholder drawable stands in while an
	 * image loads, for an empty URI and when loading fails. RGB_565 halves bitmap memory compared
	 * with ARGB_8888, and images are cached both in memory and on disk.
	 */
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.page_advice_ty) // 加载中显示什么图片
	.showImageForEmptyUri(R.drawable.page_advice_ty) // URI无效时显示什么图片
	.considerExifParams(true)// 考虑JPEG图像的EXIF参数
	.bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.EXACTLY)
	.showImageOnFail(R.drawable.page_advice_ty) // 加载失败显示什么图片
	.cacheInMemory(true) // 是否缓存到内存
	.cacheOnDisc(true) // 是否缓存到硬盘
	.build(); // 创建配置过得DisplayImageOption对象
	private LayoutInflater mInflater;
	private Context context;
	private List<SysCateringDishNew> dishList;
	private ImageLoader mImageLoader;
	 
	public Q014_ItemCellAdapter(Context context, List<SysCateringDishNew> dishList, ImageLoader imageLoader) {
		this.context=context;
		this.dishList=dishList;
		mInflater = LayoutInflater.from(this.context);
		this.mImageLoader=imageLoader;
	}
	@Override
	public int getCount() {
		return dishList==null?0:dishList.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell is inflated only when no recycled view is offered. Its child lookups are
		// stored in the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.q014_item_cell, null);
			holder.dish_img = (ImageView) convertView.findViewById(R.id.dish_img);
			holder.dish_name = (TextView) convertView.findViewById(R.id.dish_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SysCateringDishNew po=dishList.get(position);
		if(!BaseUtil.isSpace(po.getPhoto())&&!po.getPhoto().contains("http")){
			mImageLoader.displayImage("file://"+po.getPhoto(), holder.dish_img, options);
		}else{
			// Cancelling first stops a load that this recycled ImageView started for an earlier
			// row from later replacing the placeholder.
			mImageLoader.cancelDisplayTask(holder.dish_img);
			holder.dish_img.setImageResource(R.drawable.page_advice_ty);
		}
		holder.dish_name.setText(po.getDishName());
		return convertView;
	}

	public final class ViewHolder {
		public ImageView dish_img;
		public TextView dish_name;
	}
}
