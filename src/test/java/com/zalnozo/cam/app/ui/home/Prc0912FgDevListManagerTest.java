/*
 * Tests the device-list tab, index 0 of home. withCamera and
 * aRecorderExpandsToItsChannelsWhoseHubOpensItsAlertSettings launch logged in and save devices
 * before home opens, so the first list load includes them, and waitFor polls because the list
 * loads asynchronously. The tests cover deletion through long press and confirmation, an FCM call
 * push that reloads the list and starts VideoCallNotificationActivity, the add popup and a refused
 * camera permission, the state-refresh cadence after pause and resume, and a recorder expanding to
 * channels that lead through the play screen and settings hub to alert settings.
 */
package com.zalnozo.cam.app.ui.home;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.google.firebase.messaging.RemoteMessage;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.push.tools.FcmMessageService;
import com.zalnozo.cam.app.push.tools.Prc0912AlarmMessage;
import com.zalnozo.cam.app.ui.AppFixture;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivityTest;
import com.zalnozo.cam.app.ui.VideoCallNotificationActivity;
import com.zalnozo.cam.app.ui.play.Prc0912PlayActivity;
import com.zalnozo.cam.app.ui.tsDevice.StandInDevice;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;
import com.zalnozo.cam.app.ui.tsDevice.multiAlarm.Prc0912AcAlertSettings;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912ChooseAddDevActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import device.DeviceClient;
import dialog.ConfirmDialog;
import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class Prc0912FgDevListManagerTest {

    @After
    public void close() {
        Prc0912MainHomeActivityTest.closeHome();
    }

    static Prc0912FgDevListManager devices(Prc0912MainHomeActivity a) {
        return (Prc0912FgDevListManager) Prc0912MainHomeActivityTest.tab(a, 0);
    }

    static ListView list(Prc0912FgDevListManager f) {
        return f.getView().findViewById(R.id.prc0912_lvLive);
    }

    @Test
    public void showsTheAccountsDevicesOnlineAndDeletesOne() throws Exception {
        Prc0912MainHomeActivity a = withCamera();
        Prc0912FgDevListManager f = devices(a);
        waitFor(() -> list(f).getAdapter().getCount() == 1);
        // A further 200 ms lets the state refresh mark the node online before ucDevState is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Prc0912PlayNode node = (Prc0912PlayNode) list(f).getAdapter().getItem(0);
        assertEquals("Porch", node.getName());
        assertEquals(1, node.node.ucDevState);

        // The long-click listener is called directly for row 0, which shows the delete
        // confirmation under the fragment's simple class name.
        list(f).getOnItemLongClickListener().onItemLongClick(list(f), list(f).getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) f.getChildFragmentManager().findFragmentByTag(Prc0912FgDevListManager.class.getSimpleName());
        dialog.getView().findViewById(R.id.dialog_confirm_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The account's server list is empty first, proving the delete reached the account; then
        // the list is awaited to empty.
        assertTrue(AccountFixture.serverNodes().isEmpty());
        waitFor(() -> list(f).getAdapter().getCount() == 0);
    }

    @Test
    public void aCallAlarmPushedWhileTheListShowsReloadsItAndOpensTheCallPrompt() throws Exception {
        Prc0912MainHomeActivity a = withCamera();
        Prc0912FgDevListManager f = devices(a);
        waitFor(() -> list(f).getAdapter().getCount() == 1);
        Prc0912PlayNode porch = (Prc0912PlayNode) list(f).getAdapter().getItem(0);
        // The recorder is saved only after the list has loaded, so the list can reach two rows
        // only through a reload; earlier starts are cleared so the next start comes from the push.
        addRecorder();
        shadowOf(app()).clearNextStartedActivities();

        // Push data keyed as the service reads it; the event is EVENT_CALL as a string, channel 1,
        // for Porch's UMID and node id.
        Map<String, String> data = new HashMap<>();
        data.put("DevUmid", porch.getUmid());
        data.put("CameraId", porch.getNodeId());
        data.put("CameraName", "Porch");
        data.put("AlarmEvent", String.valueOf(Prc0912AlarmMessage.EVENT_CALL));
        data.put("DevChNo", "1");
        // The service is created by Robolectric and onMessageReceived is called directly, as the
        // messaging library would call it.
        Robolectric.buildService(FcmMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage("push", data, new RemoteMessage.Notification("Porch", "is calling")));
        shadowOf(Looper.getMainLooper()).idle();

        // Two rows show the push reloaded the list and picked up the recorder.
        waitFor(() -> list(f).getAdapter().getCount() == 2);
        Intent prompt = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoCallNotificationActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(porch.getNodeId(), ((Prc0912AlarmMessage) prompt.getSerializableExtra("message")).CameraId);
    }

    @Test
    public void theAddPopupOpensTheTypeChoiceAndARefusedCameraIsExplained() throws Exception {
        Prc0912MainHomeActivity a = Prc0912MainHomeActivityTest.home("ann@example.com");
        Prc0912FgDevListManager f = devices(a);
        AppFixture.click(f.getView().findViewById(R.id.prc0912_btn_add));
        assertTrue(f.haiqoraPopupAddMode.isShowing());
        AppFixture.click(f.haiqoraPopupAddMode.getContentView().findViewById(R.id.rb_add_mode));
        assertEquals(Prc0912ChooseAddDevActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        AppFixture.click(f.getView().findViewById(R.id.prc0912_btn_add));
        AppFixture.click(f.haiqoraPopupAddMode.getContentView().findViewById(R.id.rb_add_scan));
        // Scanning without camera permission first starts the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        // The denial is fed straight into the home screen's result callback, which shows the
        // camera permission toast.
        a.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.permission_prc0912_camrea), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumedWhileAStateReplyIsOutTheListStillPollsOnceIn30Seconds() throws Exception {
        Prc0912FgDevListManager f = devices(withCamera());
        waitFor(() -> list(f).getAdapter().getCount() == 1);
        // The counting runnable is installed while the fragment is paused, so every run scheduled
        // on resume uses it.
        Prc0912MainHomeActivityTest.controller.pause();
        int[] polls = {0};
        f.prc0912refreshDevRunnable = f.new RefreshDevStateRunnable() {
            @Override
            public void run() {
                polls[0]++;
                super.run();
            }
        };
        Prc0912MainHomeActivityTest.controller.resume();
        // With AppController paused, the fragment is paused and resumed again; the delayed
        // AppController resume then lets pending work finish within the one-second idle.
        AppController.getInstance().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Prc0912MainHomeActivityTest.controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppController.getInstance().resume(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        int before = polls[0];
        // The repeated resumes must leave exactly one poll in the next 30 seconds, not one per
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(before + 1, polls[0]);
    }

    /** The recorder the LAN search finds, saved to the logged-in account by its UMID. */
    static void addRecorder() throws Exception {
        // Index 1 of the LAN search is the recorder; index 0 is the camera the log tests use.
        JSONObject found = new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(1);
        String umid = found.getString("sDevId");
        DevItemInfo info = new DevItemInfo();
        info.node_name = "Garden NVR";
        info.node_type = Prc0912PlayNode.TYPE_DVR;
        info.dev_id = umid;
        info.conn_mode = 2;
        // The channel count comes from the search result; the expansion test below expects two
        // channels.
        info.dev_ch_num = found.getInt("usChNum");
        info.conn_params = DevItemInfo.toConnectParams(umid, "admin", "nvr5520", info.dev_ch_num, 1, 1, 1, 0, "pk");
        AppController.getInstance().addNode(info, null);
    }

    @Test
    public void aRecorderExpandsToItsChannelsWhoseHubOpensItsAlertSettings() throws Exception {
        // The recorder is saved after logging in but before home opens, so the first list load
        // shows it as the only row.
        Intent start = AppFixture.launchLoggedIn("ann@example.com");
        addRecorder();
        Prc0912MainHomeActivity a = Prc0912MainHomeActivityTest.home(start);
        Prc0912FgDevListManager f = devices(a);
        waitFor(() -> list(f).getAdapter().getCount() == 1);
        Prc0912PlayNode nvr = (Prc0912PlayNode) list(f).getAdapter().getItem(0);
        list(f).performItemClick(list(f).getChildAt(0), 0, 0);
        waitFor(() -> nvr.isExpanded);
        // getView with a null convertView builds a fresh row for position 0 that reflects the
        // expanded state.
        ViewGroup channels = list(f).getAdapter().getView(0, null, list(f)).findViewById(R.id.prc0912_ll_channels);
        assertEquals(2, channels.getChildCount());
        CheckBox second = (CheckBox) channels.getChildAt(1);
        // Each channel box is labelled with the node name, CH and its number.
        assertEquals("Garden NVR CH2", second.getText().toString());

        second.performClick();
        // Live view with the second channel checked opens the play screen, whose settings button
        // opens the hub.
        AppFixture.click(f.getView().findViewById(R.id.prc0912_start_liveview));
        Prc0912PlayActivity play = StandInDevice.openNext(a, Prc0912PlayActivity.class).get();
        AppFixture.click(play.btnSetting);
        Prc0912DvrSetActivity hub = StandInDevice.openNext(play, Prc0912DvrSetActivity.class).get();
        waitFor(() -> hub.loaded);
        // For this recorder the hub hides the Wi-Fi row and shows the advanced settings row.
        assertEquals(View.GONE, hub.prc0912_ll_wifi.getVisibility());
        assertEquals(View.VISIBLE, hub.prc0912_ll_dev_advance_setting.getVisibility());
        StandInDevice.tap(hub.findViewById(R.id.prc0912_ll_common_alarm));
        Prc0912AcAlertSettings alert = StandInDevice.openNext(hub, Prc0912AcAlertSettings.class).get();
        // Alert settings load asynchronously; the sensor text is read only once alert is set.
        waitFor(() -> alert.alert != null);
        assertEquals("Human detection", alert.sensorText.getText().toString());
    }

    /** Home, as the launcher opens it, for an account owning the camera "Porch". */
    static Prc0912MainHomeActivity withCamera() throws Exception {
        Intent home = AppFixture.launchLoggedIn("ann@example.com");
        AccountFixture.addCamera("Porch", 0);
        return Prc0912MainHomeActivityTest.home(home);
    }
}
