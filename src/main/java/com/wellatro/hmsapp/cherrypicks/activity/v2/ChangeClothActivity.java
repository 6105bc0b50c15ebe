/*
 * Lets the user dress an avatar by picking body and hair templates, set its face brightness to one
 * of three levels, and save the result. onCreate reads the user and stored preferences, builds
 * three AvatarLayouts (current, old and super) from DBManager lookups, and fills two thumbnail
 * strips whose click handlers share curBodyIndex and curHairIndex with the check marks and with
 * saveData. saveData writes circular and full images of all three avatars, stores the chosen
 * template ids and brightness, and then either uploads them in uploadUserAvatarTask or waits
 * briefly. In both cases myHandler or the task's onPostExecute then dismisses the progress dialog
 * and opens HmsHomeActivity.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.register.PreparePhotoActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.AlertDialogFragment;
import com.wellatro.hmsapp.cherrypicks.widget.AvatarLayout;
import com.wellatro.hmsapp.cherrypicks.widget.ToRegisteredFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Screen for changing the current avatar's clothes and hair. Field state is filled in two stages:
 * views in initView and data in onCreate, which relies on those views already being set.
 */
public class ChangeClothActivity extends BaseActivity
{
    String fileName = "Avatar.png";
    /**
     * Thumbnail options for the template strips: disk caching, and RGB_565 decoding at two bytes
     * per pixel instead of four for ARGB_8888, since thumbnails need no alpha.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
 
    // view 
    private ImageView bgiv;
    /**
     * Holds the body template strip; shown only while the top tab host is on its second tab.
     */
    private FrameLayout mFrameBody;
    /**
     * Holds the hair template strip; shown on the first top tab, which is also the default.
     */
    private FrameLayout mFrameHair;
    private TextView mBtnCamera;
    private SeekBar mSeekBar;
    private TextView mClothTitile; // title
    private LinearLayout mBodyContainer;
    private LinearLayout mHairContainer;
    private View mLeftBtn; // 回主页面
    private TextView mRightBtn;

    /**
     * The avatar being edited; saved as type 2 and also stored as the user icon.
     */
    private AvatarLayout mNowAvatar;
    /**
     * Aged version of the user's avatar, rendered with the user's blackeyes, stain and wrinkle
     * values and saved as type 1.
     */
    private AvatarLayout mOldAvatar;
    /**
     * Super avatar built from the stored super man template, saved as type 3.
     */
    private AvatarLayout mSuperAvatar;

    // data
    private List<Avatar> mBodyTemplate;
    private List<Avatar> mHairTemplate;
    private DBManager mDBManager;
    private AvatarType avatarType;
    private DetailType detailType;
    private PartType partType;
    private FaceType faceType;
    private long bodyTemplateId;
    private long hairTemplateId;
    private String sex;
    private int mDpi;
    private ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    
    /**
     * Position of the checked body thumbnail. It serves both as an index into mBodyTemplate and as
     * a child index in mBodyContainer, and the two match because loadBodyView adds the views in
     * list order.
     */
    int curBodyIndex = 0;
    /**
     * Position of the checked hair thumbnail, indexing mHairTemplate and mHairContainer in the
     * same way.
     */
    int curHairIndex = 0;
    private boolean flagIsFromCamera;      // if is from camera to select big image，then it's true. default type is false.
    /**
     * Stays -1 until a level 1 to 3 is picked by setBrightness or shown from the camera's temp
     * faces. saveData only touches the face files after that has happened.
     */
    private int dotIndex = -1; // set bright index
    /**
     * Width in pixels read in initView. Thumbnails are sized to a quarter of it when a strip has
     * more than three templates.
     */
    private int screenWidth = 0;
    /**
     * Read once in onCreate. The top tab listener uses it to block the second tab for users who
     * are not logged in.
     */
    private boolean islogin = false;
    /**
     * Brightness level 1 to 3. It is loaded from preferences in initView, updated by setBrightness
     * and written back in saveData. A value of 0 or anything outside 1 to 3 is ignored by
     * setBrightness.
     */
    private int mBrightnessIndex = 0;

    /**
     * Kept so that onDestroy can cancel an upload that is still running.
     */
    private uploadUserAvatarTask task;
    /**
     * Progress dialog opened by saveData. Both the timed handler and a successful upload dismiss
     * it and then set it to null, so whichever runs second skips the dismiss.
     */
    private ProgressDialog networkLoadingDialog;

