/*
 * Starts the app (not a test): Robolectric is the device. With -Dexpansion=DIR the files in DIR
 * are first placed into the device's external storage at Android/obb/<package>/, as adb push
 * would. The launcher activity of the manifest is started as a phone starts it, its timers run,
 * and the screen it then shows has its visible texts printed and a picture written to
 * target/start.png. Run it with: mvn -q -Pstart test [-Dexpansion=DIR]
 */
package com.obtalin.elenadurmiendo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String expansion = System.getProperty("expansion", "");
		if (!expansion.isEmpty()) {
			Path obb = Paths.get(Environment.getExternalStorageDirectory().getPath(), "Android/obb", app.getPackageName());
			Files.createDirectories(obb);
			try (Stream<Path> files = Files.list(Paths.get(expansion))) {
				for (Path f : (Iterable<Path>) files::iterator) {
					push(f, obb.resolve(f.getFileName().toString()));
				}
			}
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		while (intent != null) {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity started = Robolectric.buildActivity(c, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			screen = started.isFinishing() ? screen : started;
			intent = started.isFinishing() ? shadowOf(started).getNextStartedActivity() : null;
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		print(root);
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}

	private static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** Copies a file or folder, leaving runs of zeros as holes, as large expansion files are. */
	private static void push(Path from, Path to) throws IOException {
		if (Files.isDirectory(from)) {
			Files.createDirectories(to);
			try (Stream<Path> files = Files.list(from)) {
				for (Path f : (Iterable<Path>) files::iterator) {
					push(f, to.resolve(f.getFileName().toString()));
				}
			}
			return;
		}
		try (FileChannel in = FileChannel.open(from); RandomAccessFile out = new RandomAccessFile(to.toFile(), "rw")) {
			ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
			long position = 0;
			for (int n; (n = in.read(buffer)) > 0; position += n, buffer.clear()) {
				buffer.flip();
				for (int i = 0; i < n; i++) {
					if (buffer.get(i) != 0) {
						out.getChannel().write(buffer, position);
						break;
					}
				}
			}
			out.setLength(position);
		}
	}
}
