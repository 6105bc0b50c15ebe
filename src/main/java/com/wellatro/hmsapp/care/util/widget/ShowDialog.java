/*
 * A full-width dialog with a header holding a title, a return button and a submit button, above a
 * body container that callers fill with views. Return calls leftClick, which dismisses by default.
 * Submit calls rightClick and dismisses only when it returns true, so subclasses override these
 * two to check or act before closing. The current user's id is loaded from SysConfig for
 * subclasses to use.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 从屏幕中间显示的界面
 *
 */
public class ShowDialog extends Dialog {

    protected Context mContext;
    protected int usrID;

    private TextView titleText;
    private LinearLayout boxLayout;
    private LinearLayout returnBtn;

    /**
     * 保存按钮
     */
    private LinearLayout sumbitBtn;

    public ShowDialog(Context context) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(false);
        mContext = context;
        usrID = SysConfig.getConfig(mContext).getUserID_();
        // Window features must be requested before setContentView adds content, or Android throws
        // an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_dialog);

        // Setting the width after the content view makes the dialog span the screen width while
        // its height follows the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        boxLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        titleText = (TextView) findViewById(R.id.tv_head_title);
        returnBtn = (LinearLayout) findViewById(R.id.btn_head_return);
        returnBtn.setOnClickListener(btnClickListener);
        sumbitBtn = (LinearLayout) findViewById(R.id.btn_head_submit);
        sumbitBtn.setOnClickListener(btnClickListener);
    }

    public void setMyTitle(String title) {
        titleText.setText(title);
    }

    public void addMyView(View view) {
        boxLayout.addView(view);
    }

    public void addMyView(int resId) {
        // The layout is inflated without a parent and appended after any views already added.
        boxLayout.addView(
                LayoutInflater.from(mContext).inflate(resId, null));
    }

    private View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any click not on returnBtn is treated as submit, since sumbitBtn is the only other
            // view using this listener.
            if (v.equals(returnBtn)) {
                leftClick();
            } else {
                if (rightClick()) {
                    dismiss();
                }
            }
        }
    };

    protected void leftClick() {
        dismiss();
    }

    protected boolean rightClick() {
        return true;
    }

    public void hideLeft() {
        // INVISIBLE keeps the button's space, so the rest of the header does not shift.
        returnBtn.setVisibility(View.INVISIBLE);
    }

    public void hideHead() {
        findViewById(R.id.head2).setVisibility(View.GONE);
    }

    /**
     * The value goes straight to setBackgroundColor, so it is applied as an ARGB color, not
     * resolved as a resource id.
     */
    public void setMyBackGroundColor(int colorResID) {
        boxLayout.setBackgroundColor(colorResID);
    }
}
