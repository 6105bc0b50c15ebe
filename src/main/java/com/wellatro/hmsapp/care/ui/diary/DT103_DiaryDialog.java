/*
 * Asks for confirmation before leaving the daily diary, with title and body taken from resources.
 * A right-button press calls the DiaryClick callback, if one was given, and then runs the base
 * dialog's own right-click handling.
 */
package com.wellatro.hmsapp.care.ui.diary;

import android.content.Context;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.widget.ShowDialog;

/***
 * 功能ID：DT103
 * 功能描述：离开每日日记前的确认
 */
public class DT103_DiaryDialog extends ShowDialog {

	private DiaryClick dialogClick = null;

	public interface DiaryClick {
		void dialogSubmit();
	}

	public DT103_DiaryDialog(Context context, DiaryClick dialogClick) {
		super(context);
		setMyTitle(context.getString(R.string.dt103_dialog_title));
		this.dialogClick = dialogClick;
		addMyView(R.layout.dt103_diary_dialog);
	}

	@Override
	protected boolean rightClick() {
		if (dialogClick != null) {dialogClick.dialogSubmit();}
		return super.rightClick();
	}
}
