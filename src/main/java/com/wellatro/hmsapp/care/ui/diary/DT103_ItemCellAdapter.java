/*
 * Shows daily diary entries, one row each with the item text, an optional comment and a done icon.
 * Rows are inflated once and reused through a ViewHolder in the view tag, so every bind resets
 * text, visibility and icon. getItem and getItemId return null and 0, so callers must read
 * diaryList themselves.
 */
package com.wellatro.hmsapp.care.ui.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.DiaryVo;
import com.wellatro.hmsapp.care.util.BaseUtil;

import java.util.List;

/***
 * 功能ID：DT103
 * 功能描述：每日日记条目列表（完成标记、日记项、说明）
 */
public class DT103_ItemCellAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<DiaryVo> diaryList;
	/** 屏幕宽度：文字最多占七成，完成标记不被挤出 */
	private int screenWidth;

	public DT103_ItemCellAdapter(Context context, List<DiaryVo> diaryList, int screenWidth) {
		super();
		this.context = context;
		this.diaryList = diaryList;
		this.screenWidth = screenWidth;
		this.mInflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return diaryList == null ? 0 : diaryList.size();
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
			// Inflating with a null parent drops the layout params of the dt103_item_cell root.
			convertView = mInflater.inflate(R.layout.dt103_item_cell, null);
			holder.tv_iscomplete = (TextView) convertView
					.findViewById(R.id.tv_iscomplete);
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			holder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			// 屏幕宽度未设定（0）时不限制
			if (screenWidth > 0) {
				// Caps both texts at seven tenths of the screen: a width of 1080 gives 756 pixels.
				// The cap is set only when a row is first inflated.
				holder.tv_item.setMaxWidth((int) (screenWidth * 0.7));
				holder.tv_comment.setMaxWidth((int) (screenWidth * 0.7));
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DiaryVo dVo = diaryList.get(position);
		holder.tv_item.setText(dVo.getDiaryItem());
		// A comment that BaseUtil.isSpace reports as blank is hidden with GONE so it takes no
		// room. Its text is cleared too, so a reused row shows nothing stale.
		if (BaseUtil.isSpace(dVo.getDiaryComment())) {
			holder.tv_comment.setText("");
			holder.tv_comment.setVisibility(View.GONE);
		} else {
			holder.tv_comment.setText(dVo.getDiaryComment());
			holder.tv_comment.setVisibility(View.VISIBLE);
		}
		// "1"已完成
		if ("1".equals(dVo.getIsComplete())) {
			holder.tv_iscomplete.setBackgroundResource(R.drawable.icon_maruliti_2);
		} else {
			holder.tv_iscomplete.setBackgroundResource(R.drawable.icon_maruliti_8);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView tv_iscomplete;
		public TextView tv_item;
		public TextView tv_comment;
	}
}
