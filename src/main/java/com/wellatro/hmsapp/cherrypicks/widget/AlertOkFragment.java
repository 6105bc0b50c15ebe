/*
 * Builds a dialog from the title alone: the message is stored as null in the arguments and the
 * negative button is hidden, leaving only OK.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.os.Bundle;

/**
 * 只有一个确定按钮的提示框，点击后关闭。
 */
public class AlertOkFragment extends AlertDialogFragment {

	public static AlertOkFragment newInstance(String title) {
		AlertOkFragment frag = new AlertOkFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", null);
		frag.setArguments(args);
		frag.setShowNegative(false);
		return frag;
	}
}
