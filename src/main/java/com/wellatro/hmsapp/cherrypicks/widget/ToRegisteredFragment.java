/*
 * Factory for a title-only AlertDialogFragment: the message argument is stored as null, and the
 * parent's buttons and cancel behaviour are left unchanged.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.os.Bundle;

/**
 * 提示登录/注册的对话框：确定按钮交给调用方打开登录页，取消只关闭对话框。
 */
public class ToRegisteredFragment extends AlertDialogFragment {

	public static ToRegisteredFragment newInstance(String title) {
		ToRegisteredFragment frag = new ToRegisteredFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", null);
		frag.setArguments(args);
		return frag;
	}
}
