/*
 * Runs the avatar flows from app launch against the stub server: making a face from a photo,
 * dressing and saving, the perfect-body screen and sharing a postcard. Native graphics mode keeps
 * pixels real, so the crop, transparency and brightness checks have real bitmaps to test. The
 * camera shadow below answers every picture request with a JPEG that runs from dark to light.
 * setUp gives each test a fresh database, a mounted external storage state, a back camera, the
 * tutorial turned off and a reset RewardingRule. The follow helper waits for each next screen and
 * builds it from the recorded intent, since Robolectric only records started activities.
 */
package com.wellatro.hmsapp.cherrypicks.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.wellatro.hmsapp.MainActivity;
import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.ui.estimate.H0_UserInfoActivity;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.register.AdjustPhotoActivity;
import com.wellatro.hmsapp.cherrypicks.activity.register.PreparePhotoActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ChangeClothActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ShareAvatar;
import com.wellatro.hmsapp.cherrypicks.activity.v2.SuperManActivity;
import com.wellatro.hmsapp.cherrypicks.data.User;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.FaceType;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.FileManager;
import com.wellatro.hmsapp.cherrypicks.util.ImageTool;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;
import com.wellatro.hmsapp.cherrypicks.widget.AvatarLayout;
import com.wellatro.hmsapp.cherrypicks.widget.ShadowJpegCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * 主角：拍脸、生成三种亮度的脸、换装保存、完美体型、分享明信片（从程序启动，用替代服务器同步来的素材）。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AvatarTest.ShadowFaceCamera.class)
public class AvatarTest {

