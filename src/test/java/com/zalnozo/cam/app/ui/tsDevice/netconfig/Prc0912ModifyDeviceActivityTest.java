/*
 * Tests the device edit screen on a camera added to a logged-in account, covering saving a new
 * name and login and deleting after a confirmation. Each test counts DevListChangedEvent posts
 * through EventBus and reads the outcome from the account server's node list. The test object
 * subscribes in setup and unsubscribes afterwards, so the count covers only this screen's posts.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import event.DevListChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class Prc0912ModifyDeviceActivityTest {
    /**
     * Incremented by onListChanged for each list-change event; each action here should post
     * exactly one.
     */
    private int listChanges;
    private Prc0912ModifyDeviceActivity screen;

    @Subscribe
    public void onListChanged(DevListChangedEvent event) {
        listChanges++;
    }

    @Before
    public void openASubStreamCamera() throws Exception {
        AccountFixture.login("ann@example.com");
        // The 1 is the dev_stream_no that the save must keep, as the first test checks.
        Prc0912PlayNode node = AccountFixture.addCamera("Porch", 1);
        // Registered after the camera is added, so only events from the screen are counted.
        EventBus.getDefault().register(this);
        screen = Robolectric.buildActivity(Prc0912ModifyDeviceActivity.class,
                new Intent(AccountFixture.context(), Prc0912ModifyDeviceActivity.class).putExtra("node", node)).setup().get();
    }

    /** Also runs what the last click posted (ButterKnife re-enables clicks there, for every later test). */
    @After
    public void stopListening() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The bus is shared across the process; a test left registered would keep receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void savesTheNameAndLoginAndKeepsTheSubStream() {
        shadowOf(Looper.getMainLooper()).idle();
        // After a layout pass the login fields have width, which shows they are displayed on this
        // screen.
        assertTrue(screen.userNameInput.getWidth() > 0 && screen.passwordInput.getWidth() > 0);
        screen.devNameInput.setText("Garage");
        screen.userNameInput.setText("keeper");
        screen.passwordInput.setText("newpass12");
        screen.findViewById(R.id.prc0912_bt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DevItemInfo saved = AccountFixture.serverNodes().get(0);
        assertEquals("Garage", saved.node_name);
        assertEquals("keeper", saved.dev_user);
        assertEquals("newpass12", saved.dev_passaword);
        // Saving the name and login keeps the stream number the camera was added with.
        assertEquals(1, saved.dev_stream_no);
        assertEquals(1, listChanges);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteRemovesTheDeviceFromTheAccount() {
        // Delete asks for confirmation first; the positive button on the next line confirms it.
        screen.findViewById(R.id.prc0912_btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The account holds no devices after the delete.
        assertTrue(AccountFixture.serverNodes().isEmpty());
        assertEquals(1, listChanges);
        assertTrue(screen.isFinishing());
    }
}
