/*
 * Fills a list of friends, with each row showing the avatar, nickname, score and like count plus a
 * button that opens GeiLiActivity for that friend. Rows are recycled through a ViewHolder stored
 * as the view's tag. Because of this, getView resets the image and the button background that an
 * earlier friend may have changed. setData replaces the list and refreshes it, and stop halts the
 * image loader when the screen no longer needs it.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.activity.community.GeiLiActivity;
import com.wellatro.hmsapp.cherrypicks.data.Friend;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommunityMainPageFriendAdapter extends BaseAdapter {
	
	Context mContext;
	LayoutInflater mInflater;
	List<Friend> mData;
	private ImageLoader mImageLoader;
	/**
	 * When true, tapping a row's button also disables that button and shows a filled heart before
	 * GeiLiActivity opens.
	 */
	private boolean status=false;

    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	
	public CommunityMainPageFriendAdapter(Context context ,boolean status) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		
		mImageLoader = ImageLoader.getInstance();
		this.status = status;
	}
	
	/**
	 * Keeps the given list as is; passing null makes getCount return 0, so the list shows no rows.
	 */
	public void setData(List<Friend> data) {
		mData = data;
		notifyDataSetChanged();
		
	}
	

	@Override
	public int getCount() {
		return mData==null?0:mData.size();
	}

	@Override
	public Friend getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null) {
			convertView = mInflater.inflate(R.layout.communitymainpage_listitem, parent,false);
			holder = new ViewHolder();
			holder.communityhead = (ImageView)convertView.findViewById(R.id.communityhead);
			holder.like = (TextView)convertView.findViewById(R.id.like);
			holder.uservitality = (TextView)convertView.findViewById(R.id.uservitality);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.contact_status_button=(TextView)convertView.findViewById(R.id.contact_status_button);
			// Captures the layout's original button background when the row is inflated, so
			// recycled rows can be restored after a click has replaced it.
			holder.buttonBackground = holder.contact_status_button.getBackground();
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		final Friend info = getItem(position);
		
		// getUserIcon must not be null. An empty URL cancels any load still pending on a recycled
		// view, so an earlier friend's picture cannot arrive later, and then shows the placeholder
		// instead.
		if(!info.getUserIcon().equals("")){
			mImageLoader.displayImage(info.getUserIcon(), holder.communityhead);
			}
			else{
				mImageLoader.cancelDisplayTask(holder.communityhead);
				holder.communityhead.setImageDrawable(null);
				holder.communityhead.setBackgroundResource(R.drawable.social_fd_no_pic_generic);
			}
		
		
		holder.name.setText(info.getNickName());
		// The resource format strings receive the score and like count as arguments, for example a
		// score of 120 fills the score string's placeholder.
		holder.uservitality.setText(String.format(mContext.getResources().getString(R.string.community_life),
				info.getUserScore()));
		holder.like.setText(String.format(mContext.getResources().getString(R.string.community_like1),
				info.getUserFriendLikeCount()));
		
		// Restores the saved background, because this recycled row may still show the filled heart
		// set by an earlier click.
		holder.contact_status_button.setBackgroundDrawable(holder.buttonBackground);
		holder.contact_status_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(status){
				v.setClickable(false);
				v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_heart_full));
				}
				// GeiLiActivity receives the tapped friend's id under the "likeUserId" extra.
				Intent i = new Intent(mContext,GeiLiActivity.class);
				i.putExtra("likeUserId",info.getUserId());
				mContext.startActivity(i);
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder {
		ImageView communityhead;
		TextView  like;
		TextView  uservitality;
		TextView name;
		TextView contact_status_button;
		Drawable buttonBackground;
		
	}
	
	/**
	 * mImageLoader is the shared singleton, so stopping it halts its display tasks for every user,
	 * not only this list.
	 */
	public void stop(){
		if(mImageLoader != null){
			mImageLoader.stop();
		}
		
	}

}
