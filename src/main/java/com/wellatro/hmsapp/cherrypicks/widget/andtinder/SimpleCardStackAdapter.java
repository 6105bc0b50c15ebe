/*
 * Builds a standard card with a background image from the card model and an optional avatar
 * decoded from a file path given at construction. It also shows a caption taken from a fixed text
 * array. Tapping the caption advances an index through the array and wraps back to the start.
 */
package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public final class SimpleCardStackAdapter extends CardStackAdapter {
	 private String path = "" ;
	Context mContext;
	public SimpleCardStackAdapter(Context mContext,String paths) {
		super(mContext);
		this.mContext = mContext;
		this.path = paths ;
	}
	private String [] text = {"看什么看，没见过帅哥啊！","看什么看，没见过美女啊！","这年头，谁没任性过~","我就是豪门！","单身，求偶……"};
	/**
	 * This index into text is shared by every card the adapter creates, so a newly inflated card
	 * starts on whichever caption was shown last.
	 */
	private int i=0;
	@Override
	public View getCardView(int position, CardModel model, View convertView,
			ViewGroup parent) {

		ViewHolder holder = new ViewHolder() ;
		if (convertView == null) {

			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.std_card_inner, parent, false);

			holder.bg = (ImageView) convertView.findViewById(R.id.bg);
			holder.sharetext = (TextView) convertView.findViewById(R.id.sharetext);
			holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
			// An empty path skips decoding and keeps the layout's own avatar image.
			if(!path.equals("")){
				Bitmap  head = BitmapFactory.decodeFile(path);
				holder.avatar.setImageBitmap(head);
				
			}
			holder.bg.setImageDrawable(model.getCardImageDrawable());
			holder.sharetext.setText(text[i]);
			// cycle through the share texts on each tap
			holder.sharetext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With five texts, i steps 0, 1, 2, 3, 4 and then resets to 0, so it always
					// stays a valid index.
					if(i<text.length-1){
						 i = i+1;
					}else {
						i = 0 ;
					}
					
					holder.sharetext.setText(text[i]);
				}
			});
			convertView.setTag(holder);

		}

		assert convertView != null;

		return convertView;
	}

	private class ViewHolder {
		ImageView bg;
		TextView sharetext ;
		ImageView avatar ;
	}

}
