/*
 * Lets a logged-in user edit nickname, email, city, address and avatar, then uploads the profile
 * in the background. initView finds the fields and initListener fills them from PreferenceManager
 * and wires the buttons, so initView must run first. Saving validates input, shows a progress
 * dialog with a ten-second timeout and runs uploadUserProfileTask through ApiService. On success,
 * the values are written back locally. The back key, the confirmed cancel button and a successful
 * save each start HmsHomeActivity with a TAB_ID extra.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.DialogUtils;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.AlertDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalsettingActivity extends BaseActivity
{

    private ImageView mhead;
    private TextView rightbtn;
    private ImageView leftbtn;
    private EditText nicknameet;
    private EditText settingemail;
    private EditText settingcity;
    private EditText settingaddress;
    /**
     * Kept so onDestroy can cancel a running upload.
     */
    private uploadUserProfileTask task;
    /**
     * This dialog is closed by whichever comes first, the success path or the timeout message; the
     * null checks make the second of them a no-op.
     */
    private ProgressDialog networkLoadingDialog;
    /**
     * Gives the anonymous listener a FragmentActivity reference for DialogUtils.showConfirmDialog,
     * where this would mean the listener itself.
     */
    private FragmentActivity activity = this;
    /**
     * Message 0 acts as the upload timeout. Ten seconds after a save, it closes the progress
     * dialog if the dialog is still up; this is the only thing that closes it when the upload
     * returns false.
     */
    Handler myHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    if (networkLoadingDialog != null)
                    {
                        networkLoadingDialog.dismiss();
                        networkLoadingDialog = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
    }

    /**
     * 
     * @Title: isEmail
     * @Description: 验证email格式
     * */
    public boolean isEmail(String email)
    {
        // The pattern must match the whole string. It takes a local part of letters, digits, _, -
        // and dots, then @. After that comes either dot-ended domain labels or a bracketed first
        // three octets. It ends with 2 to 4 letters or 1 to 3 digits, plus an optional closing
        // bracket. An empty string fails.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    @Override
    public void initListener()
    {
        nicknameet.setText(PreferenceManager.getUserNickName());
        settingemail.setText(PreferenceManager.getUserEmail());
       
        settingcity.setText(PreferenceManager.getUserCity());
        settingaddress.setText(PreferenceManager.getUserAddress());
        
        
        if (!PreferenceManager.getUserIcon2().equals(""))
        {
            Bitmap head = BitmapFactory.decodeFile(PreferenceManager.getUserIcon2());
            mhead.setImageBitmap(head);
        }
        
        mhead.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(PersonalsettingActivity.this, SetAvatarActivity.class);
                i.putExtra("flag_from_personal", true);
                // Request code 1 is matched in onActivityResult to reload the avatar.
                startActivityForResult(i, 1);

            }
        });
        
        leftbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                DialogUtils.showConfirmDialog(activity, R.string.label_leave_alert3, new AlertDialogFragment.OnDialogListener()
                {
                    @Override
                    public void onButtonClick()
                    {
                        Intent i = new Intent(PersonalsettingActivity.this, HmsHomeActivity.class);
                        i.putExtra("TAB_ID", PreferenceManager.getTabChange());
                        startActivity(i);
                        finish();
                    }                   
                });                
            }               
        });
        
        rightbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                
                
                // With a limit of 16, eight characters in the weighted range (16) pass and nine
                // (18) fail. An empty nickname is rejected with the same message.
                if(checkTextlength(nicknameet.getText().toString(), 16)||nicknameet.getText().toString().equals("")){
                    Toast.makeText(PersonalsettingActivity.this, "昵称过长", 1000).show();
                    return;
                }
                // Email is optional: it blocks saving only when the trimmed text is non-empty and
                // isEmail fails.
                if(!isEmail(settingemail.getText().toString())&&!settingemail.getText().toString().trim().equals("")){
                    Toast.makeText(PersonalsettingActivity.this, "邮箱格式不正确", 1000).show();
                    return;
                }
                
                networkLoadingDialog = ProgressDialog.show(PersonalsettingActivity.this, "", "上传中");
                Message msg = new Message();
                msg.what = 0;
                // The delayed message closes the dialog after ten seconds even if the task never
                // reports success.
                myHandler.sendMessageDelayed(msg, 10 * 1000);
                
                
                task = new uploadUserProfileTask();
                // From Honeycomb on, plain execute runs tasks one at a time on a serial executor,
                // so the thread pool lets this upload start without queuing behind other tasks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                {
                    task.execute();
                }
            }                
        });
        
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The result code is ignored; the avatar is reloaded whenever the stored path is
        // non-empty.
        if (requestCode == 1 && !PreferenceManager.getUserIcon2().equals(""))
        {
            Bitmap head = BitmapFactory.decodeFile(PreferenceManager.getUserIcon2());
            mhead.setImageBitmap(head);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }    
    
    
    public Boolean checkTextlength(String result,int size)        {
        if(!Utils.isEmpty(result)){
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < result.length(); i++) {

            String temp = result.substring(i, i + 1);

            if (temp.matches(chinese)) {

                valueLength += 2;

            } else {

                valueLength += 1;

            }                
        }
        if(valueLength>size){
            return true;
        }
        }
        return false;
    }

    @Override
    public void initView()
    {
        mhead = (ImageView) findViewById(R.id.personalhead);
        nicknameet = (EditText) findViewById(R.id.nicknameet);
        settingemail = (EditText) findViewById(R.id.settingemail);
        settingcity = (EditText) findViewById(R.id.settingcity);
        settingaddress = (EditText) findViewById(R.id.settingaddress);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        leftbtn = (ImageView) findViewById(R.id.leftbtn);
    }

    
    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onBackPressed()
    {
        // super.onBackPressed() finishes this activity, and the home screen is then opened on the
        // tab from getTabChange().
        super.onBackPressed();
        Intent i = new Intent(this, HmsHomeActivity.class);
        i.putExtra("TAB_ID", PreferenceManager.getTabChange());
        startActivity(i);
    }

    @Override
    public void onDestroy()
    {
        if (task != null)
        {
            // After cancel, AsyncTask skips onPostExecute, so no local saving or navigation
            // happens once the activity is gone.
            task.cancel(true);

        }
        super.onDestroy();
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.personalsetting;
    }


    @Override
    public void recycleDrawables()
    {
        
    }
    
    class uploadUserProfileTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
            ApiService apiService = ApiService.getInstance(getApplicationContext());
            // The arguments, in order, are: the stored face value, an empty string, the trimmed
            // nickname, add score and day as strings, the address, the icon path, the email and
            // the city.
            return apiService.uploadUserProfile(PreferenceManager.getUserFace(), "", nicknameet.getText().toString().trim(), String.valueOf(PreferenceManager.getUserAddScore()),
                    String.valueOf(PreferenceManager.getUserDay()), settingaddress.getText().toString(), PreferenceManager.getUserIcon2(), settingemail.getText().toString(), settingcity.getText().toString());

        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // A false result does nothing here; the timeout closes the dialog and the user stays
            // on this screen.
            if (result)
            {
                if (networkLoadingDialog != null)
                {
                    networkLoadingDialog.dismiss();
                    networkLoadingDialog = null;
                }
                Toast.makeText(PersonalsettingActivity.this, "修改成功", 1000).show();
                PreferenceManager.saveUserNickName(nicknameet.getText().toString());
               
                
                PreferenceManager.saveUserCity(settingcity.getText().toString());
                PreferenceManager.saveUserAddress(settingaddress.getText().toString());
                PreferenceManager.saveUserEmail(settingemail.getText().toString());
                
                
                // A successful upload resets the add score to 0 and the day count to 1, and
                // records the current time.
                PreferenceManager.saveUserAddScore(0); 
                PreferenceManager.saveUserDay(1); 
                PreferenceManager.saveUploadDate(System.currentTimeMillis());
                
                
                Intent i = new Intent(PersonalsettingActivity.this, HmsHomeActivity.class);
                // Success opens home tab 3, whereas the back and cancel paths use the stored tab.
                i.putExtra("TAB_ID", 3);
                startActivity(i);
                finish();
            }
        }
    }
}
