/*
 * Lists plain strings for the sharing page, one line per string. The row's TextView is itself
 * stored as the view tag, so a reused row skips findViewById. getItem and getItemId return null
 * and 0.
 */
package com.wellatro.hmsapp.care.ui.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

import java.util.List;

/***
 * 功能ID：DT104
 * 功能描述：分享页的文字列表，一行一条
 */
public class DT104_ItemCellAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<String> textList;

	public DT104_ItemCellAdapter(Context context, List<String> textList) {
		super();
		this.context = context;
		this.textList = textList;
		this.mInflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		// 没有传列表时为空
		return textList == null ? 0 : textList.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_text;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dt104_item_cell, null);
			tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(tv_text);
		} else {
			tv_text = (TextView) convertView.getTag();
		}
		// Reads straight from the list given to the constructor; changes to that list show only
		// after notifyDataSetChanged.
		tv_text.setText(textList.get(position));
		return convertView;
	}
}
