package com.zalnozo.cam;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zalnozo.cam.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: Android's way in. The manifest's Application is created, the launcher
 * activity is found through the PackageManager and started with the launch intent, and a PNG of
 * its screen is saved under target/screenshots/; on a first start also the privacy dialog and,
 * after agreeing, the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /** Saves the view's pixels as target/screenshots/NAME.png. */
    public static File screenshot(View v, String name) throws Exception {
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launcherStartsAndShowsItsScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, launch).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        File f = screenshot(a.getWindow().getDecorView(), "start");
        assertTrue(f.length() > 1000);

        // First start: the privacy dialog; agreeing opens the next screen (the login).
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy == null) return;
        screenshot(policy.getWindow().getDecorView(), "start-privacy");
        policy.findViewById(R.id.dialog_policy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("agreeing opened no screen", next);
        Activity b = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(b.getWindow().getDecorView(), "start-next");
    }
}
