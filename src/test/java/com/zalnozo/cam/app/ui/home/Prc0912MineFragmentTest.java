/*
 * Robolectric tests for the Mine tab of the home screen. Each test opens the home activity signed
 * in to an account, takes the fragment at tab index 3, clears the record of started activities and
 * then taps rows, checking which activity each tap starts. The feedback row shows a dialog: its
 * first item mails a zipped app log and its second opens the LAN log search screen. The home
 * screen is closed after each test.
 */
package com.zalnozo.cam.app.ui.home;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.MyShareActivity;
import com.zalnozo.cam.app.ui.Prc0912AboutVersionActivity;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivityTest;
import com.zalnozo.cam.app.ui.Prc0912NativeSettingActivity;
import com.zalnozo.cam.app.ui.account.Prc0912UserManagerActivity;
import com.zalnozo.cam.app.ui.feedback.AcUm1012SearchLocalDevLogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;
import java.util.zip.ZipFile;

import logging.AppLog;
import storage.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class Prc0912MineFragmentTest {

    /**
     * Runs after each test, failed ones included, so the home screen this test opened is closed
     * before the next test builds its own.
     */
    @After
    public void close() {
        Prc0912MainHomeActivityTest.closeHome();
    }

    @Test
    public void showsTheUserAndMailsTheZippedAppLog() throws Exception {
        Prc0912MainHomeActivity a = Prc0912MainHomeActivityTest.home("ann@example.com");
        // Writes to the app log first, so the log file exists and its name can be looked for
        // inside the zip at the end.
        AppLog.info("MineTest", "a line of the app log");
        // Index 3 is where the Mine tab sits in the home screen's tabs; the cast throws if another
        // fragment is there.
        Prc0912MineFragment mine = (Prc0912MineFragment) Prc0912MainHomeActivityTest.tab(a, 3);
        assertEquals("ann@example.com", ((TextView) mine.getView().findViewById(R.id.prc0912_tv_personal_center)).getText().toString());
        // Drops activities started while the home screen opened, so the next started activity read
        // below is the one the feedback choice launches.
        shadowOf(app()).clearNextStartedActivities();

        click(mine.getView().findViewById(R.id.prc0912_ll_feedback));
        // Item 0 of the feedback dialog is the mail choice; item 1, used in the other test, opens
        // the LAN log search.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The mail start is not recorded at once after the tap, so the test polls until some
        // activity start has been recorded.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        // The started intent wraps the send intent in its EXTRA_INTENT extra, as a chooser intent
        // does, so the mail is read from there.
        Intent mail = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the tail of the subject is fixed: the platform tag and the version name
        // Android-1.0.0.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Android-1.0.0"));
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // Lists only .zip files in the log folder; exactly one must be there, so a second zip,
        // from this tap or left over, fails the test.
        File[] zips = new File(StorageUtils.getLogDir(app())).listFiles((d, n) -> n.endsWith(".zip"));
        assertEquals(1, zips.length);
        try (ZipFile zip = new ZipFile(zips[0])) {
            // The archive must hold the current app log under a DevLog/ folder, matched by the log
            // file's bare name.
            assertTrue(Collections.list(zip.entries()).stream().anyMatch(e -> e.getName().equals("DevLog/" + new File(AppLog.getLogPath()).getName())));
        }
    }

    @Test
    public void theRowsOpenTheAccountSharesSettingsAboutAndLanLogScreens() throws Exception {
        Prc0912MineFragment mine = (Prc0912MineFragment) Prc0912MainHomeActivityTest.tab(Prc0912MainHomeActivityTest.home("ann@example.com"), 3);
        shadowOf(app()).clearNextStartedActivities();
        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, e.g. rows[1] must start MyShareActivity.
        int[] rows = {R.id.prc0912_rl_personal_center, R.id.rl_my_share, R.id.prc0912_ll_settings, R.id.prc0912_ll_about};
        Class<?>[] screens = {Prc0912UserManagerActivity.class, MyShareActivity.class, Prc0912NativeSettingActivity.class, Prc0912AboutVersionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.getView().findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        click(mine.getView().findViewById(R.id.prc0912_ll_feedback));
        // The second feedback choice starts the LAN log search screen with no wait, unlike the
        // mail choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(AcUm1012SearchLocalDevLogActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
