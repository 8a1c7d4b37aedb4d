/*
 * Opens the home screen the way the launcher does after a remembered login, and checks its four
 * tabs, the daily update check, and an update dialog that arrives while the screen is stopped. The
 * home and tab helpers and the static controller are shared with other tests, such as the QR scan
 * test. The controller holds the home activity that was built; closeHome has to run after each
 * test so that the pages' event bus registrations end before the next one.
 */
package com.zalnozo.cam.app.ui;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnozo.cam.app.ui.home.Prc0912AlbumFragment;
import com.zalnozo.cam.app.ui.home.Prc0912CloudFragment;
import com.zalnozo.cam.app.ui.home.Prc0912FgDevListManager;
import com.zalnozo.cam.app.ui.home.Prc0912MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import sdk.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class Prc0912MainHomeActivityTest {

    /** The home screen as the launcher opens it. */
    public static Prc0912MainHomeActivity home(String email) throws Exception {
        return home(AppFixture.launchLoggedIn(email));
    }

    /**
     * The controller is kept in the static field so closeHome can later drive this same activity
     * through pause, stop and destroy.
     */
    public static Prc0912MainHomeActivity home(Intent intent) {
        controller = Robolectric.buildActivity(Prc0912MainHomeActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static ActivityController<Prc0912MainHomeActivity> controller;

    /** Closes the home screen, so its pages leave the event bus before the next test. */
    @After
    public void close() {
        closeHome();
    }

    public static void closeHome() {
        // A null controller means nothing is open or the screen was already closed, so a second
        // call does nothing.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    /** Taps tab i and returns the fragment it shows. */
    public static Fragment tab(Prc0912MainHomeActivity a, int i) {
        // The tab views are the children of tabLayout's second child, one per tab, which is why
        // four children means four tabs. The tap goes through AppFixture.click so ButterKnife
        // accepts the next one.
        AppFixture.click(((ViewGroup) a.tabLayout.getChildAt(1)).getChildAt(i));
        // Each page is added under "prc0912_tab_" plus its index; for example, tab 2, the album
        // page, is found as prc0912_tab_2.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("prc0912_tab_" + i);
        assertTrue(f.isVisible());
        return f;
    }

    @Test
    public void fourTabsShowTheirPages() throws Exception {
        Prc0912MainHomeActivity a = home("ann@example.com");
        assertEquals(4, ((ViewGroup) a.tabLayout.getChildAt(1)).getChildCount());
        assertTrue(tab(a, 0) instanceof Prc0912FgDevListManager);
        assertTrue(tab(a, 1) instanceof Prc0912CloudFragment);
        assertTrue(tab(a, 2) instanceof Prc0912AlbumFragment);
        assertTrue(tab(a, 3) instanceof Prc0912MineFragment);
        // Going back to tab 0 after tab 3 checks that the first page is shown again on a later
        // pick, not only on the first one.
        assertTrue(tab(a, 0).isVisible());
    }

    @Test
    public void theDailyUpdateCheckFindsNoNewerVersionAndRecordsTheDay() throws Exception {
        // A stored last-check day long past makes the daily check due. Afterwards the stored day
        // is today in yyyy-MM-dd, and no update dialog was added under the activity's simple name.
        PrefStore.putString(app(), "checkUpdateTime", "2000-01-01");
        Prc0912MainHomeActivity a = home("ann@example.com");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PrefStore.getString(app(), "checkUpdateTime", null));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(Prc0912MainHomeActivity.class.getSimpleName()));
    }

    @Test
    public void anUpdateAnsweredWhileTheScreenIsAwayShowsWhenItReturns() throws Exception {
        Prc0912MainHomeActivity a = home("ann@example.com");
        // The update dialog is requested while the activity is stopped; it must be added, under
        // the activity's simple name, once the activity starts and resumes again.
        controller.pause().stop();
        a.showUpdateDialog("2.0", "Fixes", "market://details?id=" + app().getPackageName(), false);
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(Prc0912MainHomeActivity.class.getSimpleName()).isAdded());
        // The last request comes after the activity is destroyed; the test passes only if that
        // call does not throw.
        closeHome();
        a.showUpdateDialog("2.0", "Fixes", "market://details?id=" + app().getPackageName(), false);
    }
}
