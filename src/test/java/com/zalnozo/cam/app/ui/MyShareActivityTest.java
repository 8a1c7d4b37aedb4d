/*
 * Shares a camera from one account to another through ShareDeviceApi, opens MyShareActivity to see
 * the share listed with the recipient's address, and cancels it through the confirmation dialog.
 * It then asks the server for the share list again to show the share is gone. The recipient is
 * registered before the owner logs in and adds the camera whose node id is shared.
 */
package com.zalnozo.cam.app.ui;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.Player.web.response.ShareDeviceBean;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiCallbacks;
import api.ShareDeviceApi;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {

    @Test
    public void listsMySharesAndCancelsOne() throws Exception {
        CloudAccounts.registerByEmail(AccountFixture.context(), "bob@example.com", "secret123");
        AccountFixture.login("ann@example.com");
        Prc0912PlayNode node = AccountFixture.addCamera("Porch", 0);
        // The callback overrides nothing; the share is read back through the screen instead of
        // through this callback.
        ShareDeviceApi.shareDevice(new ArrayList<>(Collections.singletonList(node.getNodeId())), "bob@example.com",
                new ApiCallbacks.ResultCallback<Integer, Integer>() {
                });
        MyShareActivity a = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        // The list fills after setup returns, so the test waits for the first row's view holder
        // before reading it.
        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        TextView to = a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share_to);
        assertEquals("bob@example.com", to.getText().toString());

        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cancel_share).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        List<List<ShareDeviceBean>> left = new ArrayList<>();
        // Results are collected into a list because an anonymous class can only capture an
        // effectively final local. Idling the looper after the call lets onSuccess run before the
        // list is read.
        ShareDeviceApi.queryShareList(3, new ApiCallbacks.ResultCallback<List<ShareDeviceBean>, Integer>() {
            @Override
            public void onSuccess(List<ShareDeviceBean> result) {
                left.add(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(left.get(0).isEmpty());
    }
}
