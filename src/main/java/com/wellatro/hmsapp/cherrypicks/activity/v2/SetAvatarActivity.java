/*
 * Lets the user set a profile picture, either by picking a gallery image and cropping it or, when
 * an earlier avatar path is stored, by moving on to ChooseSetAvatarActivity. The picture's
 * location comes from PreferenceManager.getUserIcon2(): the no-argument form gives the path
 * string, where empty means no icon yet, and the Context form gives the File. The gallery flow is
 * a chain of two results: request 1 returns the picked Uri, which goes to CropPhotoActivity as
 * request 2, and when that returns the icon is decoded again from the stored file into mBitmap.
 * The confirm button writes mBitmap back to that file and calls leave(), while the back key always
 * asks for confirmation first.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.util.DialogUtils;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.AlertDialogFragment;

import java.io.File;

public class SetAvatarActivity extends BaseActivity {

    public static final String FLAG_FROM_PERSONAL = "flag_from_personal";
    private FragmentActivity activity = this;
    private TextView mFromGallery;
    private TextView mFromAvatar;
    private ImageView mIcon;
    private TextView mNickName;
    private TextView mRightBtn;
    private ImageView mLeftBtn;
    /**
     * The bitmap shown in mIcon. It is set in initView and again after cropping, saved by the
     * right button and recycled in recycleDrawables. It stays null while no icon is stored.
     */
    Bitmap mBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_avatar;
    }

    @Override
    public void initView() {

        mFromGallery = (TextView) findViewById(R.id.from_gallery);
        mFromAvatar = (TextView) findViewById(R.id.from_avatar);
        mIcon = (ImageView) findViewById(R.id.head);
        mLeftBtn = (ImageView) findViewById(R.id.left_btn);
        mRightBtn = (TextView) findViewById(R.id.right_btn);
        // An empty stored path means there is no icon yet, so mIcon keeps its layout image and
        // mBitmap stays null.
        if (!PreferenceManager.getUserIcon2().equals("")) {
            mBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserIcon2());
            mIcon.setImageBitmap(mBitmap);
        }

        mNickName = (TextView) findViewById(R.id.nickname);
        String nickName = PreferenceManager.getUserNickName();
        mNickName.setText(nickName);
    }

    @Override
    public void initListener() {
        mFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePickture();
            }
        });
        mFromAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an existing avatar needs a stored path. An empty path shows a reminder
                // dialog instead, and the page stays open.
                String oldPath = PreferenceManager.getOldCircleAvatar();
                if (!"".equals(oldPath)) {
                    Intent intent = new Intent(getApplicationContext(), ChooseSetAvatarActivity.class);
                    // Copies this activity's extras, so FLAG_FROM_PERSONAL reaches the next
                    // screen, then finishes so that screen replaces this one.
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();
                }else{
                    DialogUtils.showReminderDialog(activity, "您还没有自己的玩美主角，快去制作一个再试下吧！");
                }
            }
        });
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an icon the home screen opens at once, with no prompt, and this activity
                // is not finished here.
                if (PreferenceManager.getUserIcon2().equals("")) {
                    Intent intent = new Intent(getApplicationContext(), HmsHomeActivity.class);
                    startActivity(intent);
                } else {
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.label_leave_alert1));
                    dialog.setNegativeListener(new AlertDialogFragment.OnDialogListener() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
                    dialog.setPositiveListener(new AlertDialogFragment.OnDialogListener() {
                        @Override
                        public void onButtonClick() {
                            leave();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "dialog");
                }
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a stored icon, mBitmap is written to the icon file's path before the page
                // is left.
                if (PreferenceManager.getUserIcon2().equals("")) {
                    // Without an icon the confirm button acts like the left button: it opens the
                    // home screen without finishing this activity.
                    Intent intent = new Intent(getApplicationContext(), HmsHomeActivity.class);
                    startActivity(intent);
                } else if (!PreferenceManager.getUserIcon2().equals("")) {
                    File file = PreferenceManager.getUserIcon2(getApplicationContext());
                    ImageTool.saveBitmap(mBitmap, file.getPath());
                    leave();
                } else {
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.label_leave_alert1));
                    dialog.setNegativeListener(new AlertDialogFragment.OnDialogListener() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
                    dialog.setPositiveListener(new AlertDialogFragment.OnDialogListener() {
                        @Override
                        public void onButtonClick() {
                            finish();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "dialog");
                }

            }
        });
    }

    /**
     * Confirmation before leaving. Negative dismisses and keeps the page; positive leaves it.
     */
    private void toHomeActivity() {
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.label_leave_alert1));
        dialog.setNegativeListener(new AlertDialogFragment.OnDialogListener() {
            @Override
            public void onButtonClick() {
            	dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new AlertDialogFragment.OnDialogListener() {
            @Override
            public void onButtonClick() {
                leave();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onBackPressed() {
        // The back key always asks for confirmation, even when no icon is stored, unlike the left
        // button.
        toHomeActivity();
    }

    /**
     * Leaves the page: back to the edit-profile screen that opened it (FLAG_FROM_PERSONAL), else,
     * after the first sign-in, on to the home screen, as the branches without an icon do.
     */
    private void leave() {
        if (!getIntent().getBooleanExtra(FLAG_FROM_PERSONAL, false)) {
            startActivity(new Intent(getApplicationContext(), HmsHomeActivity.class));
        }
        finish();
    }

    /**
     * Goto photo picker<br>
     *
     * @see #onActivityResult(int, int, android.content.Intent)
     */
    private void choosePickture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 marks the picker result in onActivityResult. The chooser title shows when
        // several apps can pick images.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A cancelled pick returns no data or no Uri, so there is nothing to crop.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri imageUri = data.getData();
            Intent intent = new Intent(getApplicationContext(), CropPhotoActivity.class);
            intent.putExtra("uri", imageUri);
            // Request code 2 marks the crop result. The crop screen receives the picked image in
            // the "uri" extra.
            startActivityForResult(intent, 2);

        } else if (requestCode == 2) {
            // The icon is reloaded whatever the result code, so it shows whatever file is now at
            // the stored path. An empty path leaves the current bitmap in place.
            if (!PreferenceManager.getUserIcon2().equals("")) {
                File file = PreferenceManager.getUserIcon2(getApplicationContext());
                mBitmap = ImageTool.decodeFile(file.getPath());
                mIcon.setImageBitmap(mBitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void recycleDrawables() {
        // Frees the bitmap decoded in initView or after cropping.
        Utils.recycleBitmap(mBitmap);
    }
}
