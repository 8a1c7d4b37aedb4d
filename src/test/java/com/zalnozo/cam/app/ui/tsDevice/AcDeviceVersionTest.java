/*
 * Checks the AcDeviceVersion screen, which shows a camera's firmware and offers an update. open()
 * builds it with connection params that DevItemInfo.toConnectParams makes for a given umid. The
 * first test uses the umid of the first device DeviceClient finds on the LAN, reads the current
 * and offered versions, and starts the update. It then reopens the screen and sees the newer
 * version reported with no update button. The second test passes an umid that matches nothing and
 * expects the screen to close with a toast.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.Prc0912AcDevImageControlTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.Player.web.response.DevItemInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import device.DeviceClient;

@RunWith(RobolectricTestRunner.class)
public class AcDeviceVersionTest {

    private AcDeviceVersion open(String umid) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AcDeviceVersion.class);
        it.putExtra("currentId", DevItemInfo.toConnectParams(umid, "u1", "p", 1, 1, 1, 2, 0, "pk"));
        return Robolectric.buildActivity(AcDeviceVersion.class, it).setup().get();
    }

    @Test
    public void showsTheOfferedFirmwareAndTheUpdateTheCameraThenReports() throws Exception {
        // searchLocalDevices returns a JSON array string. Index 0 needs at least one device to
        // have answered, otherwise getJSONObject throws.
        String umid = new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(0).getString("sDevId");
        AcDeviceVersion a = open(umid);
        waitFor(() -> a.versionValue != null);
        assertEquals("V5.2.1", a.currentVersionView.getText().toString());
        assertEquals("V5.3.0", a.newVersionView.getText().toString());
        assertEquals(View.VISIBLE, a.updateButton.getVisibility());

        // Only the showing of the dialog is checked; a new screen is then opened to read what the
        // camera reports afterwards.
        a.updateButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog started = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(started.isShowing());

        AcDeviceVersion again = open(umid);
        waitFor(() -> again.versionValue != null);
        assertEquals("V5.3.0", again.currentVersionView.getText().toString());
        assertEquals(View.GONE, again.updateButton.getVisibility());
    }

    @Test
    public void aCameraThatDoesNotAnswerClosesTheScreen() throws Exception {
        // The failure arrives after setup, so the test polls isFinishing instead of asserting at
        // once.
        AcDeviceVersion a = open("NO-SUCH-CAMERA");
        waitFor(a::isFinishing);
        assertEquals("Could not read the settings from the device", ShadowToast.getTextOfLatestToast());
    }
}