	/**
	 * Provides the stub server that the launch sync, logIn and the server-side checks use.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		// Code that checks the storage state then treats external storage as available for its
		// files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The RewardingRule singleton and its two static maps are cleared so point and level data
		// from an earlier test are not reused.
		Field f = RewardingRule.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		for (String map : new String[] {"pointMap", "levelMap"}) {
			f = RewardingRule.class.getDeclaredField(map);
			f.setAccessible(true);
			((Map<?, ?>) f.get(null)).clear();
		}
		// One back-facing camera with orientation 90 is registered at index 0, which the capture
		// screen can open.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		// The tutorial flag is set to false so no tutorial screen appears in the middle of a flow.
		PreferenceManager.getPreferences().edit().putBoolean("showtut", false).commit();
	}

	@Test
	public void withoutTheAssessmentMakingAnAvatarStartsWithTheQuiz() throws Exception {
		HmsHomeActivity home = start();
		home.findViewById(R.id.tab_avatar).performClick();
		// idle(0) runs only the work already due, so the tab's content exists before its button is
		// tapped.
		idle(0);
		home.findViewById(R.id.noavatarbtn).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.avatar_noquzi_layout).getVisibility());
		home.findViewById(R.id.quizbtn).performClick();
		Intent quiz = shadowOf(app).getNextStartedActivity();
		assertEquals(H0_UserInfoActivity.class.getName(), quiz.getComponent().getClassName());
		// The quiz is opened with avatarFlag 1, while the default of 0 would show the extra was
		// missing.
		assertEquals(1, quiz.getIntExtra("avatarFlag", 0));
	}

	@Test
	public void capturedPhotoBecomesThreeDifferentFaces() throws Exception {
		ChangeClothActivity cloth = makeFace();
		assertEquals(FaceType.ROUND.getValue(), PreferenceManager.getFaceType());
		Bitmap[] faces = new Bitmap[3];
		for (int i = 0; i < 3; i++) {
			// Face files are numbered 1 to 3, one for each of the three brightness versions.
			File file = PreferenceManager.getTempUserFacePathByType(app, i + 1);
			faces[i] = BitmapFactory.decodeFile(file.getPath());
			assertNotNull(file.getPath(), faces[i]);
		}
		// 按脸型遮罩抠出、裁去透明边
		assertTrue(faces[0].getWidth() < ImageTool.getWidthPixels());
		assertEquals(0, Color.alpha(faces[0].getPixel(0, 0)));
		assertTrue(new File(FileManager.getInstance(app).getCachePath(), "1Avatar.png").exists());
		// Different brightness versions of the gradient photo should not give identical bitmaps.
		assertFalse(faces[0].sameAs(faces[1]));
		assertFalse(faces[1].sameAs(faces[2]));

		// 换装页“重新拍照”，选方脸、从相册挑照片：调整页显示照片、套上方脸；“上一步”再返回，回的是换装页
		File photo = new File(app.getCacheDir(), "photo.jpg");
		Files.write(photo.toPath(), scene(600, 800));
		// The static path is set before the provider is registered, and every query returns it.
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");
		cloth.findViewById(R.id.button_camera).performClick();
		PreparePhotoActivity prepare = follow(PreparePhotoActivity.class);
		prepare.findViewById(R.id.face_square_layout).performClick();
		prepare.findViewById(R.id.btn_choosepicture).performClick();
		// The pick result is handed back to the prepare screen as if the gallery had returned the
		// chosen image URI.
		shadowOf(prepare).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		AdjustPhotoActivity adjust = follow(AdjustPhotoActivity.class);
		assertNotNull(((ImageView) adjust.findViewById(R.id.original_image)).getDrawable());
		assertEquals(FaceType.getFaceDrawableId(AvatarType.WOMEN, FaceType.SQUARE),
				shadowOf(adjust.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
		adjust.findViewById(R.id.last_step).performClick();
		follow(PreparePhotoActivity.class).findViewById(R.id.left).performClick();
		cloth = follow(ChangeClothActivity.class);

		// 换装页：没登录时第二个服装标签要先登录
		((TabHost) cloth.findViewById(R.id.cloth_tabhost)).setCurrentTabByTag("cloth");
		// Confirms the dialog that asks for a login before the second clothing tab.
		answer(cloth, R.id.positiveBtn);
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(S1_LoginVerifyActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("flag_isfromcloth", false));
	}

	@Test
	public void dressingAndSavingStoresTheAvatarThatTheTabThenShows() throws Exception {
		HmsHomeActivity home = dressAndSave();
		assertEquals(2102L, PreferenceManager.getUserBodyId());
		assertEquals(2202L, PreferenceManager.getHairId());
		// The type 3 face file becomes the user's face and must exist on disk.
		File face = PreferenceManager.getUserFacePathByType(app, 3);
		assertEquals(face.getPath(), PreferenceManager.getUserFace());
		assertTrue(face.exists());
		assertTrue(new File(PreferenceManager.getNowCircleAvatar()).exists());
		assertTrue(new File(PreferenceManager.getFullAvatarPath(app, 2)).exists());

		AvatarLayout now = (AvatarLayout) home.findViewById(R.id.avatar2);
		// 300 ms of looper time lets the tab's delayed avatar drawing run.
		idle(300);
		assertEquals(View.VISIBLE, now.getVisibility());
		assertEquals(BitmapFactory.decodeFile(face.getPath()).getWidth(),
				((BitmapDrawable) now.getHead().getDrawable()).getBitmap().getWidth());
		// 衣服图从服务器取来
		for (int i = 0; i < 200 && ((BitmapDrawable) now.getBody().getDrawable()).getBitmap().getHeight() != 450; i++) {
			idle(20);
			Thread.sleep(10);
		}
		assertEquals(450, ((BitmapDrawable) now.getBody().getDrawable()).getBitmap().getHeight());

		// 打开主角标签后马上离开：延后的主角绘制不再运行
		Robolectric.buildActivity(HmsHomeActivity.class, new Intent(app, HmsHomeActivity.class)
				.putExtra(HmsHomeActivity.TAG_ID, 1)).create().start().resume().pause().stop().destroy();
		// Idling after destroy gives any delayed drawing the chance to run; the test passes only
		// if nothing fails once the activity is gone.
		idle(300);
	}

	@Test
	public void loggedInSaveSendsTheChoiceToTheServer() throws Exception {
		logIn();
		dressAndSave();
		// The community login call returns the server's user record, which now holds the saved
		// choice.
		User server = ApiService.getInstance(app).login("", "", "", "", "", "");
		assertEquals(2102L, server.getAvatarBodyId());
		assertEquals(2202L, server.getAvatarHeadId());
		assertEquals(FaceType.ROUND.getValue(), server.getAvatarFaceId());
		// 上传成功已回首页，15 秒后不会再开一次
		idle(20000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void perfectBodyIsSavedUnderItsOwnPathAndShownOnTheTab() throws Exception {
		logIn();
		HmsHomeActivity home = dressAndSave();
		idle(300);
		byte[] nowFull = Files.readAllBytes(new File(PreferenceManager.getFullAvatarPath(app, 2)).toPath());
		home.findViewById(R.id.right_dot).performClick();
		home.findViewById(R.id.superman).performClick();
		SuperManActivity superMan = follow(SuperManActivity.class);
		((LinearLayout) superMan.findViewById(R.id.body_container)).getChildAt(1).performClick();
		superMan.findViewById(R.id.right_btn).performClick();
		home = follow(HmsHomeActivity.class);
		assertEquals(4102L, PreferenceManager.getSuperManId());
		assertTrue(new File(PreferenceManager.getPerfectCircleAvatar()).exists());
		assertTrue(new File(PreferenceManager.getFullAvatarPath(app, 3)).exists());
		assertArrayEquals(nowFull, Files.readAllBytes(new File(PreferenceManager.getFullAvatarPath(app, 2)).toPath()));
		idle(300);
		assertEquals(View.VISIBLE, home.findViewById(R.id.avatar3).getVisibility());
		assertEquals(app.getString(R.string.label_bubble_perfect), ((TextView) home.findViewById(R.id.bubble)).getText().toString());
	}

	@Test
	public void sharedPostcardReachesWeChatAndAddsSharePoints() throws Exception {
		logIn();
		HmsHomeActivity home = dressAndSave();
		idle(300);
		int points = PreferenceManager.getUserPoint();
		home.findViewById(R.id.rightbtn).performClick();
		ShareAvatar share = follow(ShareAvatar.class);
		idle(300);
		// Clearing the captured request first keeps a request from an earlier test from passing
		// the checks below.
		WXAPIFactory.lastRequest = null;
		share.findViewById(R.id.btn1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.l_share1).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertNotNull(((WXImageObject) req.message.mediaObject).imageData);
		// A share adds 2 points to the count read just before it.
		assertEquals(points + 2, PreferenceManager.getUserPoint());
	}

	/** 做过健康评估的用户从主角标签“制作”拍照，调整后生成三张脸，到换装页 */
	private ChangeClothActivity makeFace() throws Exception {
		// Recording a first assessment time for the current user lets the avatar tab go to photo
		// taking instead of the quiz.
		new BLLUsrCache(app).editUsrCache(new SysConfig(app).getUserID_(), "FirstAssessmentTime", DateUtil.getNow());
		HmsHomeActivity home = start();
		home.findViewById(R.id.tab_avatar).performClick();
		idle(0);
		home.findViewById(R.id.noavatarbtn).performClick();
		PreparePhotoActivity prepare = follow(PreparePhotoActivity.class);
		prepare.findViewById(R.id.face_round_layout).performClick();
		prepare.findViewById(R.id.btn_camera).performClick();
		AdjustPhotoActivity adjust = follow(AdjustPhotoActivity.class);
		adjust.findViewById(R.id.next_step).performClick();
		return follow(ChangeClothActivity.class);
	}

