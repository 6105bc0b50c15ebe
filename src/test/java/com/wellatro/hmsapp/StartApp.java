/*
 * Runs the app inside Robolectric as a device would. start() starts StubServer, routes plain HTTP
 * through it with proxy properties and restores saved app files. It then loops: each round idles
 * the main looper, creates any started services and opens each started activity as a new
 * ActivityController. The loop ends after 60 quiet rounds in which nothing starts, and at 30 quiet
 * rounds it may tap the next id from the taps property. Each screen is captured just before it is
 * left and again at the end, and the data directory is copied back for the next run.
 */
package com.wellatro.hmsapp;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.wellatro.hmsapp.stubserver.StubServer;

/**
 * 启动器：代替手机（宿主）启动应用。启动替代服务器，按清单的 LAUNCHER 启动 Activity，
 * 跟随应用启动的每个 Activity 与 Service，把每个画面存为 target/screens/<n>-<Activity>.png。
 * 应用数据（和服务器的状态）保存在 target/appdata，下次启动沿用。
 * -Dtaps=id1,id2 在画面等待用户时依次点击这些 id 的控件（如引导页的 skipbtn）。
 * 不属于测试（surefire 不收录这个类名），由 README 的命令运行。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private final File screens = new File("target/screens");
	private final File saved = new File("target/appdata");
	/**
	 * Numbers the screenshots in the order they are taken.
	 */
	private int shot = 0;

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(StubServer.DEFAULT_PORT, null, new File(saved, "server"));
		server.start();
		// Only the http.* properties are set, so only plain HTTP connections that honour the JVM
		// proxy settings reach the stub server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The parent of the files directory is the app's data directory, so the copy also covers
		// the folders beside files.
		File data = app.getFilesDir().getParentFile();
		copy(new File(saved, "app").toPath(), data.toPath());
		// Application.onCreate 已经读过（空的）偏好文件：换上保存的数据后重新读
		app.reloadSharedPreferences();
		screens.mkdirs();
		String[] taps = System.getProperty("taps", "").split(",");
		int tapIndex = 0;

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
		// Uses the first activity the package manager resolves for MAIN/LAUNCHER; with none,
		// get(0) throws.
		launch.setClassName(app, found.get(0).activityInfo.name);
		ActivityController<? extends Activity> current = open(launch);
		int quiet = 0;
		// Each round sleeps 100 ms and idles the looper, so 60 quiet rounds means about 6 seconds
		// of sleep with nothing new started.
		while (quiet < 60) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Intent service;
			// Services are drained first in each round and are created and started once each with
			// start id 1; they are not stopped or destroyed here.
			while ((service = shadowOf(app).getNextStartedService()) != null) {
				Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(cls, service).create().startCommand(0, 1);
				System.out.println("service: " + cls.getSimpleName());
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				// The current screen is captured just before it is left, so its last state is
				// saved.
				screenshot(current.get());
				ActivityController<? extends Activity> previous = current;
				current = open(next);
				// Only activities that called finish are destroyed; the others stay stopped while
				// the loop drives the newest one.
				previous.pause().stop();
				if (previous.get().isFinishing()) {
					previous.destroy();
				}
				quiet = 0;
				// Opening a new screen resets the quiet count and skips the tap check for this
				// round.
				continue;
			}
			quiet++;
			// If the view is not on the current screen, the tap is not used up and quiet keeps
			// counting past 30, so the tap is tried again only after another activity starts.
			if (quiet == 30 && tapIndex < taps.length && !taps[tapIndex].isEmpty()) {
				int id = app.getResources().getIdentifier(taps[tapIndex], "id", app.getPackageName());
				View v = current.get().findViewById(id);
				if (v != null) {
					System.out.println("tap: " + taps[tapIndex++]);
					v.performClick();
					quiet = 0;
				}
			}
		}
		screenshot(current.get());
		// Copies the whole data directory back, overwriting existing files but keeping ones that
		// no longer exist in the app.
		copy(data.toPath(), new File(saved, "app").toPath());
		server.stop();
	}

	private ActivityController<? extends Activity> open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("screen: " + cls.getSimpleName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private void screenshot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A decor view with no size yet has nothing to draw, so no file is written and the counter
		// does not advance.
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// GraphicsMode NATIVE on the class lets draw put real pixels into the bitmap.
		root.draw(new Canvas(bitmap));
		File file = new File(screens, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  -> " + file);
	}

	private static void copy(Path from, Path to) throws Exception {
		// A missing source, as on the first run, leaves the target untouched.
		if (!Files.isDirectory(from)) {
			return;
		}
		try (Stream<Path> walk = Files.walk(from)) {
			// Natural path order puts each directory before its contents, so the parent
			// directories exist before their files are copied.
			for (Path p : (Iterable<Path>) walk.sorted(Comparator.naturalOrder())::iterator) {
				// Maps each source path to the same relative place under the target directory.
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
