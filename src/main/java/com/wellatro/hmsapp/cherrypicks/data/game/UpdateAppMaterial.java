/*
 * Brings the locally cached game material tables up to date with the server, preloads avatar part
 * images, and then reports completion. Constructing the object starts the chain at once.
 * GetAppMaterial compares each server table version with the local one, downloads only the stale
 * tables, replaces their rows, records the new versions and exports the database. Its
 * onPostExecute then starts GetCloth, whose onPostExecute calls the supplied callback. Each task
 * fetches its own DBManager instance and closes it in its cleanup path.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.wellatro.hmsapp.cherrypicks.data.UserDBManager;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UpdateAppMaterial {

	public static final String TAG = "UpdateAppMaterial";
	private Context mContext;
	/**
	 * Notified once, on the UI thread, after both background tasks have run. It is called even
	 * when either task failed, because both tasks swallow their exceptions.
	 */
	private AppMaterialInter mAppMaterialInter;

	public UpdateAppMaterial(Context context, AppMaterialInter appMaterialInter) {
		mContext = context;
		mAppMaterialInter = appMaterialInter;
		// Starting the work here means callers only need to create the object; AsyncTask requires
		// this to happen on the UI thread.
		new GetAppMaterial().execute();
	}

	class GetAppMaterial extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			DBManager mDBManager = null;
			try {
				UserDBManager mUserDBManager = UserDBManager
						.getInstance(mContext);
				mUserDBManager.findUserMedal(0L);
				ApiService instance = ApiService.getInstance(mContext);
				mDBManager = DBManager.getInstance(mContext);

				// A null list means the version check returned nothing, and the whole update is
				// skipped.
				List<TableVersion> mTableVersions = getTableVersion(instance);
				if (mTableVersions != null) {
					// Collects the stale table names as a comma-separated list. For example,
					// server versions A=3 and B=2 against local A=3 and B=1 give "tableName=B". A
					// table with no local row also counts as stale.
					String postData = "tableName=";
					List<TableVersion> staleVersions = new ArrayList<TableVersion>();
					for (int i = 0; i < mTableVersions.size(); i++) {
						TableVersion serverVersion = mTableVersions.get(i);
						String tableName = serverVersion.getTableName();

						TableVersion localVersino = mDBManager
								.findTableVersion(tableName);
						if (localVersino != null) {
							Log.i(TAG,
									"local tabel version "
											+ localVersino.getTableVersion());
						}
						if (serverVersion != null) {
							Log.i(TAG,
									"server tabel version "
											+ serverVersion.getTableVersion());
						}
						Log.i(TAG, "check table " + tableName);
						// Only a strictly newer server version triggers a download; an equal or
						// newer local version is left alone.
						if (localVersino == null
								|| localVersino.getTableVersion() < serverVersion
										.getTableVersion()) {
							staleVersions.add(serverVersion);
							if (!postData.equals("tableName="))
								postData += ",";
							postData += tableName;
						}
					}
					Log.i(TAG, postData);
					if (!postData.equals("tableName=")) {// 当postData等于"tableName=",表示不需要更新
						AppMaterial appMaterial = instance
								.updateAppMaterial(postData);
						// Each list from the response is handled the same way below. A null or
						// empty list leaves the local table as it is; otherwise the table is
						// cleared and refilled, so the server rows fully replace the old contents.
						List<Level> mLevels = appMaterial.getCpLevel();
						List<LevelAward> mLevelAwards = appMaterial
								.getCpLevelAward();
						List<Medal> mMedals = appMaterial.getCpMedal();
						List<MedalRule> mMedalRules = appMaterial
								.getCpMedalRule();
						List<TaskGroup> mTaskGroups = appMaterial
								.getCpTaskGroup();
						List<TaskRule> mTaskRules = appMaterial.getCpTaskRule();
						List<TextFilter> mTextFilters = appMaterial
								.getCpTextFilter();
						List<LikeWord> mLikeWords = appMaterial.getCpLikeWord();
						List<Avatar> mAvatars = appMaterial.getCpAvatar();

						if (mAvatars != null) {
							int size = mAvatars.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_AVATAR");
								mDBManager.deleteAvatar();
							}
							for (int i = 0; i < size; i++) {
								Avatar avatar = mAvatars.get(i);
								mDBManager.insertAvatar(avatar);
							}
						}
						if (mLevels != null) {
							int size = mLevels.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_LEVEL");
								mDBManager.deleteLevel();
							}
							for (int i = 0; i < size; i++) {
								Level level = mLevels.get(i);
								mDBManager.insertLevel(level);
							}
						}
						if (mLevelAwards != null) {
							int size = mLevelAwards.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_LEVEL_AWARD");
								mDBManager.deleteLevelAward();
							}
							for (int i = 0; i < mLevelAwards.size(); i++) {
								LevelAward levelAward = mLevelAwards.get(i);
								mDBManager.insertLevelAward(levelAward);
							}
						}
						if (mMedals != null) {
							int size = mMedals.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_MEDAL");
								mDBManager.deleteMedal();
							}
							for (int i = 0; i < mMedals.size(); i++) {
								Medal medal = mMedals.get(i);
								mDBManager.insertMedal(medal);
							}
						}
						if (mMedalRules != null) {
							int size = mMedalRules.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_MEDAL_RULE");
								mDBManager.deleteMedalRule();
							}
							for (int i = 0; i < mMedalRules.size(); i++) {
								MedalRule medalRule = mMedalRules.get(i);
								mDBManager.insertMedalRule(medalRule);
							}
						}
						if (mTaskGroups != null) {
							int size = mTaskGroups.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_TASK_GROUP");
								mDBManager.deleteTaskGroup();
							}
							for (int i = 0; i < mTaskGroups.size(); i++) {
								TaskGroup taskGroup = mTaskGroups.get(i);
								mDBManager.insertTaskGroup(taskGroup);
							}
						}

						if (mTaskRules != null) {
							int size = mTaskRules.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_TASK_RULE");
								mDBManager.deleteTaskRule();
							}
							for (int i = 0; i < mTaskRules.size(); i++) {
								TaskRule taskRule = mTaskRules.get(i);
								mDBManager.insertTaskRule(taskRule);
							}
						}
						if (mTextFilters != null) {
							int size = mTextFilters.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_TEXT_FILTER");
								mDBManager.deleteTextFilter();
							}
							for (int i = 0; i < mTextFilters.size(); i++) {
								TextFilter mTextFilter = mTextFilters.get(i);
								mDBManager.insertTextFilter(mTextFilter);
							}
						}
						if (mLikeWords != null) {
							int size = mLikeWords.size();
							if (size > 0) {
								Log.i(TAG, "delete table CP_LIKE_WORD");
								mDBManager.deleteLikeWord();
							}
							for (int i = 0; i < mLikeWords.size(); i++) {
								LikeWord likeWord = mLikeWords.get(i);
								mDBManager.insertLikeWord(likeWord);
							}
						}
						// Versions are stored only after all tables are rewritten, and every
						// requested table gets its new version here, including one whose list came
						// back null or empty. If any earlier step throws, control jumps to the
						// catch and the old versions stay, so the next run asks for the same
						// tables again.
						for (TableVersion serverVersion : staleVersions) {
							TableVersion localVersion = mDBManager
									.findTableVersion(serverVersion.getTableName());
							if (localVersion == null) {
								mDBManager.insertTableVersion(serverVersion);
							} else {
								mDBManager.updateTableVersion(serverVersion);
							}
						}
						// Exporting also closes the database, which ends its use in this task.
						copyDb(mDBManager);
					}
				}
			} catch (Exception e) {
				// Errors are dropped after closing the database, so onPostExecute still runs and
				// the image step follows.
				if (mDBManager != null)
					mDBManager.closeDatbase();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs only after the table update, so GetCloth reads the avatar rows just written.
			new GetCloth().execute();
		}
	}

	private void copyDb(DBManager mDBManager) {
		// Writes a copy of the current database into the app's private files directory. An
		// IOException is only printed, and the database is closed either way.
		File targetFile = new File(mContext.getFilesDir(), "test.db");
		try {
			Log.i(TAG, "copty db");
			mDBManager.exportDB(targetFile);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mDBManager.closeDatbase();
		}

	}

	/**
	 * Passes the server's table version list straight through, returning null when the service
	 * returned null.
	 */
	private List<TableVersion> getTableVersion(ApiService instance) {
		List<TableVersion> mTableVersions = instance.checkTableVersion();
		if (mTableVersions == null) {
			return null;
		}
		return mTableVersions;
	}

	/**
	 * 同步加载身体、头发、衣服图片
	 */
	class GetCloth extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			DBManager mDBManager = null;
			try {
				// Icons are fetched at the device dpi and cached on disk, decoded as 16-bit
				// RGB_565 bitmaps.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				mDBManager = DBManager.getInstance(mContext);
				int mDpi = Utils.getDpi(mContext);
				List<Avatar> mBodyData = mDBManager.findAvatar(PartType.BODY);
				List<Avatar> mClothesData = mDBManager
						.findAvatar(PartType.BODY_TEMPLATE);
				List<Avatar> mHairData = mDBManager.findAvatar(PartType.HAIR);

				// ImageLoader.loadImage queues each request and returns, so these loops can end
				// before the downloads do, and finish may be called while images are still
				// loading. The listeners only log each completed URI.
				for (int i = 0; i < mClothesData.size(); i++) {
					Avatar mAvatar = mClothesData.get(i);
					ImageLoader.getInstance().loadImage(
							mAvatar.getAvatarIcon(mDpi), options,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									Log.i(TAG, "Sync load clothes image-->"
											+ imageUri);
								}
							});
				}
				for (int i = 0; i < mBodyData.size(); i++) {
					Avatar mAvatar = mBodyData.get(i);
					ImageLoader.getInstance().loadImage(
							mAvatar.getAvatarIcon(mDpi), options,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									Log.i(TAG, "Sync load body image-->"
											+ imageUri);
								}
							});
				}

				for (int i = 0; i < mHairData.size(); i++) {
					Avatar mAvatar = mHairData.get(i);
					ImageLoader.getInstance().loadImage(
							mAvatar.getAvatarIcon(mDpi), options,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									Log.i(TAG, "Sync load hair image-->"
											+ imageUri);
								}
							});
				}
			} catch (Exception e) {
			} finally {
				// Any exception is dropped; the database is still closed and the callback still
				// runs.
				if (mDBManager != null)
					mDBManager.closeDatbase();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// This is the last step of the chain started in the constructor.
			mAppMaterialInter.finish();
		}
	}

	public interface AppMaterialInter {
		public void finish();
	}
}
