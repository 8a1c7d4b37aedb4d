/*
 * Tests AcRecordStorageManage, which shows a camera's recording switch, its recording modes and
 * its SD card space, and can format the card. open() calls the screen's own static start() from a
 * plain host activity, takes the Intent that start() recorded, and builds the screen from it. The
 * test therefore uses exactly the extras start() supplies. The tests cover reading and keeping a
 * mode, confirming a format, a camera that does not answer, and replies that carry no settings;
 * @After clears the static client.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.TsSdklibs.play.Prc0912PlayNode;

import com.zalnozo.cam.app.Prc0912MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcRecordStorageManageTest {

    /** Opened through its start(), which gives only the node (and, mended, its connection). */
    private AcRecordStorageManage open(Prc0912PlayNode node) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AcRecordStorageManage.start(host, node);
        // Robolectric records the launch instead of performing it, so getNextStartedActivity
        // returns the Intent that start() asked the host to open.
        Intent it = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AcRecordStorageManage.class, it).setup().get();
    }

    @Test
    public void showsTheRecordingAndCardAndKeepsTheModes() throws Exception {
        AcRecordStorageManage a = open(StandInDevice.camera());
        waitFor(() -> a.storageManage != null);
        assertTrue(a.recordSwitch.isChecked());
        assertTrue(a.allDayCheck.isChecked());
        assertFalse(a.eventCheck.isChecked());
        assertEquals("70.0%", a.remainVolumeText.getText().toString());

        // Ticking event mode saves without a save button. The test waits for index 1 of rec_modes
        // to become 1, and a reopened screen then shows the box ticked.
        tap(a.eventCheck);
        waitFor(() -> StandInDevice.value(18, null).optJSONArray("rec_modes").optInt(1) == 1);
        AcRecordStorageManage again = open(StandInDevice.camera());
        waitFor(() -> again.storageManage != null);
        assertTrue(again.eventCheck.isChecked());
    }

    @Test
    public void formatsTheCardOnceConfirmed() throws Exception {
        AcRecordStorageManage a = open(StandInDevice.camera());
        waitFor(() -> a.storageManage != null);
        tap(a.formatButton);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The format runs only after the confirm dialog's positive button is clicked. Afterwards
        // the screen finishes and Storage_Remain equals Storage_Size, which is a card with all of
        // its space free.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals("SD card formatted", ShadowToast.getTextOfLatestToast());
        assertEquals(StandInDevice.value(18, null).getInt("Storage_Size"), StandInDevice.value(18, null).getInt("Storage_Remain"));
    }

    @Test
    public void aCameraThatDoesNotAnswerShowsTheFailure() throws Exception {
        Prc0912PlayNode node = StandInDevice.camera();
        // Replacing the umid inside the connection string points the node at a device that does
        // not exist, so the screen shows the prc0912_connect_fail string as a toast.
        node.connParams = node.getConnParams().replace(node.getUmid(), "NO-SUCH-CAMERA");
        AcRecordStorageManage a = open(node);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(com.zalnozo.cam.R.string.prc0912_connect_fail), ShadowToast.getTextOfLatestToast());
    }

    @After
    public void answerAsTheCamera() {
        // deviceClient is static, so this reset keeps a value set by one test from reaching the
        // next.
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void aReplyWithoutSettingsKeepsNothingToSend() throws Exception {
        // Two replies are tried: an empty one, and one with Result 1 but no settings. In both
        // cases storageManage stays null, and the taps on eventCheck and recordSwitch send
        // nothing, so sent still holds only the first command.
        for (String reply : new String[] {"", "{\"Result\":1}"}) {
            List<String> sent = StandInDevice.answerCommandsWith(reply);
            AcRecordStorageManage a = open(StandInDevice.camera());
            StandInDevice.answered(sent, 1);
            tap(a.eventCheck);
            tap(a.recordSwitch);
            assertNull(a.storageManage);
            assertEquals(1, sent.size());
        }
    }
}
