/*
 * Shows a single-choice list of LikeWord texts, drawing the selected row in light blue and the
 * rest in black. Tapping a row stores its content as the caption, makes that row the selection and
 * redraws the list; the host reads the chosen text through getCaption. The selection starts at row
 * 0, but the caption stays null until a row is tapped or setCaption is called.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.data.game.LikeWord;

import java.util.List;

public class NewGeiLiAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;
	/**
	 * This index is never checked against the list size, and setData does not reset it, so after a
	 * shorter list arrives no row may be highlighted.
	 */
	private int mSelected = 0;
	private List<LikeWord> mData;

	private String mCaption;

	public NewGeiLiAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);

	}

	

	public String getCaption() {
		return mCaption;
	}

	public void setCaption(String caption) {
		this.mCaption = caption;
	}

	public void setData(List<LikeWord> data) {
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Moves the highlight only; the caption keeps whatever text it had before.
	 */
	public void setSelected(int selected) {
		mSelected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public LikeWord getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.getliitem, parent,
					false);
			holder = new ViewHolder();
			holder.geilitext = (TextView) convertView
					.findViewById(R.id.geilitext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 每次绑定都重设监听，使回收复用的行对应当前位置
		holder.geilitext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LikeWord info = mData.get(position);
				setCaption(info.getContent());					
				mSelected = position;
				notifyDataSetChanged();
			}
		});
		holder.geilitext.setText(mData.get(position).getContent());
		// Both branches set a colour because a recycled view keeps the colour from its previous
		// row.
		if (position == mSelected) {
			holder.geilitext.setTextColor(mContext.getResources().getColor(
					R.color.light_blue));
		} else {
			holder.geilitext.setTextColor(mContext.getResources().getColor(
					R.color.black1));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView geilitext;
	}

}
