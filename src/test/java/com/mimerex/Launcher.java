/*
 * Runs FirstPage under Robolectric on a 360 by 640 dp xhdpi screen and prints every text on the
 * screen. It then draws the window's decor view into a bitmap and writes it as screen.png. Native
 * graphics mode is set so that drawing produces real pixels.
 */
package com.mimerex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program: FirstPage under Robolectric, past the splash; prints the texts on screen
 * and writes screen.png. Run with `mvn -q test-compile exec:java` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /**
     * Going through JUnitCore lets RobolectricTestRunner build the Android environment before
     * show() runs. The exit status is 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        Screens.routeHostsToStandIn();
        FirstPage page = Screens.start();
        View screen = page.getWindow().getDecorView();
        for (String text : Screens.texts(screen))
            System.out.println(text);
        // At xhdpi (2x) the 360 dp width is 720 px. The bitmap takes the decor view's laid-out
        // size, so that size must not be zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen.png written");
    }
}
