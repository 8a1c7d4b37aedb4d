/*
 * Tests AccountShareActivity, which shares a camera with another account. Before each test, one
 * account is registered, a second one logs in, and AccountFixture adds a camera named Door to it.
 * open() launches the screen for that camera through its static start(). sharedTo() asks
 * ShareDeviceApi for the camera's share list, so each test checks the stored shares as well as the
 * screen.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.Player.web.response.DevShareInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallbacks;
import api.ShareDeviceApi;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class AccountShareActivityTest {
    private Prc0912PlayNode camera;

    @Before
    public void accountWithTheCamera() throws Exception {
        // The account registered here is the one the first test shares with; the logged-in account
        // owns the camera.
        CloudAccounts.registerByEmail(AccountFixture.context(), "nina@example.com", "secret123");
        AccountFixture.login("owner@example.com");
        camera = AccountFixture.addCamera("Door", 0);
    }

    /** Opened the way the share screen opens it. */
    private AccountShareActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountShareActivity.start(host, camera);
        return Robolectric.buildActivity(AccountShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private List<DevShareInfo> sharedTo() {
        // The callback adds to a list instead of assigning a local variable, because an anonymous
        // class can only capture effectively final locals.
        List<List<DevShareInfo>> got = new ArrayList<>();
        ShareDeviceApi.getShareList(camera.getDevId(), new ApiCallbacks.ResultCallback<List<DevShareInfo>, Integer>() {
            @Override
            public void onSuccess(List<DevShareInfo> result) {
                got.add(result);
            }

            @Override
            public void onFailure(Integer error) {
            }
        });
        // Idling the main looper lets the callback run before the result is read. If onSuccess
        // never ran, got is empty and get(0) throws, which fails the test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return got.get(0);
    }

    @Test
    public void sharesTheCameraWithTheTypedAccount() throws Exception {
        AccountShareActivity a = open();
        a.accountEdit.setText("nina@example.com");
        tap(a.confirmButton);
        // A successful share finishes the screen, and the first entry of the share list then has
        // the typed account as to_userid.
        waitFor(a::isFinishing);
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        assertEquals("nina@example.com", sharedTo().get(0).to_userid);
    }

    @Test
    public void anUnknownAccountIsRefusedAndTheScreenStays() throws Exception {
        AccountShareActivity a = open();
        a.accountEdit.setText("nobody@example.com");
        tap(a.confirmButton);
        // An account that was never registered is refused by toast, the screen stays open, and the
        // camera has no shares.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This account or device does not exist", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, sharedTo().size());
    }
}
