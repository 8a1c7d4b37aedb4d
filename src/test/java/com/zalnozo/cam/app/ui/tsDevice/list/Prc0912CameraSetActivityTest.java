/*
 * Checks the camera settings screen for a camera added to a signed-in account. It must open even
 * when the device's command answers are replaced, and it must show rows for what the camera
 * reports. A rename must update the title, the server record and subscribers on the default
 * EventBus, and the advanced row must open the channel settings for the same node. The test object
 * subscribes to NodeChangedEvent, collecting into events, but registers only in the rename test.
 * Cleanup idles the looper, unregisters, and nulls the application's static deviceClient so no
 * client carries into the next test.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912ChAdvanceSettings;
import com.zalnozo.cam.app.ui.tsDevice.StandInDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import event.NodeChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class Prc0912CameraSetActivityTest {
    /**
     * Holds events in arrival order, and the rename check reads the first.
     */
    private final List<NodeChangedEvent> events = new ArrayList<>();

    @Subscribe
    public void onNodeChanged(NodeChangedEvent event) {
        events.add(event);
    }

    /** Also runs what the last click posted (ButterKnife re-enables clicks there, for every later test). */
    @After
    public void stopListening() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void aCameraThatAnswersWithAnEmptyBodyStillOpensItsSettings() throws Exception {
        AccountFixture.login("ann@example.com");
        Prc0912PlayNode node = AccountFixture.addCamera("Porch", 0);
        // Replaces what the device answers to commands with the given text. The screen then has no
        // settings to read but must still finish loading.
        StandInDevice.answerCommandsWith("");
        Prc0912CameraSetActivity a = Robolectric.buildActivity(Prc0912CameraSetActivity.class,
                new Intent(AccountFixture.context(), Prc0912CameraSetActivity.class).putExtra("node", node)).setup().get();
        // The loading dialog closing marks the end of the device query. The title must then come
        // from the node rather than from the device.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Porch", a.titleView.getText().toString());
    }

    @Test
    public void showsTheRowsTheCameraReportsRenamesOnTheServerAndOpensAdvancedWithItsChannelAndLightRows() throws Exception {
        AccountFixture.login("ann@example.com");
        Prc0912PlayNode node = AccountFixture.addCamera("Porch", 0);
        // The test registers before the screen opens so the rename event cannot be missed.
        EventBus.getDefault().register(this);
        Prc0912CameraSetActivity a = Robolectric.buildActivity(Prc0912CameraSetActivity.class,
                new Intent(AccountFixture.context(), Prc0912CameraSetActivity.class).putExtra("node", node)).setup().get();
        // The camera reports picture control and its lamp: the image and advanced rows show.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, a.imageControlLayout.getVisibility());
        assertEquals(View.VISIBLE, a.advanceSettingLayout.getVisibility());
        assertEquals("Porch", a.titleView.getText().toString());

        a.findViewById(R.id.prc0912_ll_modify_name).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Hall");
        // Confirming posts the rename work, and the following idle runs it before the title,
        // server and event checks.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Hall", a.titleView.getText().toString());
        assertEquals("Hall", AccountFixture.serverNodes().get(0).node_name);
        // The event carries the updated node, so the new name is visible to any subscriber.
        assertEquals("Hall", events.get(0).getNode().getName());

        a.findViewById(R.id.prc0912_ll_ch_advance_setting).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Prc0912ChAdvanceSettings.class.getName(), next.getComponent().getClassName());
        // The node travels in the intent as a serializable extra, and an equal node id shows it is
        // the same camera.
        assertEquals(node.getNodeId(), ((Prc0912PlayNode) next.getSerializableExtra("node")).getNodeId());
        Prc0912ChAdvanceSettings advanced = Robolectric.buildActivity(Prc0912ChAdvanceSettings.class, next).setup().get();
        assertEquals(View.VISIBLE, advanced.channelInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, advanced.channelAudioLayout.getVisibility());
        assertEquals(View.VISIBLE, advanced.lightSettingLayout.getVisibility());
        // Waits for the advanced screen's asynchronous load to assign shrinkFrame, so that work
        // finishes inside the test.
        waitFor(() -> advanced.shrinkFrame != null);
    }
}
