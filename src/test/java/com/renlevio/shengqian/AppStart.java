/*
 * Runs the app from launch to the main screen inside Robolectric with native graphics. It starts
 * BackendServer on port 8080, creates SplashActivity and drives the main looper in real time until
 * the splash moves on. It then waits three seconds and prints the main screen's texts and a PNG of
 * it.
 */
package com.renlevio.shengqian;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renlevio.shengqian.server.BackendServer;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): the backend stand-in, then the launcher activity under Robolectric, its timer
 * into MainActivity, and what the main screen shows, printed and drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The app's own setting (R.string.api_base_url) points at port 8080 of this machine.
        BackendServer server = new BackendServer();
        server.start(8080);
        // The display system property, or 1 when it is unset, is passed to the server.
        server.setDisplay(Integer.getInteger("display", 1));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's 2 s timer in step with real time, so that its request comes back meanwhile.
        for (int i = 0; i < 105; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        final MainActivity main = TestApp.follow(splash, MainActivity.class);
        // Lets the screen's requests come back and its images load.
        final long until = System.currentTimeMillis() + 3000;
        TestApp.waitFor(() -> System.currentTimeMillis() > until);
        View screen = main.getWindow().getDecorView();
        for (String text : TestApp.screenTexts(screen)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        server.stop();
    }
}
