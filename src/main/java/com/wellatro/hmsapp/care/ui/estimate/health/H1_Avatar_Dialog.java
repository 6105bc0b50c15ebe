/*
 * A confirmation dialog built from h_avatar_dialog. The close icon only dismisses it, while the OK
 * text first calls the optional OnAvatarDialog callback and then dismisses. The views are looked
 * up in onCreate, after the layout is set, so the listeners attach to real views.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class H1_Avatar_Dialog extends Dialog {

    private ImageView dialog_close;
    private TextView tv_ok;
    Context context;
    OnAvatarDialog avatarDialog;

    /**
     * This constructor leaves avatarDialog null, so OK only dismisses.
     */
    public H1_Avatar_Dialog(Context context) {
        super(context);
        this.context = context;
    }

    public H1_Avatar_Dialog(Context context, int themeResId, OnAvatarDialog avatarDialog) {
        super(context, themeResId);
        this.context = context;
        this.avatarDialog = avatarDialog;
    }

    public interface OnAvatarDialog {
        void avatarDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h_avatar_dialog);
        initView();
        initListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initListener() {
        //关闭对话框的listener
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定后回调的接口
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is skipped, and the dialog still closes.
                if (avatarDialog != null) {
                    avatarDialog.avatarDialog();
                }
                dismiss();
            }
        });
    }

    /**
     * Must run after setContentView; before that, findViewById returns null.
     */
    private void initView() {
        dialog_close = findViewById(R.id.dialog_close);
        tv_ok = findViewById(R.id.tv_ok);
    }
}
