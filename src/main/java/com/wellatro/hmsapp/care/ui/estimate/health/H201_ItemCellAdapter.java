/*
 * Binds a list of FamilyHistory entries to rows showing the disease name and a have/not-have icon.
 * Rows are recycled through a ViewHolder kept in each view's tag.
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

public class H201_ItemCellAdapter extends BaseAdapter {
	private Context context;                        
	private LayoutInflater mInflater;			
	private List<FamilyHistory> familyHistoryList;

	public List<FamilyHistory> getfamilyHistoryList() {
		return familyHistoryList;
	}

	public void setfamilyHistoryList(List<FamilyHistory> familyHistoryList) {
		this.familyHistoryList = familyHistoryList;
	}

	
	public  H201_ItemCellAdapter(Context context, List<FamilyHistory> familyHistoryList){
		super();
		this.context= context;
		this.familyHistoryList=familyHistoryList;
		this.mInflater = LayoutInflater.from(this.context);		
	}

	/**
	 * A null list is reported as empty, so the list view asks for no rows.
	 */
	public int getCount() {
		return familyHistoryList == null ? 0 : familyHistoryList.size();
	}

	public Object getItem(int arg0) {	
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A new row is inflated and its TextViews cached in a holder only when convertView is null;
	 * recycled rows reuse the holder from their tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.h201_item_cell, null);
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
		
		// IsHave "0" selects one icon; every other value, including an empty string, selects the
		// other.
		if (fhVo.getIsHave().equals("0")) {
			holder.tv_ishave
					.setBackgroundResource(R.drawable.icon_maruliti_8);
		} else {
			holder.tv_ishave
					.setBackgroundResource(R.drawable.icon_maruliti_2);
		}

		return convertView ;
	}
	
	public final class ViewHolder {
		public TextView tv_disease;
		public TextView tv_ishave;
	}
	
}
