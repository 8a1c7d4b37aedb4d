/*
 * Robolectric test for the screen that picks which accounts a device call button reaches. Before
 * each test a second account is registered, the owner logs in, adds a camera and shares it with
 * the second account through the cloud. The picker is opened from the device settings hub's call
 * row and the first entry of its dialog. The test ticks the shared account, saves, checks the user
 * list the device stored and the result intent, then opens the picker again to see the stored
 * choice ticked.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import api.ShareDeviceApi;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class AcCallUserSettingsTest {
    /**
     * The camera the owner adds in setup; each test gets a new one.
     */
    private Prc0912PlayNode camera;

    /** An account with the camera, shared to a second account. */
    @Before
    public void shareTheCamera() throws Exception {
        CloudAccounts.registerByEmail(AccountFixture.context(), "nina@example.com", "secret123");
        AccountFixture.login("owner@example.com");
        camera = AccountFixture.addCamera("Door", 0);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(camera.getNodeId());
        // The share must report success as the cloud_shared string id; success holds an Integer,
        // so the expected value is boxed too.
        assertEquals(Integer.valueOf(R.string.cloud_shared), CloudAccounts.call(o -> ShareDeviceApi.shareDevice(ids, "nina@example.com", o)).success);
    }

    /** Opened from the device settings screen's call row, for the first call button. */
    private AcCallUserSettings open(Prc0912PlayNode node) throws Exception {
        // Builds the device settings screen for the node; tapping its call row brings up a list
        // dialog.
        Prc0912DvrSetActivity hub = StandInDevice.hub(node);
        tap(hub.prc0912_ll_call);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView groups = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // performItemClick needs a row view, so one is made from the adapter for position 0, the
        // first call button.
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        AcCallUserSettings a = StandInDevice.openNext(hub, AcCallUserSettings.class).get();
        // Two rows are expected, the owner's own account and the account the camera is shared
        // with; waiting for both means the list is complete before rows are read.
        waitFor(() -> a.userNameAdapter.getData().size() == 2);
        return a;
    }

    private static RecyclerView.ViewHolder row(AcCallUserSettings a, int position) {
        return a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheAccountsAndKeepsTheOnesTheButtonCalls() throws Exception {
        AcCallUserSettings a = open(camera);
        assertEquals("My account", ((TextView) row(a, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("nina@example.com", ((TextView) row(a, 1).itemView.findViewById(R.id.tv_name)).getText().toString());
        // Ticks the shared account in row 1; the owner's row 0 stays unticked.
        tap(row(a, 1).itemView.findViewById(R.id.item_layout));
        tap(a.findViewById(R.id.btnSetUser));
        waitFor(a::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The device keeps the picked accounts as the user list of the first push_rela_group entry
        // in the value under 116.
        assertEquals("[\"nina@example.com\"]", StandInDevice.value(116, null).optJSONArray("push_rela_group")
                .optJSONObject(0).optJSONArray("user_list").toString());
        // The result intent returns the same one-account list to the caller.
        assertEquals(1, shadowOf(a).getResultIntent().getStringArrayListExtra("userList").size());

        // A new picker reads the list back from the device: row 1 ticked, row 0 not.
        AcCallUserSettings again = open(camera);
        assertTrue(((CheckBox) row(again, 1).itemView.findViewById(R.id.ckSelect)).isChecked());
        assertFalse(((CheckBox) row(again, 0).itemView.findViewById(R.id.ckSelect)).isChecked());
    }
}
