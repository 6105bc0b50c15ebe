/*
 * A yes/no confirmation dialog. The constructor sets the title and wires both buttons. A click on
 * either reports true for OK or false for cancel to the listener, together with the object stored
 * by setObj, then dismisses. The listener is called without a null check, so one must be passed.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class W001_SureDialog extends Dialog {

    private ISureDialogListener sureListener = null;

    private Button cancelBtn;
    private Button okBtn;
    private TextView titleView;
    /**
     * A caller-supplied value passed back unchanged in clickResult; it is null unless setObj was
     * called before the click.
     */
    private Object obj;

    public W001_SureDialog(Context context, String title, ISureDialogListener sureListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.md004_sure_dialog);

        this.sureListener = sureListener;

        titleView = (TextView) findViewById(R.id.md004_title);
        cancelBtn = (Button) findViewById(R.id.md004_cancel_btn);
        cancelBtn.setOnClickListener(btnClick);
        okBtn = (Button) findViewById(R.id.md004_ok_btn);
        okBtn.setOnClickListener(btnClick);

        titleView.setText(title);
    }

    View.OnClickListener btnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(cancelBtn)) {
                sureListener.clickResult(false, obj);
                dismiss();
            } else if (v.equals(okBtn)) {
                sureListener.clickResult(true, obj);
                dismiss();
            }
        }
    };

    /**
     * Labels can be changed any time after construction, because both buttons are looked up in the
     * constructor.
     */
    public void setButtonText(String okText, String cancelText) {
        okBtn.setText(okText);
        cancelBtn.setText(cancelText);
    }

    public interface ISureDialogListener {
        void clickResult(boolean isSure, Object obj);
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
