/*
 * A labeled entry row: it inflates d101_box_item into itself and fills the name label, and it sets
 * the unit label only when BaseUtil.isSpace does not flag it. Callers read and write the entry
 * through getMyValue and setMyValue.
 */
package com.wellatro.hmsapp.care.ui.diary.assembly;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;

public class D101_BoxItem extends RelativeLayout {

	private TextView nameView;
	public EditText valueEdit;
	private TextView unitView;
	
	public D101_BoxItem(Context c,String name,String unit) {
		super(c);
		LayoutInflater.from(getContext()).inflate(R.layout.d101_box_item, this, true);
		
		nameView = (TextView)findViewById(R.id.d101_name);
		valueEdit = (EditText)findViewById(R.id.d101_value);
		unitView = (TextView)findViewById(R.id.d101_unit);
		
		nameView.setText(name);
		if(!BaseUtil.isSpace(unit)){unitView.setText(unit);}
	}
	
	public String getMyValue(){
		return valueEdit.getText().toString();
	}

	public void setMyValue(String value){
		valueEdit.setText(value);
	}
}
