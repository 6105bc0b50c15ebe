/*
 * Lists assessment entries for the My Health page: a title, an explanation line and a done icon.
 * isComplete "1" shows as done and any other value, null included, as not done. Rows reuse a
 * ViewHolder held in the view tag, and every bind resets all three views. getItem returns null and
 * getItemId returns 0, so item data must be taken from the list itself.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.EstimateVo;

import java.util.List;

/**
 * 我的健管：评估项目列表（标题、上次评估日期或提问、是否已完成）
 */
public class H0_ItemCellAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<EstimateVo> estimateList;

	public H0_ItemCellAdapter(Context context, List<EstimateVo> estimateList) {
		super();
		this.context = context;
		this.estimateList = estimateList;
		this.mInflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return estimateList == null ? 0 : estimateList.size();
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
			convertView = mInflater.inflate(R.layout.h0_item_cell, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_explan = (TextView) convertView.findViewById(R.id.tv_explan);
			holder.tv_iscomplete = (TextView) convertView
					.findViewById(R.id.tv_iscomplete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads straight from the list passed to the constructor; if that list changes, call
		// notifyDataSetChanged before the next layout.
		EstimateVo eVo = estimateList.get(position);
		holder.tv_title.setText(eVo.getTitle());
		holder.tv_explan.setText(eVo.getExplan());
		// "1"已完成，其余未完成
		if ("1".equals(eVo.getIsComplete())) {
			holder.tv_iscomplete.setBackgroundResource(R.drawable.icon_maruliti_2);
		} else {
			holder.tv_iscomplete.setBackgroundResource(R.drawable.icon_maruliti_8);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView tv_title;
		public TextView tv_explan;
		public TextView tv_iscomplete;
	}
}
