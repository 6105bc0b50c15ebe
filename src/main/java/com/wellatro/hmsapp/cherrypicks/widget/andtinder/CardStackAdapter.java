package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards in the order they were added; the container stacks them so that the last one lies on top.
 * Subclasses build each card's view in getCardView.
 */
public abstract class CardStackAdapter extends BaseCardStackAdapter {

	private final Context mContext;
	private final List<CardModel> mData = new ArrayList<CardModel>();

	public CardStackAdapter(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void add(CardModel item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public abstract View getCardView(int position, CardModel model, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCardView(position, getItem(position), convertView, parent);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public CardModel getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
