/*
 * Lists provinces or cities by name and paints the selected row in the hms_c16 colour with white
 * text, and every other row white with black text. setData swaps the list and clears the
 * selection. setSelectedId only stores the row, so the caller must call notifyDataSetChanged
 * before the colours change. Rows reuse a ViewHolder kept in the view tag.
 */
package com.wellatro.hmsapp.care.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.LibCitys;

import java.util.List;

/**
 * <pre>
 * 省份、城市列表数据适配器
 * </pre>
 */
public class ShowCityAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	List<LibCitys> mData;
	/** 选中行，-1为未选中 */
	private int selectedId = -1;

	public ShowCityAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 换数据时清除选中行
	 */
	public void setData(List<LibCitys> data) {
		mData = data;
		selectedId = -1;
		notifyDataSetChanged();
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public LibCitys getItem(int position) {
		// Throws NullPointerException if called before setData, though getCount reports 0 then, so
		// the list does not ask.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.show_city_item, parent,
					false);
			holder = new ViewHolder();
			holder.tv_city_name = (TextView) convertView
					.findViewById(R.id.tv_city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_city_name.setText(getItem(position).getCityName());
		// 选中行绿底白字
		if (position == selectedId) {
			holder.tv_city_name.setBackgroundColor(mContext.getResources()
					.getColor(R.color.hms_c16));
			holder.tv_city_name.setTextColor(mContext.getResources().getColor(
					R.color.white));
		} else {
			holder.tv_city_name.setBackgroundColor(mContext.getResources()
					.getColor(R.color.white));
			holder.tv_city_name.setTextColor(mContext.getResources().getColor(
					R.color.black_normal));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_city_name;
	}
}
