/*
 * Runs the same start sequence as a real launch but asserts nothing, recording outcomes as console
 * lines and a PNG of the main screen. A stop at the splash guard is reported and the run
 * continues. The config is then fetched with whatever network the JVM has, with no local server or
 * proxy set. The native graphics mode makes view.draw produce real pixels for the image.
 */
package com.belralio;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Starts the app as its host would: the launcher activity, then, behind the package guard, the config and the main screen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        try {
            Robolectric.buildActivity(splash.class).create();
        } catch (final NullPointerException e) {
            System.out.println("splash: the package guard stopped the launch at " + e.getStackTrace()[0]);
        }
        RemoteConfig.fetchConfig(RuntimeEnvironment.getApplication());
        // Waits at most about 5 s; if the config never loads, first_java shows its error dialog
        // and that title is printed instead of the welcome toast.
        for (int i = 0; i < 100 && !RemoteConfig.configLoaded; ++i) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        final first_java activity = Robolectric.buildActivity(first_java.class).setup().get();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("first_java shows: " + (dialog == null ? ShadowToast.getTextOfLatestToast() : shadowOf(dialog).getTitle()));
        final View view = activity.getWindow().getDecorView();
        // After setup the decor view has been laid out, so its width and height give the bitmap
        // its size.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/first_java.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
