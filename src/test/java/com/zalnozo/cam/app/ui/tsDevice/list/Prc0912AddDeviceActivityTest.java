/*
 * Drives the add-device screen under Robolectric with a signed-in account and checks what each Add
 * tap leads to: the next screen on success, or a toast on refusal. Every test goes through add(),
 * which clears toasts, taps the button, waits for either a started activity or a toast, then reads
 * the started intent. Saved nodes are read back from AccountFixture.serverNodes(), so a refused
 * add is shown by that list staying empty. Two paths are covered: a scanned label added by umid,
 * and a camera found on the LAN added by address.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Player.web.response.DevItemInfo;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.QrInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Prc0912AddDeviceActivityTest {
    /** Runs what the last click posted (ButterKnife re-enables clicks there, for every later test). */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private final Context context = AccountFixture.context();

    @Before
    public void loggedIn() throws Exception {
        // Every test needs a signed-in account, because a successful add is stored in the server
        // node list that the assertions read.
        AccountFixture.login("ann@example.com");
    }

    private static Prc0912AddDeviceActivity open(Intent intent) {
        return Robolectric.buildActivity(Prc0912AddDeviceActivity.class, intent).setup().get();
    }

    /** Taps Add: the next screen, or null once a toast tells why not. */
    private static Intent add(Prc0912AddDeviceActivity a) throws Exception {
        // Clearing old toasts first keeps a toast from an earlier tap from ending the wait at
        // once.
        ShadowToast.reset();
        a.findViewById(R.id.prc0912_bt_add).performClick();
        // Either outcome ends the wait. Without the toast branch, a refused add would wait for a
        // screen that never opens.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity returns null when nothing was started, which is how a refusal
        // yields null. It also consumes the intent, so each tap's result is read once.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aScannedLabelIsAddedByUmidThenTheTimeZoneStepOpens() throws Exception {
        QrInfo label = new QrInfo();
        // A type 1 label carrying a umid and a login makes the screen show its umid row, which is
        // checked after opening.
        label.qrCodeType = 1;
        label.umid = AccountFixture.factoryUmid();
        label.user = "admin";
        label.pwd = "admin123";
        // The devType extra of 2 is what the saved node must later carry as conn_mode.
        Intent start = new Intent(context, Prc0912AddDeviceActivity.class).putExtra("qrInfo", label).putExtra("devType", 2);
        Prc0912AddDeviceActivity a = open(start);
        assertEquals(View.VISIBLE, a.llUmid.getVisibility());
        a.etDevName.setText("Garden");

        assertEquals(AddDevGuideActivity.class.getName(), add(a).getComponent().getClassName());
        DevItemInfo saved = AccountFixture.serverNodes().get(0);
        assertEquals("Garden", saved.node_name);
        assertEquals(label.umid, saved.dev_id);
        assertEquals(2, saved.conn_mode);
    }

    @Test
    public void anEmptyUmidAndAMalformedAddressAreRefused() throws Exception {
        // There is no qrInfo extra, so the umid field starts empty and the first tap must be
        // refused.
        Prc0912AddDeviceActivity a = open(new Intent(context, Prc0912AddDeviceActivity.class).putExtra("devType", 3));
        assertNull(add(a));
        assertEquals(context.getString(R.string.netconfig_umid_empty), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.prc0912_rb_ip_address).performClick();
        // The last octet is above 255, so the check must reject the address as malformed rather
        // than as unreachable.
        a.etIpAddress.setText("192.168.1.300");
        // Runs the click re-enable posted by the previous tap. Without it, the second Add tap
        // would be ignored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(add(a));
        assertEquals(context.getString(R.string.netconfig_ip_invalid), ShadowToast.getTextOfLatestToast());
        // Neither refusal may leave a node on the server.
        assertTrue(AccountFixture.serverNodes().isEmpty());
    }

    @Test
    public void aCameraFoundOnTheLanIsAddedByAddressOnlyWithItsLogin() throws Exception {
        Prc0912SearchLocalDevActivity search = Robolectric.buildActivity(Prc0912SearchLocalDevActivity.class,
                new Intent(context, Prc0912SearchLocalDevActivity.class).putExtra("devType", 3)).setup().get();
        // The search lists devices asynchronously, so the first row exists only once the LAN
        // camera has been found.
        waitFor(() -> search.deviceList.findViewHolderForAdapterPosition(0) != null);
        search.deviceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prc0912_btn_add_dev).performClick();
        // The row's add button starts the add screen with the found camera's address, so the
        // address row is shown and already filled in.
        Prc0912AddDeviceActivity a = open(shadowOf(search).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.llIpPort.getVisibility());
        assertEquals("192.168.1.64", a.etIpAddress.getText().toString());

        // With a wrong password the add is refused with the unreachable toast and nothing is
        // saved.
        a.etPwd.setText("wrong");
        assertNull(add(a));
        assertEquals(context.getString(R.string.netconfig_ip_unreachable), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountFixture.serverNodes().isEmpty());

        a.etPwd.setText("admin123");
        // As before, this lets the posted re-enable run so the retry tap is handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AddDevGuideActivity.class.getName(), add(a).getComponent().getClassName());
        DevItemInfo saved = AccountFixture.serverNodes().get(0);
        // An add by address saves conn_mode 0, against 2 for the umid add above. The port 5800 was
        // never typed in this test.
        assertEquals(0, saved.conn_mode);
        assertEquals("192.168.1.64", saved.ip);
        assertEquals(5800, saved.port);
    }
}
