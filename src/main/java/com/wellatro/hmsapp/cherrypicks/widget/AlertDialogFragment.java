/*
 * Shows a two-button alert dialog whose title, message and positive-button label travel in the
 * fragment's argument Bundle, written by the newInstance factories and read back in initViews.
 * onActivityCreated fills the text first. It then looks up both buttons, applies the show flags
 * and wires each click so the button runs its listener, if any, and then dismisses. The show flags
 * are read only once, in onActivityCreated, so they must be set before the dialog is shown; the
 * listeners are read at click time and can change later. Subclasses can supply another layout
 * through getResID and extend initViews, as long as the layout keeps the same view ids.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class AlertDialogFragment extends DialogFragment {
    protected boolean isShowPositive = true;
    protected boolean isShowNegative = true;

    protected OnDialogListener mPositiveListener;
    protected OnDialogListener mNegativeListener;

    private Button positiveBtn;
    private Button negativeBtn;

    private DialogInterface.OnShowListener onShowListener = null;

    public static AlertDialogFragment newInstance(String title) {
    	// A null message makes initViews hide both the message view and the divider.
    	return newInstance( title, null );
    }
    
    public static AlertDialogFragment newInstance(String title, String message) {
        AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }
    
    public static AlertDialogFragment newInstance(String title, String message, String positiveButtonText) {
        AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        // Only this factory writes the positiveButtonText key; with the other factories getString
        // returns null and the button keeps its layout text.
        args.putString("positiveButtonText", positiveButtonText);
        frag.setArguments(args);
        return frag;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle only takes effect if called before the dialog is created, which is why it is
        // done in onCreate.
        super.onCreate(savedInstanceState);
        // 声明对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Holo_Light_Dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(getResID(), container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView returned the inflated layout; the text
        // is filled before the buttons are wired.
        initViews(getView());

        positiveBtn = (Button) getView().findViewById(R.id.positiveBtn);
        positiveBtn.setVisibility(isShowPositive ? View.VISIBLE : View.GONE);
        positiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(); with no listener set, the button simply
                // closes the dialog.
                if (mPositiveListener != null)
                	mPositiveListener.onButtonClick();
                dismiss();
            }
        });

        negativeBtn = (Button) getView().findViewById(R.id.negativeBtn);
        negativeBtn.setVisibility(isShowNegative ? View.VISIBLE : View.GONE);
        negativeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mNegativeListener != null)
                	mNegativeListener.onButtonClick();
                dismiss();
            }
        });

        // The OnShowListener is called by hand here, with getDialog(), so it has to be set before
        // onActivityCreated runs for it to fire.
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }

    protected void initViews(View v) {
        // A missing key yields null, and a null title or button label leaves the layout's own text
        // in place.
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        String positiveButtonText = getArguments().getString("positiveButtonText");

        TextView titleView = (TextView) v.findViewById(R.id.titleView);
        if( title != null ){
        	titleView.setText(title);
        }

        TextView messageView = (TextView) v.findViewById(R.id.messageView);
        if( message != null ){
        	messageView.setText(message);
        }else{
        	v.findViewById(R.id.divider).setVisibility(View.GONE);
        	messageView.setVisibility(View.GONE);
        }
        
        Button positiveBtnView = (Button) v.findViewById(R.id.positiveBtn);
        if( positiveButtonText != null ){
        	positiveBtnView.setText(positiveButtonText);
        }
    }
    
    /**
     * Overriding layouts must keep the titleView, messageView, divider, positiveBtn and
     * negativeBtn ids, because initViews and onActivityCreated look them up by id.
     */
    protected int getResID() {
        return R.layout.fragment_dialog_alert;
    }

    public void setShowPositive(boolean isShowPositive) {
        this.isShowPositive = isShowPositive;
    }

    public void setShowNegative(boolean isShowNegative) {
        this.isShowNegative = isShowNegative;
    }

    public void setPositiveListener(OnDialogListener mPositiveListener) {
        this.mPositiveListener = mPositiveListener;
    }

    public void setNegativeListener(OnDialogListener mNegativeListener) {
        this.mNegativeListener = mNegativeListener;
    }

    /**
     * Stays null until onActivityCreated has run.
     */
    public Button getPositiveBtn() {
        return positiveBtn;
    }

    public void setPositiveBtn(Button positiveBtn) {
        this.positiveBtn = positiveBtn;
    }

    public Button getNegativeBtn() {
        return negativeBtn;
    }

    public void setNegativeBtn(Button negativeBtn) {
        this.negativeBtn = negativeBtn;
    }

    public interface OnDialogListener {
        void onButtonClick();
    }

    public android.content.DialogInterface.OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public void setOnShowListener(android.content.DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }
}
