/*
 * Shows a regimen prescription for one constitution type. The type index comes from the launching
 * intent's "cType" extra, and the type's name is shown as a bracketed heading. Each non-blank
 * prescription entry for that type is then added below as its own row.
 */
package com.wellatro.hmsapp.care.ui.physique;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.physique.component.Phy_Pre;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;

/**
 * 功能描述:养生调理处方页面
 */
public class PhysiquePreActivity extends BaseActivity {
	Context mContext;
	
	private TextView t_pre;
	private LinearLayout layout_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.phy_pre);
		mContext = this;
		initView();
	}
	/**
	 * 初始化页面
	 */
	private void initView() {
		setTitle(R.string.physique_pre);
		setToolBarLeftButtonByString(R.string.head_return);

		t_pre = (TextView) findViewById(R.id.t_pre);
		layout_content = (LinearLayout) findViewById(R.id.layout_content);
		// Falls back to "01" when the activity is started without extras; if extras exist but hold
		// no cType key, null is passed on to the number conversion.
		String cType = "01";
		if(this.getIntent().getExtras() != null){
			cType = (String)this.getIntent().getExtras().get("cType");
		}
		int step = DoNumberUtil.intNullDowith(cType);
		t_pre.setText("【" + PhysiqueConstant.physique[step] + "】");
		String[] chufangArr = PhysiqueConstant.getChufang(step);
		// Entry i is always paired with heading chufang[i], so skipping a blank entry does not
		// shift the headings of later entries.
		for(int i = 0 ; i < chufangArr.length ; i ++){
			if(!BaseUtil.isSpace(chufangArr[i])){
				layout_content.addView(new Phy_Pre(mContext, PhysiqueConstant.chufang[i], chufangArr[i], i));
			}
		}
	}

	@Override
	public void leftButtonClick() {
		finish();
	}
}
