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
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912ChooseAddDevActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Prc0912PlayNode node = (Prc0912PlayNode) list(f).getAdapter().getItem(0);
        assertEquals("Porch", node.getName());
        assertEquals(1, node.node.ucDevState);

        list(f).getOnItemLongClickListener().onItemLongClick(list(f), list(f).getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) f.getChildFragmentManager().findFragmentByTag(Prc0912FgDevListManager.class.getSimpleName());
        dialog.getView().findViewById(R.id.dialog_confirm_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AccountFixture.serverNodes().isEmpty());
        waitFor(() -> list(f).getAdapter().getCount() == 0);
    }

    @Test
    public void aCallAlarmPushedWhileTheListShowsReloadsItAndOpensTheCallPrompt() throws Exception {
        Prc0912MainHomeActivity a = withCamera();
        Prc0912FgDevListManager f = devices(a);
        waitFor(() -> list(f).getAdapter().getCount() == 1);
        Prc0912PlayNode porch = (Prc0912PlayNode) list(f).getAdapter().getItem(0);
        addRecorder();
        shadowOf(app()).clearNextStartedActivities();

        Map<String, String> data = new HashMap<>();
        data.put("DevUmid", porch.getUmid());
        data.put("CameraId", porch.getNodeId());
        data.put("CameraName", "Porch");
        data.put("AlarmEvent", String.valueOf(Prc0912AlarmMessage.EVENT_CALL));
        data.put("DevChNo", "1");
        Robolectric.buildService(FcmMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage("push", data, new RemoteMessage.Notification("Porch", "is calling")));
        shadowOf(Looper.getMainLooper()).idle();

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
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        a.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.permission_prc0912_camrea), ShadowToast.getTextOfLatestToast());
    }

    /** A two-channel recorder saved to the logged-in account. */
    static void addRecorder() {
        DevItemInfo info = new DevItemInfo();
        info.node_name = "Garden NVR";
        info.node_type = Prc0912PlayNode.TYPE_DVR;
        info.dev_id = "NVRGARDEN01";
        info.conn_mode = 2;
        info.dev_ch_num = 2;
        info.conn_params = DevItemInfo.toConnectParams("NVRGARDEN01", "admin", "admin123", 2, 1, 1, 1, 0, "pk");
        AppController.getInstance().addNode(info, null);
    }

    @Test
    public void tappingARecorderExpandsItToItsChannels() throws Exception {
        Intent home = AppFixture.launchLoggedIn("ann@example.com");
        addRecorder();
        Prc0912FgDevListManager f = devices(Prc0912MainHomeActivityTest.home(home));
        waitFor(() -> list(f).getAdapter().getCount() == 1);
        Prc0912PlayNode nvr = (Prc0912PlayNode) list(f).getAdapter().getItem(0);
        list(f).performItemClick(list(f).getChildAt(0), 0, 0);
        waitFor(() -> nvr.isExanble);
        assertEquals(2, ((com.zalnozo.cam.app.Prc0912MyApplication) app()).getChildNodes(nvr.getNodeId()).size());
    }

    /** Home, as the launcher opens it, for an account owning the camera "Porch". */
    static Prc0912MainHomeActivity withCamera() throws Exception {
        Intent home = AppFixture.launchLoggedIn("ann@example.com");
        AccountFixture.addCamera("Porch", 0);
        return Prc0912MainHomeActivityTest.home(home);
    }
}
