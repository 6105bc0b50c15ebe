/*
 * Nickname prompt built on AlertDialogFragment: the factory puts the title into the arguments and
 * makes the dialog non-cancellable with no negative button. onActivityCreated swaps in its own
 * positive-button handler, and the positive listener reads the entered text through getNickName.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellatro.hmsapp.R;

/**
 * 输入昵称的对话框。确定时先回调监听，昵称为空则对话框保持打开，由调用方提示后重新输入。
 */
public class ToNiceNameFragment extends AlertDialogFragment {

	private EditText mNickName;

	public static ToNiceNameFragment newInstance(String title) {
		ToNiceNameFragment frag = new ToNiceNameFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", null);
		frag.setArguments(args);
		// 昵称必填：没有取消按钮，也不能点返回关闭
		frag.setShowNegative(false);
		frag.setCancelable(false);
		return frag;
	}

	@Override
	protected int getResID() {
		return R.layout.fragment_dialog_nickname;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mNickName = (EditText) getView().findViewById(R.id.nicknameet);
		// 替换父类的点击处理：父类回调后总会关闭对话框
		getPositiveBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPositiveListener != null)
					mPositiveListener.onButtonClick();
				// This check runs after the listener, so the listener and the check read the same
				// text; input of only spaces trims to nothing and keeps the dialog open.
				if (!"".equals(getNickName())) {
					dismiss();
				}
			}
		});
	}

	/**
	 * 去掉首尾空格后的昵称，未输入时为 ""。
	 */
	public String getNickName() {
		// Until onActivityCreated has looked up the field, the nickname reads as empty.
		if (mNickName == null) {
			return "";
		}
		return mNickName.getText().toString().trim();
	}
}
