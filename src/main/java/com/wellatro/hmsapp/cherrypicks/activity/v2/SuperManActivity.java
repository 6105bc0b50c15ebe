/*
 * Lets the user pick a body template for an avatar whose type follows the user's sex, previewing
 * body and hair in an AvatarLayout. onCreate loads the body templates from DBManager, restores the
 * saved template with setCurAvatar, then builds the tappable template list with loadBodyView.
 * curSuperManIndex tracks which list item shows its check mark. Confirming saves the chosen
 * template id, writes a circular and a full avatar image to disk, and after a one-second delay
 * opens the home screen; leaving any other way goes through a confirmation dialog.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.wellatro.hmsapp.cherrypicks.widget.AlertDialogFragment;
import com.wellatro.hmsapp.cherrypicks.widget.AvatarLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 选择体型界面
 */
public class SuperManActivity extends BaseActivity {
	private AvatarType avatarType;
	private PartType partType;
	private DetailType detailType;
	/**
	 * Template id read from preferences, where 0 means none was saved.
	 */
	private long superManTemplateId;
	private FaceType faceType;

	// 保存到文件
	String fileName = "Avatar.png";
	/**
	 * Disk-cached RGB_565 options used to load the template thumbnails.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	private TextView mRightBtn;
	private ImageView mLeftBtn;
	private AvatarLayout mAvatarLayout;
	private LinearLayout mBodyContainer;
	private List<Avatar> mBodyTemplate;
	private LayoutInflater mInflater;
	private DBManager mDBManager;

	private ImageLoader mImageLoader;
	private int mDpi;

	private ImageView bgiv;
	private TextView supermantitle;
	private ProgressDialog networkLoadingDialog;

	// 标记当前选择
	int curSuperManIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Density value passed to getAvatarIcon to pick the icon variant of each Avatar.
		mDpi = Utils.getDpi(getApplicationContext());
		mImageLoader = ImageLoader.getInstance();
		mInflater = LayoutInflater.from(getApplicationContext());

		bgiv = (ImageView) findViewById(R.id.bgiv);
		supermantitle = (TextView) findViewById(R.id.supermantitle);

		User user = CommonApiUtil.Care101_Interface_getUser(getApplicationContext());
		String sex = user.getUserSex();
		// The avatar type follows the user's sex and keys every DBManager lookup below.
		avatarType = AvatarType.getSuperAvatarType(sex);

		int faceId = PreferenceManager.getFaceType();
		faceType = FaceType.getFaceType(faceId);
		detailType = DetailType.getDetailType(user.getUserWeight()); 
		partType = PartType.BODY;
		// The layout is set up with DetailType.THIN regardless of the detailType computed above.
		mAvatarLayout.initAvatar(avatarType, DetailType.THIN);
		mDBManager = DBManager.getInstance(this);

		// 头像
		mBodyTemplate = mDBManager.findAvatar(avatarType,
				PartType.BODY_TEMPLATE);
		mAvatarLayout.setHead();
		// setCurAvatar needs mBodyTemplate to find the saved index, and loadBodyView needs that
		// index to place the check mark, so this order matters.
		setCurAvatar();

		loadBodyView();
	}

	/**
	 * 读取当前用户所选择的体型
	 */
	private void setCurAvatar() {
		superManTemplateId = PreferenceManager.getSuperManId();
		// With no saved id the preview keeps its starting body and index 0 stays selected.
		if (!(0 == superManTemplateId)) {
			// 设置以前默认选择的模板
			Avatar template = mDBManager.findAvatar(superManTemplateId);
			// 设置体型
			if (template != null) {
				// The body part is looked up with the template's id as its key, so selecting a
				// template means finding parts tied to that id.
				Avatar body = mDBManager.findAvatar(avatarType, PartType.BODY,
						template.getId());
				if (body != null) {
					mAvatarLayout.setBody(body.getAvatarIcon(mDpi));
				}
			}

			// 当前的模板是第几个
			if (template != null) {
				// Finds the saved template's position so the right item gets the check mark; the
				// search stops at a null entry, and if nothing matches the index stays 0.
				for (int i = 0; i < mBodyTemplate.size(); i++) {
					Avatar item = mBodyTemplate.get(i);
					if (item == null) {
						break;
					}
					if (template.getId().equals(item.getId())) {
						curSuperManIndex = i;
						break;
					}
				}
			}

			// 头发
			if (template != null) {
				Avatar topHair = mDBManager.findAvatar(avatarType,
						PartType.HAIR, DetailType.TOP, template.getId());
				// Bottom hair is only looked up when top hair exists for this template.
				if (topHair != null) {
					mAvatarLayout.setHairAbove(topHair.getAvatarIcon(mDpi));
					Avatar bottomHair = mDBManager.findAvatar(avatarType,
							PartType.HAIR, DetailType.BOTTOM,
							template.getId());
					if (bottomHair != null) {
						mAvatarLayout.setHairBelow(bottomHair
								.getAvatarIcon(mDpi));
					}
				}
			}
		}
	}

