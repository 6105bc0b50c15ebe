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
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 描述：Q012 菜谱列表的Adapter（菜名与图片）
 */
public class Q012_ItemCellAdapter extends BaseAdapter {
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.page_advice_ty).showImageForEmptyUri(R.drawable.page_advice_ty)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.showImageOnFail(R.drawable.page_advice_ty).cacheInMemory(true)
			.cacheOnDisc(true).build();

	private List<SysCateringDishNew> dishList;
	private Context context;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	public Q012_ItemCellAdapter(Context context, List<SysCateringDishNew> dishList) {
		this.context = context;
		this.dishList = dishList;
		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return dishList == null ? 0 : dishList.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.q014_item_cell, null);
			holder.dish_img = (ImageView) convertView.findViewById(R.id.dish_img);
			holder.dish_name = (TextView) convertView.findViewById(R.id.dish_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SysCateringDishNew po = dishList.get(position);
		// 只显示已下载到本地的图片
		if (!BaseUtil.isSpace(po.getPhoto()) && !po.getPhoto().contains("http")) {
			mImageLoader.displayImage("file://" + po.getPhoto(), holder.dish_img, options);
		} else {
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
