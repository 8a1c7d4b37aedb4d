/*
 * Checks the share list screen against the account server. A second account is registered, and the
 * first logs in, adds a camera and shares it with the second through ShareDeviceApi. The screen
 * must then list that share and revoke it. The revoke is checked twice: once in the adapter, and
 * once by asking the server for the camera's share list again, so a screen that only dropped the
 * row locally would fail.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import api.ApiCallbacks;
import api.ShareDeviceApi;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class ShareDevActivityTest {

    @Test
    public void listsWhoTheCameraIsSharedWithAndRevokesAShare() throws Exception {
        // The share target must exist as an account before shareDevice can name it.
        CloudAccounts.registerByEmail(AccountFixture.context(), "bob@example.com", "secret123");
        AccountFixture.login("ann@example.com");
        Prc0912PlayNode node = AccountFixture.addCamera("Porch", 0);
        // The callback overrides nothing, so the share is proven by the screen's first row
        // instead.
        ShareDeviceApi.shareDevice(new ArrayList<>(Collections.singletonList(node.getNodeId())), "bob@example.com",
                new ApiCallbacks.ResultCallback<Integer, Integer>() {
                });
        ShareDevActivity a = Robolectric.buildActivity(ShareDevActivity.class,
                new Intent(AccountFixture.context(), ShareDevActivity.class).putExtra("node", node)).setup().get();
        // The list loads asynchronously, and the wait ends once row 0 is bound.
        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("bob@example.com", ((android.widget.TextView) a.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_share_user)).getText().toString());

        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete_share).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the delete request and its result handling, both posted after the confirm.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        // A one-element array lets the anonymous callback store the result, since a local it
        // captures must be effectively final.
        java.util.List<?>[] left = new java.util.List<?>[1];
        ShareDeviceApi.getShareList(node.getDevId(), new ApiCallbacks.ResultCallback<java.util.List<com.Player.web.response.DevShareInfo>, Integer>() {
            @Override
            public void onSuccess(java.util.List<com.Player.web.response.DevShareInfo> result) {
                left[0] = result;
            }
        });
        // The callback arrives through the main looper, so it is idled before left[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left[0].isEmpty());
    }
}
