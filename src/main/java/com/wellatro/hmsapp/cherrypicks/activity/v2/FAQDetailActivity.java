/*
 * Shows one FAQ entry chosen by the SETTINGTYPE integer extra, using it as an index into parallel
 * title and answer string arrays.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class FAQDetailActivity extends Activity {

	/**
	 * Both arrays have nine entries, so the index must be between 0 and 8, matching the values
	 * sent by FAQActivity.
	 */
	private int title[] = { R.string.faqtitle1, R.string.faqtitle2,
			R.string.faqtitle3, R.string.faqtitle4, R.string.faqtitle5,
			R.string.faqtitle6, R.string.faqtitle7, R.string.faqtitle8, R.string.faqtitle9 };
	
	private int text[] = { R.string.faqtext1, R.string.faqtext2,
			R.string.faqtext3, R.string.faqtext4, R.string.faqtext5,
			R.string.faqtext6, R.string.faqtext7, R.string.faqtext8, R.string.faqtext9 };
	
	/**
	 * This defaults to 0, the first entry, when no extra is read.
	 */
	private int type=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faqdetailpage);
		if(getIntent()!=null){
			type=getIntent().getExtras().getInt(OtherFragment.SETTINGTYPE);
		}
		
		// Entry 0 shows an image instead of answer text. Every other entry hides the image and
		// shows text[type].
		if(type==0){
			((ImageView)findViewById(R.id.iv01)).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.text)).setVisibility(View.GONE);
		}else{
			((ImageView)findViewById(R.id.iv01)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.text)).setText(getResources().getString(text[type]));
		}
		
		
		((TextView)findViewById(R.id.title)).setText(getResources().getString(title[type]));
		((ImageView)findViewById(R.id.left_menu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FAQDetailActivity.this.finish();
			}
		});
	}
	
	@Override
	public void finish() {
		// Only delegates to the default behaviour.
		super.finish();
	}
}
