/*
 * Robolectric tests for the screen-off time settings screen, started with a device's connection
 * parameters and channel 0. It reads the current time from the device into its settings field,
 * ticks the matching row of a single-choice list and writes a picked time back. Tests cover
 * keeping a picked time, a device that does not answer, and two replies the screen treats as a
 * failed read, after which a tap sends nothing more.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.zalnozo.cam.app.Prc0912MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcCloseScreenSettingsTest {

    /** With the extras the device settings screen gives it. */
    private AcCloseScreenSettings open(String connParams) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AcCloseScreenSettings.class);
        it.putExtra("currentId", connParams);
        it.putExtra("dev_ch_no", 0);
        return Robolectric.buildActivity(AcCloseScreenSettings.class, it).setup().get();
    }

    /**
     * Builds that row's view from the adapter and reads its check mark, so any row can be checked
     * whether or not it is on screen.
     */
    private static boolean checked(ListView list, int row) {
        return ((CheckedTextView) list.getAdapter().getView(row, null, list).findViewById(android.R.id.text1)).isChecked();
    }

    @Test
    public void showsTheCameraTimeAndKeepsThePickedOne() throws Exception {
        AcCloseScreenSettings a = open(StandInDevice.camera().getConnParams());
        waitFor(() -> a.settings != null);
        // Row 1 is ticked for the device's current time before any change.
        assertTrue(checked(a.listView, 1));

        // Row 4 maps to a time of 300: after picking it the device holds 300 under 115, and a new
        // screen ticks row 4.
        a.listView.performItemClick(null, 4, 4);
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, StandInDevice.value(115, null).getInt("time"));
        AcCloseScreenSettings again = open(StandInDevice.camera().getConnParams());
        waitFor(() -> again.settings != null);
        assertTrue(checked(again.listView, 4));
    }

    @Test
    public void aCameraThatDoesNotAnswerShowsTheFailure() throws Exception {
        open(StandInDevice.camera().getConnParams().replace(StandInDevice.umid(), "NO-SUCH-CAMERA"));
        waitFor(() -> "Could not read the settings from the device".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * deviceClient is a static field of the application, so it is cleared after each test and a
     * client set during one test does not carry over.
     */
    @After
    public void answerAsTheCamera() {
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void aFailedOrEmptyReadSendsNothingWhenARowIsTapped() throws Exception {
        // Both replies must end in the read failure: one with Result 0 and a Value, one with
        // Result 1 and no Value.
        for (String reply : new String[] {"{\"Result\":0,\"Value\":{\"time\":120}}", "{\"Result\":1}"}) {
            // Clears toasts so the wait below sees this pass's failure and not the previous
            // pass's.
            ShadowToast.reset();
            // sent collects every command the screen sends; after the failed read it must hold
            // just that one read.
            List<String> sent = StandInDevice.answerCommandsWith(reply);
            AcCloseScreenSettings a = open(StandInDevice.camera().getConnParams());
            waitFor(() -> "Could not read the settings from the device".equals(ShadowToast.getTextOfLatestToast()));
            a.listView.performItemClick(null, 4, 4);
            // A tap on row 4 after a failed read opens no dialog and sends no write.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, sent.size());
        }
    }
}
