/*
 * Asks for a nickname in a dialog. An empty entry shows an alert, while a non-empty one is saved,
 * opens SetAvatarActivity and closes this screen. If a nickname is already stored, the screen goes
 * straight to the home screen at the saved tab and finishes, even though the dialog has already
 * been shown.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Intent;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.widget.AlertOkFragment;
import com.wellatro.hmsapp.cherrypicks.widget.ToNiceNameFragment;

public class NickNameActivity extends BaseActivity{

	@Override
	public int getLayoutId() {
		return R.layout.activity_nick;
	}
	
	@Override
	public void initView() {
		final ToNiceNameFragment ok = ToNiceNameFragment.newInstance(getString(R.string.label_leave_alert2));
		ok.setPositiveListener(new ToNiceNameFragment.OnDialogListener() {
			@Override
			public void onButtonClick() {
				String nickname = ok.getNickName();
				// Only an exactly empty string is rejected, so a name made of spaces is accepted.
				if("".equals(nickname)) {
					AlertOkFragment alert = AlertOkFragment.newInstance(getString(R.string.pop3));
					alert.show(getSupportFragmentManager(), "dialog");
				} else {
					PreferenceManager.saveUserNickName(nickname);
					Intent intent = new Intent(getApplicationContext(), SetAvatarActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		ok.show(getSupportFragmentManager(), "dialog");
		// The check runs after show, so returning users pass through the dialog step before being
		// redirected.
		if(!"".equals(PreferenceManager.getUserNickName())){
			Intent i = new Intent(this, HmsHomeActivity.class);
			i.putExtra("TAB_ID", PreferenceManager.getTabChange());
			startActivity(i);
			finish();
		}
	}

	@Override
	public void initListener() {
		
		
	}

	@Override
	public void recycleDrawables() {
		
	}

}