	@Override
	public void initView() {
		mAvatarLayout = (AvatarLayout) findViewById(R.id.avatar);
		mLeftBtn = (ImageView) findViewById(R.id.left_btn);
		mRightBtn = (TextView) findViewById(R.id.right_btn);
	}

	@Override
	public void initListener() {
		mLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toHomeActivity();
			}
		});
		mRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress dialog stays up until the delayed message below dismisses it.
				networkLoadingDialog = ProgressDialog.show(
						SuperManActivity.this, "", "正在更新您的玩美主角，请稍候");

				// 数据保存到SharedPreference
				// 确定选择
				if (mBodyTemplate.size() > 0) {
					// With an empty template list no id is saved, but the images below are still
					// written.
					Avatar superman = mBodyTemplate.get(curSuperManIndex);
					// 保存当前选择的模板id
					PreferenceManager.saveSuperManId(superman.getId());
				}

				// Runs on the UI thread before the delayed message is queued.
				saveAvatarToFile();

				Message message = new Message();
				message.what = 0;
				// Message 0, handled by myHandler one second later, dismisses the dialog and opens
				// the home screen.
				myHandler.sendMessageDelayed(message, 1000);
			}

		});
	}

	/**
	 * 保存头像到文件
	 */
	private void saveAvatarToFile() {
		// 完美体型
		String path = PreferenceManager
				.getCircleAvatarPath(getApplicationContext(), 3);
		// The whole avatar view rendered to a bitmap; its width sets the size of the circle image.
		Bitmap bitmap = Utils.getBitmapFromAvatarView(getApplicationContext(),
				mAvatarLayout);

		// 生成圆形
		Bitmap srcMask = BitmapFactory.decodeResource(getResources(),
				R.drawable.circle_mask);
		// The mask is scaled to a square of the avatar's width: a 300x400 avatar gives a 300x300
		// mask and circle image, so rows from 300 down are cropped.
		Bitmap dstMask = Bitmap.createScaledBitmap(srcMask, bitmap.getWidth(),
				bitmap.getWidth(), true);

		Bitmap circleBitmap = Bitmap.createBitmap(dstMask.getWidth(),
				dstMask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleBitmap);

		canvas.drawBitmap(bitmap, 0, 0, null);

		Paint maskPaint = new Paint();
		// DST_OUT keeps the avatar only where the mask is transparent and erases it where the mask
		// is opaque, so the mask drawable's shape decides what remains.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		canvas.drawBitmap(dstMask, 0, 0, maskPaint);

		// 保存头像显示的地址
		PreferenceManager.savePerfectCircleAvatar(path);
		// The path goes into preferences before the file is written.
		ImageTool.saveBitmap(circleBitmap, path);

		// 完美体型
		String fullPath = PreferenceManager.getFullAvatarPath(
				getApplicationContext(), 3);
		// The uncropped bitmap is saved to a separate path, and both path getters take 3.
		ImageTool.saveBitmap(bitmap, fullPath);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_super_man;
	}

	/**
	 * 加载体型模板列表
	 */
	private void loadBodyView() {
		mBodyContainer = (LinearLayout) findViewById(R.id.body_container);
		// One list item per template, added in list order, so child i of mBodyContainer matches
		// mBodyTemplate index i, which showBodyView and hiddenBodyView rely on.
		for (int i = 0; i < mBodyTemplate.size(); i++) {
			final int index = i;
			final Avatar avatarTemplate = mBodyTemplate.get(index);
			String url = avatarTemplate.getAvatarIcon(mDpi);
			View view = mInflater.inflate(R.layout.layout_cloth_template_item,
					null);
			mBodyContainer.addView(view);
			final ImageView template = (ImageView) view
					.findViewById(R.id.template);
			final ImageView check = (ImageView) view.findViewById(R.id.check);

			// The title starts with the first template's description even when setCurAvatar chose
			// another index.
			if (i == 0) {
				supermantitle.setText(avatarTemplate.getAvatarDesc());
			}
			// Tapping a template applies its body and hair to the preview, then moves the check
			// mark from the previous item to this one. Unlike setCurAvatar, bottom hair is looked
			// up here even when there is no top hair.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 更新体型
					Avatar body = mDBManager.findAvatar(avatarType,
							PartType.BODY, avatarTemplate.getId());
					if (body != null) {
						mAvatarLayout.setBody(body.getAvatarIcon(mDpi));
					}
					supermantitle.setText(avatarTemplate.getAvatarDesc());

					// 头发
					Avatar topHair = mDBManager.findAvatar(avatarType,
							PartType.HAIR, DetailType.TOP,
							avatarTemplate.getId());
					if (topHair != null) {
						mAvatarLayout.setHairAbove(topHair.getAvatarIcon(mDpi));
					}
					Avatar bottomHair = mDBManager.findAvatar(avatarType,
							PartType.HAIR, DetailType.BOTTOM,
							avatarTemplate.getId());
					if (bottomHair != null) {
						mAvatarLayout.setHairBelow(bottomHair
								.getAvatarIcon(mDpi));
					}

					// 当前选择框隐藏
					hiddenBodyView(curSuperManIndex);
					// 将自己的选择框显示
					check.setVisibility(View.VISIBLE);
					// Updated last, so hiddenBodyView above clears the old item before the index
					// moves.
					curSuperManIndex = index;
				}
			});

			// Thumbnails load asynchronously, and the bitmap is put into this item's ImageView
			// when loading completes.
			mImageLoader.loadImage(url, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							template.setImageBitmap(loadedImage);
						}
					});
		}
		// Guarded because an empty container has no child at the index, and getChildAt would
		// return null.
		if (mBodyTemplate.size() > 0) {
			showBodyView(curSuperManIndex);
		}
	}

	/**
	 * 显示默认的身体
	 */
	private void showBodyView(int index) {
		((ImageView) mBodyContainer.getChildAt(index).findViewById(R.id.check))
				.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏当前的身体
	 * 
	 * @param index
	 */
	private void hiddenBodyView(int index) {
		((ImageView) mBodyContainer.getChildAt(index).findViewById(R.id.check))
				.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the drawables of the background and avatar views, and is called from onDestroy.
	 */
	@Override
	public void recycleDrawables() {
		Utils.clearDrawables(bgiv);
		Utils.clearDrawables(mAvatarLayout);
	}

	// 退回到Home页
	private void toHomeActivity() {
		// Confirmation before going home: cancel does nothing, while OK starts HmsHomeActivity and
		// finishes this screen without saving the selection.
		AlertDialogFragment dialog = AlertDialogFragment
				.newInstance(getString(R.string.pop4));
		dialog.setNegativeListener(new AlertDialogFragment.OnDialogListener() {
			@Override
			public void onButtonClick() {// 取消

			}
		});
		dialog.setPositiveListener(new AlertDialogFragment.OnDialogListener() {
			@Override
			public void onButtonClick() {
				Intent intent = new Intent(getApplicationContext(),
						HmsHomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onBackPressed() {
		// Back also goes through the confirmation dialog instead of finishing directly.
		toHomeActivity();
	}

	private void closeDatbase() {
		mDBManager.closeDatbase();
	}

	/**
	 * Drawables are cleared and the database closed only after super.onDestroy has run.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		recycleDrawables();
		closeDatbase();
		System.gc();
	}

	/**
	 * Only message 0 is handled: it dismisses the progress dialog if still shown, then opens home
	 * with is_from_superman set to true and finishes.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				if (null != networkLoadingDialog) {
					networkLoadingDialog.dismiss();
					networkLoadingDialog = null;
				}
				Intent intent = new Intent(getApplicationContext(),
						HmsHomeActivity.class);
				intent.putExtra("is_from_superman", true);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}
	};

}
