/*
 * Builds and shows AlertDialogFragment dialogs on a FragmentActivity. One is a one-button reminder
 * the user must acknowledge; the other is a two-button confirmation whose positive action comes
 * from the caller. The resource-id overloads resolve the string and delegate to the String
 * versions, and every dialog is shown through the support fragment manager under the tag "dialog".
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.cherrypicks.widget.AlertDialogFragment;

public class DialogUtils {

	/**
	 * @Title showReminderDialog
	 * @Description 弹出提示对话框
	 * @param context
	 * @param reminderRes
	 * @return void
	 */
	public static void showReminderDialog(FragmentActivity context,
			int reminderRes) {
		showReminderDialog(context, context.getString(reminderRes));
	}

	/**
	 * @Title showReminderDialog
	 * @Description 弹出提示对话框
	 * @param context
	 * @param reminderStr
	 * @return void
	 */
	public static void showReminderDialog(FragmentActivity context,
			String reminderStr) {
		final AlertDialogFragment dialogFragment = AlertDialogFragment
				.newInstance(reminderStr);
		dialogFragment.setShowNegative(false);
		dialogFragment.setPositiveListener(new AlertDialogFragment.OnDialogListener() {

			@Override
			public void onButtonClick() {
				dialogFragment.dismiss();
			}
		});

		// These settings are applied once the dialog exists. Back-press and outside-touch
		// cancelling are turned off, leaving the button as the way out. The lone button's weight
		// is set to 0, so it keeps its own width instead of filling the row.
		dialogFragment.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				((Dialog) dialog).setCancelable(false);
				((Dialog) dialog).setCanceledOnTouchOutside(false);
				LinearLayout.LayoutParams ll_lp = (LinearLayout.LayoutParams) dialogFragment
						.getPositiveBtn().getLayoutParams();
				ll_lp.weight = 0f;
				dialogFragment.getPositiveBtn().setLayoutParams(ll_lp);
			}
		});

		showFragmentDialog(context, dialogFragment);
	}

	/**
	 * @Title showConfirmDialog
	 * @Description 弹出确认对话框
	 * @param context
	 * @param confirmRes
	 * @param confirmListener
	 * @return void
	 */
	public static void showConfirmDialog(FragmentActivity context,
			int confirmRes, final AlertDialogFragment.OnDialogListener confirmListener) {
		showConfirmDialog(context, context.getString(confirmRes),
				confirmListener);
	}

	/**
	 * @Title showConfirmDialog
	 * @Description 弹出确认对话框
	 * @param context
	 * @param confirmStr
	 * @param confirmListener
	 * @return void
	 */
	public static void showConfirmDialog(FragmentActivity context,
			String confirmStr, final AlertDialogFragment.OnDialogListener confirmListener) {
		// With a null listener, no dialog is shown at all.
		if (confirmListener != null) {

			final AlertDialogFragment dialogFragment = getInstance(context,
					confirmStr);
			// The negative button only dismisses the dialog; the positive button runs the caller's
			// listener.
			dialogFragment.setNegativeListener(new AlertDialogFragment.OnDialogListener() {

				@Override
				public void onButtonClick() {
					dialogFragment.dismiss();
				}
			});
			dialogFragment.setPositiveListener(confirmListener);
			showFragmentDialog(context, dialogFragment);
		}
	}

	private static void showFragmentDialog(FragmentActivity context,
			AlertDialogFragment dialogFragment) {
		dialogFragment.show(context.getSupportFragmentManager(), "dialog");
	}

	private static AlertDialogFragment getInstance(FragmentActivity context,
			String showStr) {
		AlertDialogFragment dialogFragment = AlertDialogFragment
				.newInstance(showStr == null ? "" : showStr);
		return dialogFragment;
	}
}
