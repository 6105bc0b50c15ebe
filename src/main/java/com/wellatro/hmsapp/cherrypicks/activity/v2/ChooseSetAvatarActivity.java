/*
 * Lets the user pick one of up to three saved circle avatars as the profile icon. initView keeps
 * only paths whose files exist, so mPaths, mBitmaps and the container's children share one index,
 * and selectAvatar moves the check mark and records curIndex. Confirm saves the chosen path.
 * Confirm, the left button and Back all relaunch SetAvatarActivity with this page's extras and
 * then finish.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从已保存的圆形 Avatar（过去、现在、完美）中选一个作为头像，完成后回到设置头像页。
 */
public class ChooseSetAvatarActivity extends BaseActivity {

	private ImageView mLeftBtn;
	private TextView mRightBtn;
	private LinearLayout mAvatarContainer;
	/** 可选的圆形 Avatar 路径，与 mAvatarContainer 的子项一一对应 */
	private List<String> mPaths = new ArrayList<String>();
	/**
	 * Holds the decoded bitmaps so recycleDrawables can recycle each one after the views have let
	 * go of them.
	 */
	private List<Bitmap> mBitmaps = new ArrayList<Bitmap>();
	/** 当前选中的位置，-1 表示未选 */
	private int curIndex = -1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_choose_set_avatar;
	}

	@Override
	public void initView() {
		mLeftBtn = (ImageView) findViewById(R.id.left_btn);
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mAvatarContainer = (LinearLayout) findViewById(R.id.avatar_container);

		String[] paths = { PreferenceManager.getOldCircleAvatar(),
				PreferenceManager.getNowCircleAvatar(),
				PreferenceManager.getPerfectCircleAvatar() };
		LayoutInflater inflater = LayoutInflater.from(this);
		for (String path : paths) {
			// 只列出已经生成过的 Avatar
			if ("".equals(path) || !new File(path).exists()) {
				continue;
			}
			// The index is taken before the add, so skipped files leave no gaps: with the old
			// avatar missing, the now avatar gets index 0 and is child 0.
			final int index = mPaths.size();
			mPaths.add(path);
			View view = inflater.inflate(R.layout.layout_cloth_template_item, mAvatarContainer, false);
			mAvatarContainer.addView(view);
			ImageView template = (ImageView) view.findViewById(R.id.template);
			Bitmap bitmap = ImageTool.decodeFile(path);
			mBitmaps.add(bitmap);
			template.setImageBitmap(bitmap);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectAvatar(index);
				}
			});
			// 默认选中当前正在使用的头像
			if (path.equals(PreferenceManager.getUserIcon2())) {
				// Preselects the saved icon. If several paths equal it, the later one ends up
				// checked, because selectAvatar hides every other check.
				selectAvatar(index);
			}
		}
	}

	/**
	 * 只显示选中项的勾。
	 */
	private void selectAvatar(int index) {
		// Walks every child, so each item layout must contain a view with id check.
		for (int i = 0; i < mAvatarContainer.getChildCount(); i++) {
			mAvatarContainer.getChildAt(i).findViewById(R.id.check)
					.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
		curIndex = index;
	}

	@Override
	public void initListener() {
		mLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toSetAvatar();
			}
		});
		mRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With nothing selected, curIndex stays -1 and the saved icon is left as it was.
				if (curIndex >= 0) {
					PreferenceManager.saveUserIcon2(mPaths.get(curIndex));
				}
				toSetAvatar();
			}
		});
	}

	@Override
	public void onBackPressed() {
		toSetAvatar();
	}

	/**
	 * SetAvatarActivity 打开本页时已经关闭，这里重新打开它以显示（新的）头像。
	 */
	private void toSetAvatar() {
		Intent intent = new Intent(getApplicationContext(), SetAvatarActivity.class);
		// 从编辑资料进入时仍回到编辑资料
		intent.putExtras(getIntent());
		startActivity(intent);
		// Finishing means this page does not stay below the relaunched SetAvatarActivity.
		finish();
	}

	@Override
	public void recycleDrawables() {
		Utils.clearDrawables(mAvatarContainer);
		for (Bitmap bitmap : mBitmaps) {
			Utils.recycleBitmap(bitmap);
		}
	}
}
