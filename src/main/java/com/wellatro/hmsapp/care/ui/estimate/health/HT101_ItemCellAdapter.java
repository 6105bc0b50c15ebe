/*
 * Binds a list of FamilyHistory entries to ListView rows, each showing the entry's disease name
 * and an indicator whose background shows whether isHave is "0" or anything else.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.FamilyHistory;

import java.util.List;

public class HT101_ItemCellAdapter extends BaseAdapter {

	private Context context;
	private List<FamilyHistory> familyHistoryList;
	private LayoutInflater mInflater;

	public List<FamilyHistory> getfamilyHistoryList() {
		return familyHistoryList;
	}

	/**
	 * Replaces the backing list; the rows change only after the adapter is told that its data
	 * changed.
	 */
	public void setfamilyHistoryList(List<FamilyHistory> familyHistoryList) {
		this.familyHistoryList = familyHistoryList;
	}

	public HT101_ItemCellAdapter(Context context,
			List<FamilyHistory> familyHistoryList) {

		this.context = context;
		this.familyHistoryList = familyHistoryList;

		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list yields no rows instead of failing.
		return familyHistoryList == null ? 0 : familyHistoryList.size();
	}

	/**
	 * Returns no item and id 0 for every position; getView reads rows straight from
	 * familyHistoryList instead.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates the row and caches its two TextViews in a ViewHolder tag only when no recycled
		// view is given. Recycled rows reuse the tag, so every field must be set again below.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.ht101_item_cell, null);

			holder.tv_disease = (TextView) convertView
					.findViewById(R.id.tv_disease);
			holder.tv_ishave = (TextView) convertView
					.findViewById(R.id.tv_ishave);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FamilyHistory fhVo = familyHistoryList.get(position);

		holder.tv_disease.setText(fhVo.getDisease());

		// "0" picks one icon and any other value picks the other, so a recycled row never keeps
		// its previous state.
		if (fhVo.getIsHave().equals("0")) {
			holder.tv_ishave.setBackgroundResource(R.drawable.icon_maruliti_8);
		} else {
			holder.tv_ishave.setBackgroundResource(R.drawable.icon_maruliti_2);
		}
		return convertView;
	}

	public final class ViewHolder {

		public TextView tv_disease;
		public TextView tv_ishave;		
	}

}