	/** 换上第二套衣服和第二种发型，保存后回到首页 */
	private HmsHomeActivity dressAndSave() throws Exception {
		ChangeClothActivity cloth = makeFace();
		((LinearLayout) cloth.findViewById(R.id.body_container)).getChildAt(1).performClick();
		((LinearLayout) cloth.findViewById(R.id.hair_container)).getChildAt(1).performClick();
		cloth.findViewById(R.id.right_btn).performClick();
		answer(cloth, R.id.positiveBtn);
		return follow(HmsHomeActivity.class);
	}

	/** 短信验证码登录后登录社区 */
	private void logIn() throws Exception {
		// SMS sign-in through the rule comes first; the community login call then uses that
		// session.
		rule.login(app, "13800138011");
		ApiService.getInstance(app).login("", "", "", "", "", "");
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** 点对话框上的按钮 */
	private static void answer(FragmentActivity a, int button) {
		// The first idle lets the dialog fragment attach before it is looked up; the second runs
		// the effects of the click.
		idle(0);
		((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
				.findViewById(button).performClick();
		idle(0);
	}

	/** 程序启动：闪屏同步素材后进首页 */
	private HmsHomeActivity start() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		return follow(HmsHomeActivity.class);
	}

	/** 等应用启动下一个画面并打开它 */
	private <T extends Activity> T follow(Class<T> cls) throws Exception {
		Intent next = null;
		for (int i = 0; i < 400 && next == null; i++) {
			idle(50);
			next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				Thread.sleep(10);
			}
		}
		assertNotNull(next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, next).setup().get();
		idle(0);
		return a;
	}

	/** 一张有明有暗的照片（从上到下由暗变亮）的 JPEG */
	private static byte[] scene(int width, int height) {
		// A vertical black-to-white gradient gives the photo dark and light parts for the
		// brightness variants, compressed as JPEG at quality 90.
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, 0, height, Color.BLACK, Color.WHITE, Shader.TileMode.CLAMP));
		new Canvas(picture).drawPaint(paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** 手机的相册：每张图片的文件路径 */
	public static class Gallery extends ContentProvider {

		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** 手机相机拍到的画面有明有暗 */
	@Implements(Camera.class)
	public static class ShadowFaceCamera extends ShadowJpegCamera {

		@RealObject
		private Camera camera;

		@Implementation
		@Override
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			// The picture is built at the size set in the camera's parameters, and only the JPEG
			// callback is called.
			Camera.Size size = camera.getParameters().getPictureSize();
			jpeg.onPictureTaken(scene(size.width, size.height), camera);
		}
	}
}
