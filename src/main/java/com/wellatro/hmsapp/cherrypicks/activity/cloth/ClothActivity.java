/*
 * Lets the user step through clothing and hair templates for an avatar and then saves the choice.
 * setType reads the stored body and hair ids, the user's sex and weight, and the stored face id.
 * It loads the clothing and hair template lists from DBManager and turns the stored ids into list
 * positions. The arrow listeners move the position in whichever list the choosetype tab flag
 * selects, reload the two neighbouring thumbnails and redraw the matching layer of the
 * AvatarLayout. The next-step button writes the chosen ids and positions back to
 * PreferenceManager, and the face tab hands over to the photo screen.
 */
package com.wellatro.hmsapp.cherrypicks.activity.cloth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.activity.register.PreparePhotoActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.AvatarLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ClothActivity extends BaseActivity {
	
	/**
	 * Extra key put on the PreparePhotoActivity intent, with value true, when the face tab is
	 * tapped.
	 */
	public static final String FROM_CLOTH = "FROM_CLOTH";

	private TextView mLeftMenu;
	/**
	 * Position in mClothesData of the outfit now shown; it stays 1 when setType finds no entry
	 * whose id matches the stored body id.
	 */
	private int curClothIndex = 1;
	/**
	 * Database id of the shown outfit; the arrow handlers keep it in step with curClothIndex, and
	 * the next-step button saves it.
	 */
	private long curClothId = 1l;
	private int curHairIndex = 1;
	private long curHairId = 1l;
	
	private RelativeLayout mHairLayout;
	private RelativeLayout mFaceLayout;
	private RelativeLayout mClothesLayout;
	
	private AvatarLayout mAvatarLayout;

	private int mDpi;

	private RelativeLayout mBlurryCloths;
	private ImageView mLeftCloths;
	private ImageView mRightCloths;
	
	private RelativeLayout mBlurryHair;
	private ImageView mLeftHair;
	private ImageView mRightHair;
	
	private TextView mNextStep;
	
	/**
	 * The four fields below are lookup keys for DBManager, filled once by setType: avatarType from
	 * the user's sex, faceType from the stored face id, detailType from the user's weight, and
	 * partType fixed to BODY.
	 */
	private AvatarType avatarType;
	private FaceType faceType;
	private DetailType detailType;
	private PartType partType;

	private DBManager mDBManager;
	/**
	 * Shared by every thumbnail load: images are cached on disk and decoded as RGB_565, which uses
	 * two bytes per pixel instead of four.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	private ImageView mLeftArrow;
	private ImageView mRightArrow;

    private List<Avatar> mClothesData;
	
	private List<Avatar> mHairData;
	
	/**
	 * Selected tab: 0 means the arrows move through clothes, 1 means they move through hair; only
	 * the clothes and hair tab listeners change it.
	 */
	private int choosetype = 0;
    @Override
    public void initView() {
    	mLeftMenu = (TextView) findViewById(R.id.left_menu);
    	// Density value passed to every getAvatarIcon call, so icon paths match the screen.
    	mDpi = Utils.getDpi(getApplicationContext());
    	setType();
    	mHairLayout = (RelativeLayout) findViewById(R.id.hair_layout);
    	mFaceLayout = (RelativeLayout) findViewById(R.id.face_layout);
    	mClothesLayout = (RelativeLayout) findViewById(R.id.clothes__layout);
    	mAvatarLayout = (AvatarLayout) findViewById(R.id.avatar);
    	
    	mLeftArrow = (ImageView) findViewById(R.id.left_arrow);
    	mRightArrow = (ImageView) findViewById(R.id.right_arrow);
    	
    	mBlurryCloths = (RelativeLayout) findViewById(R.id.blurry_cloths_layout);
    	mLeftCloths = (ImageView) findViewById(R.id.left_cloths);
    	mRightCloths = (ImageView) findViewById(R.id.right_cloths);
    	
    	mBlurryHair = (RelativeLayout) findViewById(R.id.blurry_hair_layout);
    	mLeftHair = (ImageView) findViewById(R.id.left_hair);
    	mRightHair = (ImageView) findViewById(R.id.right_hair);
    	
    	mNextStep = (TextView) findViewById(R.id.next_step);
    	
    	// The screen opens on the clothes tab, so only the clothing carousel starts visible.
    	mBlurryHair.setVisibility(View.GONE);
    }
    
    private void setType(){
    	curClothId = PreferenceManager.getUserBodyId();
    	curHairId = PreferenceManager.getHairId();
    	User user = CommonApiUtil.Care101_Interface_getUser(getApplicationContext());
    	String sex = user.getUserSex();
    	avatarType = AvatarType.getAvatarType(sex);
    	int faceId = PreferenceManager.getFaceType();
    	faceType = FaceType.getFaceType(faceId);
	    detailType = DetailType.getDetailType(user.getUserWeight());
	    partType = PartType.BODY;
    	mDBManager  = DBManager.getInstance(this);
    	// The carousel lists BODY_TEMPLATE entries; the body image actually drawn is a separate
    	// BODY record found later by the template's id.
    	mClothesData = mDBManager.findAvatar(avatarType, PartType.BODY_TEMPLATE);
    	// The stored id is resolved to a record first, and its id is then searched for in the
    	// template list; if no record exists, the index keeps its default.
    	Avatar curCloth = mDBManager.findAvatar(curClothId);
    	if(curCloth != null){
    		for(int i = 0; i < mClothesData.size(); i++){
    			Avatar item = mClothesData.get(i);
    			// A null entry ends the search, so matches after it are never reached.
    			if(item == null){
    				break;
    			}
    			if(item.getId() != null && item.getId().equals(curCloth.getId())){
    				curClothIndex = i;
    				break;
    			}
    		}
    	}
    	
    	// Hair is resolved the same way: HAIR_TEMPLATE list, then a search by the stored hair id.
    	mHairData = mDBManager.findAvatar(avatarType, PartType.HAIR_TEMPLATE);
    	Avatar curHair = mDBManager.findAvatar(curHairId);
    	if(curHair != null){
    		for(int i = 0; i < mHairData.size(); i++){
    			Avatar item = mHairData.get(i);
    			if(item == null){
    				break;
    			}
    			if(item.getId() != null && item.getId().equals(curHair.getId())){
    				curHairIndex = i;
    				break;
    			}
    		}
    	}
    }

    @Override
    public void initListener() {
    	mLeftMenu.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				toHomeActivity();
			}
    	});
    	
    	 mLeftArrow.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
					// With the clothes tab selected, the index moves one step left with
					// wrap-around, and the neighbours are then computed from the new index. With
					// five outfits, index 0 becomes 4, and the thumbnails load 3 and 0.
					if(choosetype == 0){
					
					     curClothIndex = left(curClothIndex);
						
					     final  int leftPosition = left(curClothIndex);
						final int rightPosition = right(curClothIndex); 
						     final Avatar leftAvatar = mClothesData.get(leftPosition);
						     final Avatar rightAvatar = mClothesData.get(rightPosition);

	                     ImageLoader.getInstance().loadImage(leftAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
	                         public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
	                             super.onLoadingComplete(imageUri, view, loadedImage);
	                             mLeftCloths.setImageBitmap(loadedImage);
	                         }
	                     });
	                     
	                     ImageLoader.getInstance().loadImage(rightAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
	                         public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
	                             super.onLoadingComplete(imageUri, view, loadedImage);
	                             mRightCloths.setImageBitmap(loadedImage);
	                         }
	                     });         

						Avatar cloth = mClothesData.get(curClothIndex);
						// The drawn body depends on sex, weight class and template id; if no
						// record matches, the previous body stays on the avatar.
						Avatar body = mDBManager.findAvatar(avatarType, partType, detailType, cloth.getId());
						if(body != null){
							mAvatarLayout.setBody(body.getAvatarIcon(mDpi));
						}
						curClothId = cloth.getId();
					}else {
						 // setHair reads curHairIndex, so the index must be updated before the
						 // call.
						 curHairIndex = leftHair(curHairIndex);
					     setHair();
					     Avatar curHair = mHairData.get(curHairIndex);
					     curHairId = curHair.getId();

					     // The top hair layer is found by the template id, but the bottom layer is
					     // looked up by the top record's id. Neither layer changes when no top
					     // record exists.
					     Avatar curTopHair = mDBManager.findAvatar(avatarType, PartType.HAIR, DetailType.TOP, curHair.getId());
					     if(curTopHair != null){
					    	 mAvatarLayout.setHairAbove(curTopHair.getAvatarIcon(mDpi));
					    	 Avatar curBottomHair = mDBManager.findAvatar(avatarType, PartType.HAIR, DetailType.BOTTOM, curTopHair.getId());
					    	 if(curBottomHair != null){
					    		 mAvatarLayout.setHairBelow(curBottomHair.getAvatarIcon(mDpi));
					    	 }else{
					    		 // When the style has no bottom part, setHairBelow is still
					    		 // called, with an empty string rather than an icon path.
					    		 mAvatarLayout.setHairBelow("");
					    	 }
					     }
					}
					
             }
         });
    	 
    	mRightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
					if(choosetype == 0){
					     // Mirror of the left arrow: the index moves right, wrapping from the last
					     // entry to 0, followed by the same thumbnail and layer updates.
					     curClothIndex = right(curClothIndex);
					     
					     final int leftPosition = left(curClothIndex);
					    final int rightPosition = right(curClothIndex); 
					    final Avatar leftAvatar = mClothesData.get(leftPosition);
					    final Avatar rightAvatar = mClothesData.get(rightPosition);

	                     ImageLoader.getInstance().loadImage(leftAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
	                         public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
	                             super.onLoadingComplete(imageUri, view, loadedImage);
	                             mLeftCloths.setImageBitmap(loadedImage);
	                         }
	                     });
	                     
	                     ImageLoader.getInstance().loadImage(rightAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
	                         public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
	                             super.onLoadingComplete(imageUri, view, loadedImage);
	                             mRightCloths.setImageBitmap(loadedImage);
	                     
	                         }
	                     });         

						Avatar cloth = mClothesData.get(curClothIndex);
						Avatar body = mDBManager.findAvatar(avatarType, partType, detailType, cloth.getId());
						if(body != null){
							mAvatarLayout.setBody(body.getAvatarIcon(mDpi));
						}
						curClothId = cloth.getId();
				}else {
					 curHairIndex = rightHair(curHairIndex);
				     setHair();
				     Avatar curHair = mHairData.get(curHairIndex);
				     curHairId = curHair.getId();

					 Avatar curTopHair = mDBManager.findAvatar(avatarType, PartType.HAIR, DetailType.TOP, curHair.getId());
				     if(curTopHair != null){
				    	 mAvatarLayout.setHairAbove(curTopHair.getAvatarIcon(mDpi));
				    	 Avatar curBottomHair = mDBManager.findAvatar(avatarType, PartType.HAIR, DetailType.BOTTOM, curTopHair.getId());
				    	 if(curBottomHair != null){
				    		 mAvatarLayout.setHairBelow(curBottomHair.getAvatarIcon(mDpi));
				    	 }else{
				    		 mAvatarLayout.setHairBelow("");
				    	 }
				     }
				}
            }
        });
    	
    	mHairLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAll();
				// Switching to hair makes later arrow taps act on mHairData and swaps which
				// carousel is visible.
				choosetype = 1;
				mHairLayout.setSelected(true);
				mBlurryHair.setVisibility(View.VISIBLE);
				mBlurryCloths.setVisibility(View.GONE);
			}
		});
    	
    	mFaceLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAll();
				mFaceLayout.setSelected(true);
				// The face tab does not change choosetype; it opens the photo screen, and this
				// activity finishes.
				toCameraActivity();
			}
		});
    	  
    	 mClothesLayout.setOnClickListener(new OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				hideAll();
 				choosetype = 0;
 				mClothesLayout.setSelected(true);
 				 mBlurryHair.setVisibility(View.GONE);
  			  mBlurryCloths.setVisibility(View.VISIBLE); 
 			}
 		});
 
    	
    	
    	 // These calls read mClothesData, mHairData and both indices, so setType must already have
    	 // run, as it does from initView.
    	 setCloth();
    	 setHair();
    	
    	setCurAvatar();
    	
    	
    	// Clothes is the initial tab, matching choosetype's starting value of 0.
    	mClothesLayout.setSelected(true);

        mNextStep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled on the first tap, so a second tap cannot save again or
                // trigger a second capture.
                mNextStep.setClickable(false);
            	PreferenceManager.saveUserBodyId(curClothId);
                PreferenceManager.saveHairId(curHairId);
            	PreferenceManager.saveBodyIndex(curClothIndex);
            	PreferenceManager.saveHairIndex(curHairIndex);
            	// Both ids and both positions are saved before the AvatarLayout view is handed to
            	// Utils.catchPostCard.
            	Utils.catchPostCard(ClothActivity.this, R.id.avatar, 1);
            }
        });
    	
    	// The avatar is revealed 100 ms after the listeners are set up instead of straight away.
    	mAvatarLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				  mAvatarLayout.setVisibility(View.VISIBLE);
			}
    	}, 100);
    	
    }
    
    /**
     * Requests the clothing thumbnails on both sides of curClothIndex; loads finish later, and
     * each bitmap is set on its view in the listener. Null neighbours are skipped.
     */
    private void setCloth(){
    	final int leftPosition = left(curClothIndex);
        final int rightPosition = right(curClothIndex); 
        final Avatar leftAvatar = mClothesData.get(leftPosition);
        final Avatar rightAvatar = mClothesData.get(rightPosition);

        if(leftAvatar!=null){
            ImageLoader.getInstance().loadImage(leftAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    mLeftCloths.setImageBitmap(loadedImage);

                }
            });
        }

        if(rightAvatar!=null){
            ImageLoader.getInstance().loadImage(rightAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    mRightCloths.setImageBitmap(loadedImage);

                }
            });

        }
    }
    
    /**
     * Loads the hair thumbnails on either side of curHairIndex. Null entries are skipped.
     */
    private void setHair(){
    	final int leftPosition = leftHair(curHairIndex);
        final int rightPosition = rightHair(curHairIndex); 
        final Avatar leftHairAvatar = mHairData.get(leftPosition);
        final Avatar rightHairAvatar = mHairData.get(rightPosition);

        if(leftHairAvatar !=null){
            ImageLoader.getInstance().loadImage(leftHairAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    mLeftHair.setImageBitmap(loadedImage);
                }
            });
        }

        if(rightHairAvatar !=null){
            ImageLoader.getInstance().loadImage(rightHairAvatar.getAvatarIcon(mDpi), options, new SimpleImageLoadingListener(){
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    mRightHair.setImageBitmap(loadedImage);
                }
            });
        }
    }
    
    private void setCurAvatar(){
    	// Sets up the full avatar for the starting selection: face frame, head, body for the
    	// current outfit, then the hair layers.
    	int faceFrameResId = FaceType.getFaceFrameDrawableId(avatarType, faceType);
    	mAvatarLayout.setFaceFrame(faceFrameResId);
    	
        mAvatarLayout.setHead();
    	Avatar curCloth = mClothesData.get(curClothIndex);

    	if(curCloth != null){
    		Avatar curBody = mDBManager.findAvatar(avatarType, PartType.BODY, detailType, curCloth.getId());
    		if(curBody != null){
    			mAvatarLayout.setBody(curBody.getAvatarIcon(mDpi));
    		}
    	}

    	Avatar curHair = mHairData.get(curHairIndex);
    	// Unlike the arrow handlers, a missing bottom hair record leaves that layer untouched
    	// here.
    	Avatar curTopHair = mDBManager.findAvatar(avatarType, PartType.HAIR, DetailType.TOP, curHair.getId());
	     if(curTopHair != null){
	    	 mAvatarLayout.setHairAbove(curTopHair.getAvatarIcon(mDpi));
	    	 Avatar curBottomHair = mDBManager.findAvatar(avatarType, PartType.HAIR, DetailType.BOTTOM, curTopHair.getId());
	    	 if(curBottomHair != null){
	    		 mAvatarLayout.setHairBelow(curBottomHair.getAvatarIcon(mDpi));
	    	 }
	     }
    }
    
    // Index helpers wrap around at both ends of the list
    public int left(int cur){
        // For example, with 5 entries, left(0) is 4 and left(3) is 2; right(4) is 0. The clothes
        // helpers use mClothesData's size and the hair helpers use mHairData's size, so they are
        // not interchangeable.
        return cur == 0 ? mClothesData.size() - 1 : cur - 1;
    }

    public int right(int cur){
        return cur == mClothesData.size() - 1 ? 0 : cur + 1;
    }

    public int leftHair(int cur){
        return cur == 0 ? mHairData.size() - 1 : cur - 1;
    }

    public int rightHair(int cur){
        return cur == mHairData.size() - 1 ? 0 : cur + 1;
    }
    
    private void hideAll(){
    	mHairLayout.setSelected(false);
    	mFaceLayout.setSelected(false);
    	mClothesLayout.setSelected(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloth;
    }

	@Override
	public void recycleDrawables() {
		// Releases the bitmaps held by the four carousel thumbnails; the avatar layers are not
		// included.
		Utils.recycleDrawables(mLeftHair);
		Utils.recycleDrawables(mRightHair);
		Utils.recycleDrawables(mLeftCloths);
		Utils.recycleDrawables(mRightCloths);
	}
	
	protected void toCameraActivity(){
		Intent intent = new Intent(getApplicationContext(), PreparePhotoActivity.class);
		intent.putExtra(FROM_CLOTH, true);
		startActivity(intent);
		// Finishing means the photo screen does not return here on back.
		finish();
	}
	
	protected void toHomeActivity(){
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// finish() runs first, and then the default back handling runs as well.
		toHomeActivity();
		super.onBackPressed();
	}
}