    /**
     * Uses mNowAvatar, mSeekBar and the other views assigned only in initView, so initView must
     * have run before these lines. The avatar type comes from the user's sex, the face type from
     * preferences, and the detail type from the user's weight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        islogin = Utils.isLogin();
        mDpi = Utils.getDpi(getApplicationContext());
        mImageLoader = ImageLoader.getInstance();
        mInflater = LayoutInflater.from(getApplicationContext());
        User user = CommonApiUtil.Care101_Interface_getUser(getApplicationContext());
        sex = user.getUserSex();
        avatarType = AvatarType.getAvatarType(sex);
        int faceId = PreferenceManager.getFaceType();
        faceType = FaceType.getFaceType(faceId);
        detailType = DetailType.getDetailType(user.getUserWeight());
        partType = PartType.BODY;
        mNowAvatar.initAvatar(avatarType, DetailType.THIN);
        mDBManager = DBManager.getInstance(this);
        // Both template lists are loaded before setCurAvatar, which searches them to find the
        // stored selections' indices.
        mBodyTemplate = mDBManager.findAvatar(avatarType, PartType.BODY_TEMPLATE);
        mHairTemplate = mDBManager.findAvatar(avatarType, PartType.HAIR_TEMPLATE);
        // Must run before loadHairView and loadBodyView, because those check the thumbnails at
        // curHairIndex and curBodyIndex, which setCurAvatar fills in.
        setCurAvatar();
        setOldAvatar();
        setSuperManAvatar();
        loadHairView();
        loadBodyView();
        closeDatbase();
    }
    /**
     * Builds the super avatar from the template id stored in preferences; an id of 0 leaves it
     * with only the head set by setHead. If the template or its body image cannot be found, the
     * head is made visible instead of setting a body. Bottom hair is looked up only after a top
     * hair has been found for the template.
     */
    private void setSuperManAvatar()
    {
        AvatarType superManAvatarType = AvatarType.getSuperAvatarType(sex);
        mSuperAvatar.initAvatar(superManAvatarType, null);
        mSuperAvatar.setHead();
        // set body 
        long superManTemplateId = PreferenceManager.getSuperManId();
        if (superManTemplateId != 0)
        {
            Avatar template = mDBManager.findAvatar(superManTemplateId);
            if (template != null)
            {
                Avatar body = mDBManager
                        .findAvatar(superManAvatarType, PartType.BODY, template.getId());
                if (body != null)
                {
                    mSuperAvatar.setBody(body.getAvatarIcon(mDpi));

                }
                else
                {
                    mSuperAvatar.getHead().setVisibility(View.VISIBLE);
                }
            }
            else
            {
                mSuperAvatar.getHead().setVisibility(View.VISIBLE);
            }

            if (template != null)
            {
                // top hair
                Avatar topHair = mDBManager.findAvatar(superManAvatarType, PartType.HAIR,
                        DetailType.TOP, template.getId());
                if (topHair != null)
                {
                    mSuperAvatar.setHairAbove(topHair.getAvatarIcon(mDpi));
                    // bottom hair
                    Avatar bottomHair = mDBManager.findAvatar(superManAvatarType, PartType.HAIR,
                            DetailType.BOTTOM, template.getId());
                    if (bottomHair != null)
                    {
                        mSuperAvatar.setHairBelow(bottomHair.getAvatarIcon(mDpi));
                    }
                }
            }
        }
    }

    /**
     * Fetches the user again and applies the three skin values onto a plain head of the old avatar
     * type.
     */
    private void setOldAvatar()
    {
        User user = CommonApiUtil.Care101_Interface_getUser(getApplicationContext());
        AvatarType oldAvatarType = AvatarType.getOldAvatarType(sex);
        mOldAvatar.initAvatar(oldAvatarType, null);
        mOldAvatar.setHead();
        mOldAvatar.setBlackeyes(user.getUsrBlackeyes());
        mOldAvatar.setStain(user.getUsrStain());
        mOldAvatar.setWrinkle(user.getUsrWrinkle());
    }

    private void closeDatbase()
    {
        mDBManager.closeDatbase();
    }

