/*
 * Tests Prc0912AcDevImageControl, the screen for a camera's image options such as anti-flicker,
 * mirror and picture flip. The file also holds the waitFor helper that AcDeviceVersionTest
 * imports. open() finds the first camera on the LAN, builds the screen with its connection and the
 * extras the settings screen passes, and waits for imageInfo. The test flips the mirror, waits for
 * the Saved toast, destroys the screen, and opens a new one to see the change kept.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.Player.web.response.DevItemInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import device.DeviceClient;

@RunWith(RobolectricTestRunner.class)
public class Prc0912AcDevImageControlTest {

    /** Opens the screen for the camera found on the LAN, with the extras the camera settings screen gives it. */
    private ActivityController<Prc0912AcDevImageControl> open() throws Exception {
        // getJSONObject(0) throws if no device answered the LAN search.
        String umid = new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(0).getString("sDevId");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Prc0912AcDevImageControl.class);
        it.putExtra("currentId", DevItemInfo.toConnectParams(umid, "u1", "p", 1, 1, 1, 2, 0, "pk"));
        it.putExtra("reversion", 0);
        it.putExtra("dev_ch_no", 0);
        it.putExtra("deviceName", "Front door");
        ActivityController<Prc0912AcDevImageControl> c = Robolectric.buildActivity(Prc0912AcDevImageControl.class, it).setup();
        waitFor(() -> c.get().imageInfo != null);
        return c;
    }

    /**
     * Polls done up to 300 times; each round runs pending main-looper tasks and then sleeps 10 ms.
     * A condition that never holds therefore fails after at least 3 seconds of sleep. The sleep
     * gives background threads time to post work to the looper. The final idle and the assert run
     * even when the loop ends early, and the assert fails with "timed out" if done is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void showsTheCameraSettingsAndKeepsAFlippedMirror() throws Exception {
        ActivityController<Prc0912AcDevImageControl> c = open();
        Prc0912AcDevImageControl a = c.get();
        assertEquals(View.VISIBLE, a.flipLayout.getVisibility());
        assertEquals(View.GONE, a.inversionLayout.getVisibility());
        assertTrue(a.antiFlickerSwitch.isChecked());
        assertFalse(a.mirrorFlipSwitch.isChecked());
        assertFalse(a.pictureFlipSwitch.isChecked());

        a.mirrorFlipSwitch.performClick();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // The first controller goes through pause, stop and destroy before the reopen, so the
        // checks below run against a fresh screen only.
        c.pause().stop().destroy();

        Prc0912AcDevImageControl again = open().get();
        assertTrue(again.mirrorFlipSwitch.isChecked());
        assertTrue(again.antiFlickerSwitch.isChecked());
        assertFalse(again.pictureFlipSwitch.isChecked());
    }
}
