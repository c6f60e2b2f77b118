/*
 * Finds the package's launch intent, loads the activity class it names, drives that class through
 * Robolectric to resumed, checks the first screen's focus and visibility, and draws the decor view
 * into a bitmap saved as a PNG.
 */
package com.melrerex.binaryconvertercalculatorwithstepsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, as the README runs it: the activity that the manifest's launcher filter names
 * is brought to resumed and a picture of its window is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherActivityStartsAndShowsTheConverter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest has no launcher filter this is null and the next line throws, failing
        // the test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible in order, so views are laid
        // out and focus is settled before the checks.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();

        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.editText_input).isFocused());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textView_Apx).getVisibility());

        View window = activity.getWindow().getDecorView();
        // The size comes from the laid-out window; a zero width or height makes createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