    /**
     * Restores the current avatar from stored preferences: the face frame for the face type, the
     * body picture for the stored body template and the user's detail type, and the top and bottom
     * hair for the stored hair template. It also finds the list positions of those templates. Hair
     * and brightness are restored only when a body id is stored, because that code sits inside the
     * body check.
     */
    private void setCurAvatar()
    {
        mNowAvatar.initAvatar(avatarType, null);
        int faceFrameResId = FaceType.getFaceFrameDrawableId(avatarType, faceType);
        mNowAvatar.setFaceFrame(faceFrameResId);

        bodyTemplateId = PreferenceManager.getUserBodyId();
        hairTemplateId = PreferenceManager.getHairId();
        // An id of 0 means no body has been saved, and the indices then stay at 0, so the first
        // thumbnails get checked.
        if (bodyTemplateId != 0)
        {
            // body
            Avatar curBody = mDBManager.findAvatar(bodyTemplateId);
            if (curBody != null)
            {
                Avatar body = mDBManager.findAvatar(avatarType, PartType.BODY, detailType,
                        curBody.getId());
                if (body != null)
                {
                    mNowAvatar.setBody(body.getAvatarIcon(mDpi));
                }
            }

            if (curBody != null)
            {
                // Linear search by id: for example, if the stored template is the third item,
                // curBodyIndex becomes 2. The loop stops at the first null entry, and if nothing
                // matches the index stays at 0.
                for (int i = 0; i < mBodyTemplate.size(); i++)
                {
                    Avatar item = mBodyTemplate.get(i);
                    if (item == null)
                        break;
                    if (item.getId() != null && item.getId().equals(curBody.getId()))
                    {
                        curBodyIndex = i;
                        break;
                    }
                }
            }

            if (hairTemplateId != 0)
            {
                Avatar curHair = mDBManager.findAvatar(hairTemplateId);
                if (curHair != null)
                {
                    // top hair
                    Avatar topHair = mDBManager.findAvatar(avatarType, PartType.HAIR,
                            DetailType.TOP, curHair.getId());
                    if (topHair != null)
                    {
                        mNowAvatar.setHairAbove(topHair.getAvatarIcon(mDpi));
                        // bottom hair
                        Avatar bottomHair = mDBManager.findAvatar(avatarType, PartType.HAIR,
                                DetailType.BOTTOM, curHair.getId());
                        // Some hair templates have no bottom layer; hiding it keeps an earlier
                        // bottom hair from showing through.
                        if (bottomHair != null)
                        {
                            mNowAvatar.setHairBelow(bottomHair.getAvatarIcon(mDpi));
                        }
                        else
                        {
                            mNowAvatar.hideHairBelow();
                        }
                    }
                }

                if (curHair != null)
                {
                    for (int i = 0; i < mHairTemplate.size(); i++)
                    {
                        Avatar item = mHairTemplate.get(i);
                        if (item == null)
                            break;
                        if (item.getId() != null && item.getId().equals(curHair.getId()))
                        {
                            curHairIndex = i;
                            break;
                        }
                    }
                }
                // Moves the seek bar and face image to the stored brightness level.
                // mBrightnessIndex was read in initView.
                setBrightness(mSeekBar, mBrightnessIndex);
            }
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_change_hair;
    }

    /**
     * Looks up every view, sets up both tab hosts and reads the stored brightness level. It
     * records the screen width first so that the later thumbnail sizing can use it.
     */
    @Override
    public void initView()
    {
         
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        bgiv = (ImageView) findViewById(R.id.bgiv);
        bgiv.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_compressed));
        mBtnCamera = (TextView) findViewById(R.id.button_camera);
        mFrameHair = (FrameLayout) findViewById(R.id.frame_hair);
        mFrameBody = (FrameLayout) findViewById(R.id.frame_body);

        mNowAvatar = (AvatarLayout) findViewById(R.id.now_avatar);
        mOldAvatar = (AvatarLayout) findViewById(R.id.old_avatar);
        mSuperAvatar = (AvatarLayout) findViewById(R.id.super_avatar);

