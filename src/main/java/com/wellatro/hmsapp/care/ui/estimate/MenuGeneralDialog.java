/*
 * A dialog with no title that shows a message and up to two buttons. A button appears only when
 * its listener is non-null. Clicking it runs the listener and then dismisses the dialog.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class MenuGeneralDialog extends Dialog {
	private MenuGeneralClick leftBtnListener = null;
	private MenuGeneralClick rightBtnListener = null;
	private TextView tv_detail;
	private TextView tv_leftbtn;
	private TextView tv_rightbtn;
	protected Context mContext;

	public MenuGeneralDialog(Context context, String detail, String leftBtnStr, String rightBtnStr, MenuGeneralClick leftBtnListener, MenuGeneralClick rightBtnListener) {
		super(context, R.style.dialog);
		mContext = context;
		// Android needs window features requested before content is set, so this must stay ahead
		// of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_general_dialog);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_leftbtn = (TextView) findViewById(R.id.tv_leftbtn);
		tv_rightbtn = (TextView) findViewById(R.id.tv_rightbtn);
		
		this.leftBtnListener = leftBtnListener;
		this.rightBtnListener = rightBtnListener;
		tv_detail.setText(detail);
		// A null listener hides the button, and its label argument is ignored.
		if(leftBtnListener != null) {
			tv_leftbtn.setText(leftBtnStr);
			tv_leftbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs before dismiss, so the dialog is still showing during the
					// callback.
					MenuGeneralDialog.this.leftBtnListener.btnClick();
					dismiss();
				}
			});
		}else {
			tv_leftbtn.setVisibility(View.GONE);
		}
		if(rightBtnListener != null) {
			tv_rightbtn.setText(rightBtnStr);
			tv_rightbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MenuGeneralDialog.this.rightBtnListener.btnClick();
					dismiss();
				}
			});
		}else {
			tv_rightbtn.setVisibility(View.GONE);
		}
	}
	
	
	
	public interface MenuGeneralClick {
		void btnClick();
	}
}
