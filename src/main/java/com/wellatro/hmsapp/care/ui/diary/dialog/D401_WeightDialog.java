/*
 * A dialog for recording the user's weight: it preloads the stored UsrDiaryWeight for usrID into
 * the field and checks the input on confirm. A valid value is saved through BLLUsrDiaryWeight, and
 * the MedalType that comes back is passed to the WeightDialogClick listener. Cancel tells the
 * listener whether a record existed.
 */
package com.wellatro.hmsapp.care.ui.diary.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.widget.ShowDialog;

public class D401_WeightDialog extends ShowDialog {
	
	private WeightDialogClick dialogClick = null;
    private EditText value;
    private BLLUsrDiaryWeight bllUsrWeight = null;
	private UsrDiaryWeight uWeight;
	public interface WeightDialogClick{
        void dialogSubmit(BLLUsrDiaryWeight.MedalType medalType);
        void dialogReturn(boolean isClose);
	}
	
	public D401_WeightDialog(Context context,WeightDialogClick dialogClick) {
		super(context);
		setMyTitle("记录体重");
		this.dialogClick = dialogClick;
		addMyView(R.layout.d401_box);
        value = (EditText)findViewById(R.id.et_d401box_value);
        
        bllUsrWeight = new BLLUsrDiaryWeight(mContext);
        // uWeight stays null when nothing is stored, and that null also sets the flag sent on
        // cancel.
        uWeight = bllUsrWeight.getOne(this.usrID);
        if(uWeight != null){
        	if(!BaseUtil.isSpace(uWeight.getWeight())){
        		value.setText(uWeight.getWeight()+"");
        	}
    	}
	}

	@Override
	protected void leftClick() {
		super.leftClick();
		// Passes true when no weight record has been loaded or created by this dialog.
		if (dialogClick != null) {dialogClick.dialogReturn(uWeight == null);}
	}

	@Override
	protected boolean rightClick() {
		// Only values above 30 and up to 120 are accepted: "30" and "abc" are rejected, while
		// "30.5" and "120" pass. Each failed check returns false before anything is saved.
		String theValue = value.getText().toString().trim();
		if (theValue.equals("")) {
			Toast.makeText(mContext, "请输入有效内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		try {
			Float.valueOf(theValue);
		} catch (NumberFormatException e) {
			Toast.makeText(mContext, "请输入有效内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (120F < Float.valueOf(theValue)) {
			Toast.makeText(mContext, "请输入有效内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (Float.valueOf(theValue) <= 30F) {
			Toast.makeText(mContext, "请输入有效内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		// A new entity is made only when none was loaded, so an existing record is updated in
		// place.
		if (uWeight == null) {
			uWeight = new UsrDiaryWeight();
		}
		uWeight.setWeight(Float.valueOf(theValue));
		BLLUsrDiaryWeight.MedalType medalType = bllUsrWeight.saveOrUpdate(uWeight, this.usrID);
		if (dialogClick != null) {dialogClick.dialogSubmit(medalType);}
		return super.rightClick();
	}
}
