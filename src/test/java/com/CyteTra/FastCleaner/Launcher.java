/*
 * Walks the app's screens in one Robolectric run. It resolves the launcher intent, builds and
 * resumes that activity, and draws its decor view into a bitmap. It then advances the main looper
 * five seconds and follows whatever activity was started next. The walk ends when nothing was
 * started or after ten screens.
 */
package com.CyteTra.FastCleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android's launcher would, with Robolectric as the host: not a test, run it
 * with `mvn -B test -Dtest=Launcher`. It starts each activity that the app asks for, prints the
 * screen that shows and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of ten stops the walk when a screen starts another one every time.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the decor view is laid
            // out and has the non-zero size that createBitmap needs.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Showing: " + type.getSimpleName());
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + "-" + type.getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Five seconds covers Splash's four-second delay, which SplashTest checks, so Splash's
            // start of Main is recorded before the lookup below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // visited once; a null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
