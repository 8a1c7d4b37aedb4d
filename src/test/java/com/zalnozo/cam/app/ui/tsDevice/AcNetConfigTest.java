/*
 * Exercises AcNetConfig, which shows and edits a camera's network settings and, over Wi-Fi, lists
 * the access points from the camera's scan. start() builds the activity with the connection, the
 * isWifiConnect flag and StandInDevice.ability(); open() also waits until netConfigValue is
 * filled. The tests cover unusable replies, saving a fixed address, refusing a malformed one, and
 * joining a listed access point. The @After step clears a static client so that nothing set in one
 * test carries into the next.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.zalnozo.cam.app.Prc0912MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AcNetConfigTest {

    /** With the extras the device settings screen's network row gives it. */
    private AcNetConfig open(boolean wifi) throws Exception {
        AcNetConfig a = start(wifi);
        waitFor(() -> a.netConfigValue != null);
        return a;
    }

    private AcNetConfig start(boolean wifi) throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AcNetConfig.class);
        it.putExtra("currentId", StandInDevice.camera().getConnParams());
        it.putExtra("isWifiConnect", wifi);
        it.putExtra("devAbilityLevel", StandInDevice.ability());
        return Robolectric.buildActivity(AcNetConfig.class, it).setup().get();
    }

    @After
    public void answerAsTheCamera() {
        // deviceClient is static, so without this reset a value set during one test would still be
        // in place for the next.
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void anEmptyReplyOrAScanWithoutAListKeepsTheScreen() throws Exception {
        // Three replies are tried: an empty one, one that is not JSON, and a valid reply whose
        // Count is 0. None of them may fill the access-point list. netConfigValue is set only for
        // the reply that starts with '{', which is what the second assert computes.
        for (String reply : new String[] {"", "not json", "{\"Result\":1,\"Value\":{\"CurSsid\":\"Home\",\"Count\":0}}"}) {
            java.util.List<String> sent = StandInDevice.answerCommandsWith(reply);
            AcNetConfig a = start(true);
            StandInDevice.answered(sent, 2);
            assertTrue(a.adapter.getData().isEmpty());
            assertEquals(reply.startsWith("{"), a.netConfigValue != null);
        }
    }

    @Test
    public void showsTheAddressesAndKeepsAFixedAddress() throws Exception {
        AcNetConfig a = open(false);
        assertEquals("192.168.1.64", a.ipEdit.getText().toString());
        assertTrue(a.dhcpSwitch.isChecked());
        // While DHCP is on the address field is disabled, so the test turns DHCP off before
        // editing; that way the typed address is the one that gets saved.
        assertFalse(a.ipEdit.isEnabled());

        a.dhcpSwitch.setChecked(false);
        a.ipEdit.setText("192.168.1.80");
        a.dns1Edit.setText("9.9.9.9");
        tap(a.settingButton);
        // A successful save finishes the screen, so isFinishing is the signal that the values were
        // sent. Net_DHCP 0 then records that the switch was off.
        waitFor(a::isFinishing);
        assertEquals("192.168.1.80", StandInDevice.value(11, null).getString("Net_IPAddr"));
        assertEquals(0, StandInDevice.value(11, null).getInt("Net_DHCP"));
        assertEquals("192.168.1.80", open(false).ipEdit.getText().toString());
    }

    @Test
    public void refusesAMalformedAddress() throws Exception {
        AcNetConfig a = open(false);
        a.dhcpSwitch.setChecked(false);
        // 300 exceeds 255 in the last octet. The field shows an error, the screen stays open, and
        // the stored Net_IPAddr keeps 192.168.1.64.
        a.ipEdit.setText("192.168.1.300");
        a.dns1Edit.setText("9.9.9.9");
        tap(a.settingButton);
        assertNotNull(a.ipEdit.getError());
        assertFalse(a.isFinishing());
        assertEquals("192.168.1.64", StandInDevice.value(11, null).getString("Net_IPAddr"));
    }

    @Test
    public void joinsAnAccessPointOfTheCameraScan() throws Exception {
        AcNetConfig a = open(true);
        assertEquals(View.VISIBLE, a.wifiLayout.getVisibility());
        // The test waits for three scanned access points. A ListView creates no child rows until
        // it is measured and laid out, and getChildAt(2) needs the third row, so the measure and
        // 480x800 layout are required.
        waitFor(() -> a.adapter.getData().size() == 3);
        a.apListView.measure(0, 0);
        a.apListView.layout(0, 0, 480, 800);
        a.apListView.getChildAt(2).performClick();
        // Tapping a row opens a MaterialDialog for the password. Pressing its positive button
        // sends the join, after which a tip dialog shows and the stored CurSsid reads Guest.
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        password.getInputEditText().setText("secret12");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals("Guest", StandInDevice.value(16, null).getString("CurSsid"));
    }
}
