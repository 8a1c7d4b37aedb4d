/*
 * Drives the local services settings screen against the camera, or against canned replies from
 * StandInDevice.answerCommandsWith, and checks what it shows, what it saves and what it refuses.
 * Each test starts the screen through its own static start() with the camera and its abilities,
 * waits for the first read, then acts through taps. It reads the camera's Operation 119 value on
 * channel 0 to see what was saved. Reopening the screen proves that a change was stored on the
 * camera and not only shown.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Prc0912DevLocalServicesSettingsTest {

    /** Opened through its start(), the way the device's advanced settings open it. */
    private Prc0912DevLocalServicesSettings open() throws Exception {
        Prc0912DevLocalServicesSettings a = start();
        // onvifPort stays 0 until the screen has read the settings, so waiting on it keeps later
        // asserts from running before the read.
        waitFor(() -> a.onvifPort != 0);
        return a;
    }

    private Prc0912DevLocalServicesSettings start() throws Exception {
        // The plain host only receives the intent that start() fires; building the screen from
        // getNextStartedActivity() gives it exactly the extras start() put in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Prc0912DevLocalServicesSettings.start(host, StandInDevice.camera(), StandInDevice.ability());
        return Robolectric.buildActivity(Prc0912DevLocalServicesSettings.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void answerAsTheCamera() {
        // Ends the canned replies that answerCommandsWith installed, so the next test talks to the
        // camera again.
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void anUnreadableOrEmptyReplyIsAFailure() throws Exception {
        // "not json" answers every command, so the very first read fails and the screen shows the
        // read-failure toast.
        List<String> sent = StandInDevice.answerCommandsWith("not json");
        start();
        StandInDevice.answered(sent, 1);
        assertEquals("Could not read the settings from the device", ShadowToast.getTextOfLatestToast());

        // The first command gets {"Result":1} and every later one gets the empty body, so the read
        // passes and only the save sent by the tap fails; the switch must then fall back to off.
        sent = StandInDevice.answerCommandsWith("{\"Result\":1}", "");
        Prc0912DevLocalServicesSettings a = start();
        StandInDevice.answered(sent, 1);
        tap(a.clientSwitch);
        StandInDevice.answered(sent, 2);
        assertFalse(a.clientSwitch.isChecked());
        assertEquals("Could not save the change", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheServicesAndKeepsTheSwitchAndSavedPort() throws Exception {
        Prc0912DevLocalServicesSettings a = open();
        assertEquals(View.VISIBLE, a.clientLayout.getVisibility());
        assertFalse(a.clientSwitch.isChecked());
        assertTrue(a.onvifSwitch.isChecked());
        assertEquals("8000", a.onvifPortEdit.getText().toString());

        // A switch tap saves at once, without the Save button; the camera then holds client 1.
        tap(a.clientSwitch);
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StandInDevice.value(119, 0).optInt("client"));
        a.onvifPortEdit.setText("8080");
        // The port is sent only by the Save button, after which the camera's value turns to 8080.
        tap(a.findViewById(R.id.prc0912_severs_save));
        waitFor(() -> StandInDevice.value(119, 0).optInt("onvif_port") == 8080);

        Prc0912DevLocalServicesSettings again = open();
        assertTrue(again.clientSwitch.isChecked());
        assertEquals("8080", again.onvifPortEdit.getText().toString());
    }

    @Test
    public void refusesAPortOutOfRange() throws Exception {
        Prc0912DevLocalServicesSettings a = open();
        // 70000 is above 65535, the highest TCP port, so the field gets an error and the camera
        // keeps 8000.
        a.onvifPortEdit.setText("70000");
        tap(a.findViewById(R.id.prc0912_severs_save));
        assertNotNull(a.onvifPortEdit.getError());
        assertEquals(8000, StandInDevice.value(119, 0).optInt("onvif_port"));
    }
}
