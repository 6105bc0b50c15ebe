/*
 * Lists problems from a health-assessment result with a running number, a title and a risk icon.
 * The number is offset plus position plus one, so a second list can continue where the first
 * ended: offset 3 makes the first row read "4.". property "0" shows the good icon, "1" the caution
 * icon, and any other value, null included, the dangerous icon.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.EstimateProblemVo;

import java.util.List;

/**
 * 健康评估结果：问题列表（序号、标题、风险标记）
 */
public class H1_ItemCellAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<EstimateProblemVo> problemList;
	/** 序号起点：接在前一个列表之后编号 */
	private int offset;

	public H1_ItemCellAdapter(Context context, List<EstimateProblemVo> problemList, int offset) {
		super();
		this.context = context;
		this.problemList = problemList;
		this.offset = offset;
		this.mInflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return problemList == null ? 0 : problemList.size();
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
			// Rows are inflated once and reused through the ViewHolder in the view tag, so all
			// three views are reset on every bind.
			convertView = mInflater.inflate(R.layout.h1_item_cell, null);
			holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_property = (TextView) convertView
					.findViewById(R.id.tv_property);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EstimateProblemVo epVo = problemList.get(position);
		holder.tv_no.setText((offset + position + 1) + ".");
		holder.tv_title.setText(epVo.getTitle());
		// 风险属性：0正常，1注意，其余危险（同 GroupListView）
		String property = epVo.getProperty();
		// Equals is called on the literal, so a null property falls through to the dangerous icon
		// instead of throwing.
		if ("0".equals(property)) {
			holder.tv_property.setBackgroundResource(R.drawable.health_report_icon_good);
		} else if ("1".equals(property)) {
			holder.tv_property.setBackgroundResource(R.drawable.health_report_icon_caution);
		} else {
			holder.tv_property.setBackgroundResource(R.drawable.health_report_icon_dangerous);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView tv_no;
		public TextView tv_title;
		public TextView tv_property;
	}
}
