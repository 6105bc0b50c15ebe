/*
 * Binds a list of Like records to rows showing the friend's avatar, nickname and caption. setData
 * swaps in a new list reference and refreshes. getView reuses rows through ViewHolder, and images
 * load asynchronously through the shared ImageLoader with the options built once in the
 * constructor.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.data.Like;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 收到的点赞列表：好友头像、昵称和点赞语。
 */
public class LikeAdapter extends BaseAdapter {

	Context mContext;

	LayoutInflater mInflater;

	List<Like> likeData;

	private ImageLoader mImageLoader;

	DisplayImageOptions options;// 显示图像的选择。

	public LikeAdapter(Context context) {
		// RGB_565 uses two bytes per pixel with no alpha, half of ARGB_8888; disk caching avoids
		// downloading an avatar again.
		options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.getInstance();
	}

	public void setData(List<Like> data) {
		likeData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before setData the adapter reports no rows, so the list asks for no item while likeData
		// is null.
		return likeData == null ? 0 : likeData.size();
	}

	@Override
	public Like getItem(int position) {
		return likeData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflates only when no recycled row is offered; the holder caches the child lookups
			// in the row's tag.
			convertView = mInflater.inflate(R.layout.likelist_item, parent, false);
			holder = new ViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.head);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.caption = (TextView) convertView.findViewById(R.id.speech);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		Like info = getItem(position);
		holder.title.setText(info.getNickName());
		holder.caption.setText(info.getCaption());
		// 没有头像地址时显示默认头像，避免复用的行留着上一位好友的头像
		if (info.getUserIcon() != null && !info.getUserIcon().equals("")) {
			mImageLoader.displayImage(info.getUserIcon(), holder.head, options);
		} else {
			// Cancels any load still pending for this recycled ImageView, which would otherwise
			// finish later and replace the default picture.
			mImageLoader.cancelDisplayTask(holder.head);
			holder.head.setImageResource(R.drawable.social_fd_no_pic_generic);
		}
		return convertView;
	}

	/**
	 * mImageLoader 是共享的 ImageLoader 实例，stop 会停止所有页面的加载。
	 */
	public void stop() {
		if (mImageLoader != null) {
			mImageLoader.stop();
		}
	}

	private class ViewHolder {
		ImageView head;//头像
		TextView title;//昵称
		TextView caption;//点赞语
	}
}
