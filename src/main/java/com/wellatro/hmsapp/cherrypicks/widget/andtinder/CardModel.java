/*
 * Value object for one card. The constructor wraps the bitmap in a BitmapDrawable created with
 * null Resources, so the drawable does not take its density from the app's resources.
 */
package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 一张卡片的数据：标题、描述和卡片图片
 */
public class CardModel {

	private String title;
	private String description;
	private Drawable cardImageDrawable;

	public CardModel(String title, String description, Bitmap cardImage) {
		this.title = title;
		this.description = description;
		this.cardImageDrawable = new BitmapDrawable((Resources) null, cardImage);
	}

	public String getDescription() {
		return description;
	}

	public Drawable getCardImageDrawable() {
		return cardImageDrawable;
	}
}