        mLeftBtn = findViewById(R.id.left_btn);
        mRightBtn = (TextView) findViewById(R.id.right_btn);
        mClothTitile = (TextView) findViewById(R.id.cloth_title);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        
        // Only the release of the thumb counts. Dragging has no effect until onStopTrackingTouch
        // snaps the bar to a level.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                changeProgress(seekBar);
                
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {

            }
        });

        initTopTab();
        initBottomTab();
        
        mBrightnessIndex = PreferenceManager.getBrightIndex();    // get bright index from shared preference
    }

    /**
     * Maps level 1, 2 or 3 to progress 0, 50 or 100, swaps in the face image for that level and
     * records it in both dotIndex and mBrightnessIndex. Any other level changes nothing.
     */
    private void setBrightness(SeekBar seekBar,int brightnessIndex)
    {
        
        if(brightnessIndex == 1)
        {
            seekBar.setProgress(0);
            updateAvatarHead(1);
            dotIndex = 1;
            mBrightnessIndex = 1;
        }
        else if(brightnessIndex == 2)
        {
            seekBar.setProgress(50);
            updateAvatarHead(2);
            dotIndex = 2;
            mBrightnessIndex = 2;
        }
        else if(brightnessIndex == 3)
        {
            seekBar.setProgress(100);
            updateAvatarHead(3);
            dotIndex = 3;
            mBrightnessIndex = 3;
        }
        
    }
    /**
     * Snaps the released position to the nearest of the three levels after a 300 ms delay. For
     * example, release at 60 falls in 25 to 74, so setBrightness(2) sets the bar to 50. Release at
     * 80 gives level 3 and 100, and release at 10 gives level 1 and 0.
     */
    private void changeProgress(final SeekBar seekBar)
    {
        // Read before posting, so the level follows where the thumb was let go even if the bar
        // moves during the delay.
        final int progress = seekBar.getProgress();
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                if (progress < 25)
                {
                    setBrightness(seekBar, 1);
                }
                else if (25 <= progress && progress < 75)
                {
                    setBrightness(seekBar, 2);
                }
                else
                {
                    setBrightness(seekBar, 3);
                }
            }
        }, 300);
    }
    
    
    /**
     * Builds the tabs from two parallel string arrays (tags and titles) paired with tabIds by
     * position. tabIds must have at least as many entries as the tags array. Tab 0 shows the hair
     * frame and tab 1 the body frame.
     */
    private void initTabTop(int[] tabIds, int tagId, int titleId)
    {
        final TabHost mTabHost = (TabHost) findViewById(R.id.cloth_tabhost);
        mTabHost.setup();
        String[] tabNames = getResources().getStringArray(tagId);
        String[] tabTitles = getResources().getStringArray(titleId);
        int tabLength = tabNames.length;
        for (int i = 0; i < tabLength; i++)
        {
            int fragmentId = tabIds[i];
            addTab(mTabHost, tabTitles[i], tabNames[i], fragmentId);
        }
        
        
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                int mCurrentTab = mTabHost.getCurrentTab();
                // A user who is not logged in cannot open the body tab. The code falls back to tab
                // 0 and shows a dialog whose positive button opens the login screen with flags
                // marking that it came from here, then closes this activity.
                if (mCurrentTab == 1 && islogin == false)
                {
                    hideBodyFrame();
                    ToRegisteredFragment ok = ToRegisteredFragment.newInstance(getString(R.string.label_leave_alert2));
                    ok.setPositiveListener(new ToRegisteredFragment.OnDialogListener() {
                        public void onButtonClick()
                        {
                            Intent intent = new Intent(getApplicationContext(),
                                    S1_LoginVerifyActivity.class);
                            intent.putExtra("userflag", "1");
                            intent.putExtra("flag_isfromcloth", true);
                            startActivity(intent);
                            ChangeClothActivity.this.finish();
                        }
                    });
                    ok.show(getSupportFragmentManager(), "dialog");
                    // Switching back from inside the listener runs it again for tab 0, which calls
                    // hideBodyFrame. The next line makes the hair frame visible as well.
                    mTabHost.setCurrentTab(0);
                    mFrameHair.setVisibility(View.VISIBLE);
                }
                else
                {
                    if (mCurrentTab == 0)
                    {
                        hideBodyFrame();
                    }
                    else
                    {
                        hideHairFrame();
                    }
                }
            }
        });
        // Starts on tab 0, and the explicit hideBodyFrame call ensures only the hair frame is
        // visible even if selecting tab 0 fires no change event.
        mTabHost.setCurrentTab(0);
        hideBodyFrame();
    }
    
   

    /**
     * Builds the second tab host the same way as initTabTop; its tab change listener does nothing.
     */
    private void initTabBottom(int[] tabIds, int tagId, int titleId)
    {
        final TabHost mTabHost = (TabHost) findViewById(R.id.hair_tabhost);
        mTabHost.setup();
        String[] tabNames = getResources().getStringArray(tagId);
        String[] tabTitles = getResources().getStringArray(titleId);
        int tabLength = tabNames.length;
        for (int i = 0; i < tabLength; i++)
        {
            int fragmentId = tabIds[i];
            addTab(mTabHost, tabTitles[i], tabNames[i], fragmentId);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
            }
        });
        mTabHost.setCurrentTab(0);
    }

    /**
     * Each tab gets an inflated indicator whose title view shows the text at size 16. The tag
     * identifies the tab, and content is the id of the layout it shows.
     */
    private void addTab(TabHost mTabHost, String title, String tag, int content)
    {
        View tabView = LayoutInflater.from(this).inflate(R.layout.apptheme_tab_indicator_holo,
                null);
        TextView tv = (TextView) tabView.findViewById(android.R.id.title);
        tv.setText(title);
        tv.setTextSize(16);

        TabHost.TabSpec spec = mTabHost.newTabSpec(tag).setIndicator(tabView).setContent(content);
        mTabHost.addTab(spec);
    }

    /**
     * Adds one thumbnail item per body template to mBodyContainer. The first template's
     * description becomes the initial title. Each item's click listener and its asynchronous image
     * load capture that item's own index, avatar and views through final locals.
     */
    private void loadBodyView()
    {
        mBodyContainer = (LinearLayout) findViewById(R.id.body_container);
        for (int i = 0; i < mBodyTemplate.size(); i++)
        {
            final int index = i;
            final Avatar avatar = mBodyTemplate.get(index);
            String url = avatar.getAvatarIcon(mDpi);
            View view = mInflater.inflate(R.layout.layout_cloth_template_item, null);
            mBodyContainer.addView(view);
            if (i == 0)
            {
                mClothTitile.setText(avatar.getAvatarDesc());
            }
            final ImageView template = (ImageView) view.findViewById(R.id.template);
            // With more than three templates, thumbnails become square at a quarter of the screen
            // width; for example, 1080 px gives 270 px per side.
            if (mBodyTemplate.size() > 3)
            {
                android.view.ViewGroup.LayoutParams params = template.getLayoutParams();
                params.height = screenWidth / 4;
                params.width = screenWidth / 4;
                template.setLayoutParams(params);
            }
            final ImageView check = (ImageView) view.findViewById(R.id.check);
            view.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Looks up the body picture for the current avatar type and detail type. If
                    // none exists, the figure keeps its old body, but the title and the check mark
                    // still move.
                    Avatar body = mDBManager.findAvatar(avatarType, PartType.BODY, detailType,
                            avatar.getId());
                    if (body != null)
                    {
                        mNowAvatar.setBody(body.getAvatarIcon(mDpi));
                    }
                    mClothTitile.setText(avatar.getAvatarDesc());
                    // Clears the old check mark before showing the new one, so exactly one body
                    // item stays checked.
                    hiddenBodyView(curBodyIndex);
                    check.setVisibility(View.VISIBLE);
                    curBodyIndex = index;
                }
            });

            
            // The bitmap arrives asynchronously, so a thumbnail stays empty until its image has
            // loaded or been read from the disk cache.
            mImageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    template.setImageBitmap(loadedImage);

                }
            });
        }
        // Only checks an item when the list is non-empty, because getChildAt would return null for
        // an empty container.
        if (mBodyTemplate.size() > 0)
        {
            showBodyView(curBodyIndex);
        }
    }

    /**
     * Builds the hair strip the same way as the body strip. Clicking an item replaces the top hair
     * and either sets or hides the bottom hair. The hair strip sets no title.
     */
    private void loadHairView()
    {

        mHairContainer = (LinearLayout) findViewById(R.id.hair_container);
        for (int i = 0; i < mHairTemplate.size(); i++)
        {
            final int index = i;
            final Avatar avatar = mHairTemplate.get(i);
            String url = avatar.getAvatarIcon(mDpi);
            View view = mInflater.inflate(R.layout.layout_cloth_template_item, null);
            mHairContainer.addView(view);
            final ImageView template = (ImageView) view.findViewById(R.id.template);
            if (mHairTemplate.size() > 3)
            {
                android.view.ViewGroup.LayoutParams params = template.getLayoutParams();
                params.height = screenWidth / 4;
                params.width = screenWidth / 4;
                template.setLayoutParams(params);
            }
            final ImageView check = (ImageView) view.findViewById(R.id.check);
            view.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // top hair
                    Avatar topHair = mDBManager.findAvatar(avatarType, PartType.HAIR,
                            DetailType.TOP, avatar.getId());
                    mNowAvatar.setHairAbove(topHair.getAvatarIcon(mDpi));

                    // bottom hair
                    Avatar bottomHair = mDBManager.findAvatar(avatarType, PartType.HAIR,
                            DetailType.BOTTOM, avatar.getId());
                    if (bottomHair != null)
                    {
                        mNowAvatar.setHairBelow(bottomHair.getAvatarIcon(mDpi));
                    }
                    else
                    {
                        mNowAvatar.hideHairBelow();
                    }
                    // Moves the single check mark from the previous hair item to the clicked one
                    // and records the new index for saveData.
                    hiddenHairView(curHairIndex);
                    check.setVisibility(View.VISIBLE);
                    curHairIndex = index;
                }
            });
            mImageLoader.loadImage(url, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    template.setImageBitmap(loadedImage);
                    
                }
            });
        }
        if (mHairTemplate.size() > 0)
        {
            showHairView(curHairIndex);
        }
    }

    /**
     * The two ids are the content layouts of the top host's tabs, paired in order with the entries
     * of the tab_cloth arrays.
     */
    private void initTopTab()
    {
        int[] tabIds =
        {
                R.id.tab1, R.id.tab2
        };
        initTabTop(tabIds, R.array.tab_cloth_tags, R.array.tab_cloth_title);
    }

    private void initBottomTab()
    {
        int[] tabIds =
        {
                R.id.tab3, R.id.tab4
        };
        initTabBottom(tabIds, R.array.tab_hair_tags, R.array.tab_hair_title);
    }

    /**
     * Shows the body strip and hides the hair strip; used for top tab 1.
     */
    private void hideHairFrame()
    {
        mFrameHair.setVisibility(View.GONE);
        mFrameBody.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hair strip and hides the body strip; used for top tab 0 and at startup.
     */
    private void hideBodyFrame()
    {
        mFrameHair.setVisibility(View.VISIBLE);
        mFrameBody.setVisibility(View.GONE);
    }

    /**
     * These four helpers toggle the check image of the child at index. The index must be within
     * the container's children.
     */
    private void showBodyView(int index)
    {
        ((ImageView) mBodyContainer.getChildAt(index).findViewById(R.id.check))
                .setVisibility(View.VISIBLE);
    }

    private void hiddenBodyView(int index)
    {
        ((ImageView) mBodyContainer.getChildAt(index).findViewById(R.id.check))
                .setVisibility(View.INVISIBLE);
    }
    
    private void showHairView(int index)
    {
        ((ImageView) mHairContainer.getChildAt(index).findViewById(R.id.check))
                .setVisibility(View.VISIBLE);
    }

    private void hiddenHairView(int index)
    {
        ((ImageView) mHairContainer.getChildAt(index).findViewById(R.id.check))
                .setVisibility(View.INVISIBLE);
    }
    

    /**
     * Wires the back, save and camera buttons, then shows the level 3 face as the starting head.
     */
    @Override
    public void initListener()
    {
        mLeftBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                toHomeActivity();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // When a current-avatar icon path is already stored, the avatar is saved at once.
                // Otherwise the user confirms first; since saveAvatarToFile stores that path for
                // type 2, only the first save shows the prompt.
                if(!PreferenceManager.getUserIcon2().equals(""))
                {
                    saveData();
                }
                else
                {
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.pop6));
                    dialog.setNegativeListener(new AlertDialogFragment.OnDialogListener()
                    { 
                        public void onButtonClick()
                        {   
                        } 
                    });
                    dialog.setPositiveListener(new AlertDialogFragment.OnDialogListener()
                    { 
                        public void onButtonClick()
                        {   
                            saveData();
                        } 
                    });
                    dialog.show(getSupportFragmentManager(), "dialog");
                }
            }
        });
        // Leaves for the photo screen with flags saying it came from the cloth screen, and closes
        // this one. Returning with new photos is expected to come through the flag_isfromcamera
        // extra that updateAvatarHead reads.
        mBtnCamera.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), PreparePhotoActivity.class);
                i.putExtra("mfromClothFlag", true);
                i.putExtra("avatarFlag", 1);
                startActivity(i);
                ChangeClothActivity.this.finish();
            }
        });
        // Sets the default head to level 3, before any stored level is applied through
        // setBrightness.
        updateAvatarHead(3);
    }
    /**
     * Copies the temporary face file for each of the three levels to its permanent path. A copy
     * that fails is only logged, so the remaining levels are still copied.
     */
    private void copyTemp()
    {
    	for (int i = 1; i < 4; i++)
    	{
    		int type = i;
        	File source = PreferenceManager.getTempUserFacePathByType(getApplicationContext(), type);
        	File dest = PreferenceManager.getUserFacePathByType(getApplicationContext(), type);
        	try
			{
				Utils.copyFile(source, dest);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
    	
    	}
    }
    /**
     * Order matters here. The images and preference ids must all be written before the upload task
     * starts, because the task reads its arguments from preferences.
     */
    private void saveData()
    {
        // save brightIndex in shared preference .
        PreferenceManager.saveBrightIndex(mBrightnessIndex);
        networkLoadingDialog = ProgressDialog.show(this, "", "正在更新您的玩美主角，请稍候");
        // Types 1, 2 and 3 select the file path and preference key used for the old, current and
        // super avatars.
        saveAvatarToFile(mOldAvatar, 1);
        saveAvatarToFile(mNowAvatar, 2);
        saveAvatarToFile(mSuperAvatar, 3);
        // dotIndex is set only after a level is applied or a camera face is shown. In that case
        // all three temporary faces are made permanent, and the chosen level's path is stored as
        // the user face.
        if(dotIndex != -1)
        {
            File dest = PreferenceManager.getUserFacePathByType(getApplicationContext(), dotIndex);
            copyTemp();
            PreferenceManager.saveUserFace(dest.getPath());
        }
      
        // Template ids are stored only when the lists are non-empty, since get would fail on an
        // empty list.
        if(mBodyTemplate.size()>0){
            Avatar body = mBodyTemplate.get(curBodyIndex);
            PreferenceManager.saveUserBodyId(body.getId());
        }
        if(mHairTemplate.size()>0){
            Avatar hair = mHairTemplate.get(curHairIndex);
            PreferenceManager.saveHairId(hair.getId());
        }
        // The 15 s message is a fallback that goes home if the upload does not report success in
        // time. Running on THREAD_POOL_EXECUTOR from Honeycomb on keeps the task off the serial
        // default executor.
        if(Utils.isLogin()){
        	Message message = new Message();
			message.what = 0;
			myHandler.sendMessageDelayed(message, 15*1000);
        	task = new uploadUserAvatarTask();
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
            {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                task.execute();
            }
        }else{
        	// Without login nothing is uploaded, so the screen just waits one second and then goes
        	// home.
        	Message message = new Message();
			message.what = 0;
			myHandler.sendMessageDelayed(message, 1000);
        }
        
    }
    /**
     * Handles only message 0, sent delayed by saveData: it dismisses the progress dialog if still
     * open, then opens the home screen without a TAB_ID extra and finishes.
     */
    Handler myHandler = new Handler() {      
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
                    Intent intent = new Intent(getApplicationContext(), HmsHomeActivity.class);
                    startActivity(intent);
                    finish();
                     break;   
                    }   
        }         
   }; 

    /**
     * Renders avatarLayout to a bitmap and writes two files: a 200 by 200 circular crop under the
     * circle path, and the uncropped bitmap under the full path. The type also decides which
     * preference keys record the circle path.
     */
    private void saveAvatarToFile(AvatarLayout avatarLayout, int type)
    {
        String path = PreferenceManager.getCircleAvatarPath(getApplicationContext(), type);

        Bitmap bitmap = Utils.getBitmapFromAvatarView(getApplicationContext(), avatarLayout);
        Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.circle_mask);
        // The mask is scaled to width by width, so the output canvas is square. If the rendered
        // avatar is taller than wide, everything below that square is cropped.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(maskBitmap, bitmap.getWidth(),
                bitmap.getWidth(), true);

        Bitmap wBitmap = Bitmap.createBitmap(scaleBitmap.getWidth(),
                scaleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        // DST_OUT erases the avatar wherever the mask is opaque and keeps it where the mask is
        // transparent, so the mask's transparent region sets the final shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(scaleBitmap, 0, 0, paint);

        if (type == 1)
        {
            PreferenceManager.saveOldCircleAvatar(path);
        }
        else if (type == 2)
        {
            PreferenceManager.saveUserIcon2(path);
            PreferenceManager.saveNowCircleAvatar(path);
        }
        else if (type == 3)
        {
            PreferenceManager.savePerfectCircleAvatar(path);
        }

        // The circle image is scaled to 200 by 200 before saving, whatever the source size.
        ImageTool.saveBitmap(ImageTool.zoomImage(wBitmap, 200, 200), path);

        String fullPath = PreferenceManager.getFullAvatarPath(getApplicationContext(), type);
        ImageTool.saveBitmap(bitmap, fullPath);
    }

    /**
     * Loads the face image for brightness level type. When this activity was opened from the
     * camera it uses the temporary face and sets dotIndex only if that file decodes. Otherwise it
     * uses the saved face, falling back to the default head when the file is missing or cannot be
     * decoded.
     */
    private void updateAvatarHead(int type)
    {
        // Reread on every call from the launching intent, with false when the extra is absent.
        flagIsFromCamera = getIntent().getBooleanExtra("flag_isfromcamera", false);
        if (flagIsFromCamera)
        {
            File file = PreferenceManager.getTempUserFacePathByType(getApplicationContext(), type);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null)
            {
                mNowAvatar.setHead(bitmap);
                dotIndex = type;
            }
        }
        else
        {
            File file = PreferenceManager.getUserFacePathByType(getApplicationContext(), type);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null)
            {
                mNowAvatar.setHead(bitmap);
            }
            else
            {
                mNowAvatar.setHead();
            }
        }
        
    }

    /**
     * Clears the image cache and releases the background and current-avatar drawables; onDestroy
     * calls it.
     */
    @Override
    public void recycleDrawables()
    {
        ImageTool.clearImageCache();
        Utils.clearDrawables(bgiv);
        Utils.clearDrawables(mNowAvatar);
    }

    /**
     * Both the back button and the system back key go through this confirmation. Only the positive
     * button leaves, opening home with the stored tab index, while the negative button keeps the
     * user here.
     */
    private void toHomeActivity()
    {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.pop4));
        dialog.setNegativeListener(new AlertDialogFragment.OnDialogListener()
        { 
            public void onButtonClick()
            {   
            } 
        });
        dialog.setPositiveListener(new AlertDialogFragment.OnDialogListener()
        { 
            public void onButtonClick()
            {   
                Intent intent = new Intent(getApplicationContext(), HmsHomeActivity.class);
                intent.putExtra("TAB_ID", PreferenceManager.getTabChange());
                startActivity(intent);
                finish();
            } 
        });
        dialog.show(getSupportFragmentManager(), "dialog");                
    }
    
    @Override
    public void onBackPressed()
    {
        toHomeActivity();
    }

    /**
     * Uploads the face path, the icon path, the body and hair ids and the face type, all read from
     * preferences that saveData has just written.
     */
    class uploadUserAvatarTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
        	ApiService apiService = ApiService.getInstance(getApplicationContext());
        	return apiService.uploadUserAvatar(PreferenceManager.getUserFace(), PreferenceManager.getUserIcon2(), 
        			PreferenceManager.getUserBodyId(),PreferenceManager.getHairId(), PreferenceManager.getFaceType());
        }

        /**
         * Only success does anything. It removes the pending fallback message so home is not
         * opened twice, then opens home on tab 1. On failure the 15 s message from saveData still
         * leads home.
         */
        protected void onPostExecute(Boolean result)
        {
        	if(result){
        		myHandler.removeMessages(0);
        		if (networkLoadingDialog != null)
	      		 {
					networkLoadingDialog.dismiss();
					networkLoadingDialog = null;
	      		 }
                Intent i = new Intent(getApplicationContext(), HmsHomeActivity.class);
                i.putExtra("TAB_ID", 1);
                startActivity(i);
                finish();
        	}
            
        }
    }

    /**
     * Cancels a running upload with interruption allowed, frees the drawables and closes the
     * database before asking for garbage collection.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (task != null)
        {
            task.cancel(true);
        }
        recycleDrawables();
        closeDatbase();
        System.gc();
    }
}
