/*
 * Builds the share-result card view by inflating a layout and filling it from the card model's
 * drawable and description. It also shows the user's points, nickname, rank percent and icon, all
 * read from PreferenceManager. Views are bound only when no recycled view is passed in. A non-null
 * convertView is returned as it is, so its content stays whatever was bound when it was first
 * inflated.
 */
package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;

public final class ShareResultCardStackAdapter extends CardStackAdapter {

	
	/**
	 * Kept to resolve string resources while binding the card.
	 */
	Context mContext;
	public ShareResultCardStackAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getCardView(int position, CardModel model, View convertView,
			ViewGroup parent) {

		ViewHolder holder;

		// All lookups and binding happen inside this branch, so the model passed with a recycled
		// view is not applied.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.shareresult_card_inner, parent, false);

			holder.uservitality = (TextView) convertView
					.findViewById(R.id.uservitality);
			holder.speech = (TextView) convertView.findViewById(R.id.speech);
			holder.bglayout = (LinearLayout) convertView
					.findViewById(R.id.bglayout);
			holder.rank = (TextView) convertView.findViewById(R.id.rank);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			
			holder.bglayout.setBackgroundDrawable(model.getCardImageDrawable());
			holder.speech.setText(model.getDescription());
			// The user's point total is passed as an Integer argument into the community_life
			// format string.
			holder.uservitality.setText(String.format(mContext.getResources().getString(R.string.community_life), Integer.valueOf(PreferenceManager.getUserPoint())));
			holder.name.setText(PreferenceManager.getUserNickName());
			holder.usericon = (ImageView) convertView.findViewById(R.id.usericon);

			holder.shareliketext2 = (TextView) convertView.findViewById(R.id.shareliketext2);
			holder.shareliketext3 = (TextView) convertView.findViewById(R.id.shareliketext3);
			// A rank percent of zero or less hides the rank number and its trailing text, and
			// shows the shareresult0 caption instead of a 0.
			if (PreferenceManager.getRankPercent() > 0) {
				holder.rank.setText(String.valueOf(PreferenceManager.getRankPercent()));
			} else {
				holder.rank.setVisibility(View.GONE);
				holder.shareliketext3.setVisibility(View.GONE);
				holder.shareliketext2.setText(mContext.getResources().getString(R.string.shareresult0));
			}
			// An empty icon path skips decoding and leaves the layout's default image. decodeFile
			// returns null for an unreadable file, which clears the image.
			if (!PreferenceManager.getUserIcon2().equals("")) {
				Bitmap head = BitmapFactory
						.decodeFile(PreferenceManager.getUserIcon2());
				holder.usericon.setImageBitmap(head);

			}

			convertView.setTag(holder);

		}

		assert convertView != null;

		return convertView;
	}

	private class ViewHolder {

		LinearLayout bglayout  ;
	
		TextView speech ;
		TextView uservitality ;	
		TextView rank ;
		TextView name ;
		ImageView usericon ;
		TextView shareliketext2;
		TextView shareliketext3;
	}

}
