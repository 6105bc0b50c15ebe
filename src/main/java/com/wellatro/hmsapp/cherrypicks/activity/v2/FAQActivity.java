/*
 * Shows the FAQ menu, in which each of nine text rows opens FAQDetailActivity with an index that
 * picks the matching title and answer. The back arrow closes the screen. All row listeners feed
 * into clickbtn, which does the id-to-index mapping.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class FAQActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faqpage);
		((ImageView)findViewById(R.id.left_menu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		((TextView)findViewById(R.id.faqtv1)).setOnClickListener(new View.OnClickListener() {
			// Each row's listener passes its own view to clickbtn, so the view id decides which
			// entry is opened.
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		
		((TextView)findViewById(R.id.faqtv9)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv4)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv5)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv6)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv7)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
		((TextView)findViewById(R.id.faqtv8)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickbtn(arg0);
			}
		});
	}
	
	
	
	/**
	 * Maps each row id to an index: faqtv1 through faqtv9 give 0 through 8 (faqtvN gives N-1),
	 * which is passed under OtherFragment.SETTINGTYPE. For example, faqtv9 gives 8, the last
	 * entry, even though its listener is registered third. An unknown id starts nothing.
	 */
	public void clickbtn(View v) {
		Intent i = new Intent(this, FAQDetailActivity.class);
		switch (v.getId()) {
		case R.id.faqtv1:
			i.putExtra(OtherFragment.SETTINGTYPE, 0);
			startActivity(i);
			break;
		case R.id.faqtv2:
			i.putExtra(OtherFragment.SETTINGTYPE, 1);
			startActivity(i);
			break;
		case R.id.faqtv9:
			i.putExtra(OtherFragment.SETTINGTYPE, 8);
			startActivity(i);
			break;
		case R.id.faqtv3:
			i.putExtra(OtherFragment.SETTINGTYPE, 2);
			startActivity(i);
			break;
		case R.id.faqtv4:
			i.putExtra(OtherFragment.SETTINGTYPE, 3);
			startActivity(i);
			break;
		case R.id.faqtv5:
			i.putExtra(OtherFragment.SETTINGTYPE, 4);
			startActivity(i);
			break;
		case R.id.faqtv6:
			i.putExtra(OtherFragment.SETTINGTYPE, 5);
			startActivity(i);
			break;
		case R.id.faqtv7:
			i.putExtra(OtherFragment.SETTINGTYPE, 6);
			startActivity(i);
			break;
		case R.id.faqtv8:
			i.putExtra(OtherFragment.SETTINGTYPE, 7);
			startActivity(i);
			break;
		default:
			break;
		}

	}
}
