package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.Player.web.response.DevItemInfo;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.vise.baseble.ViseBle;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.Prc0912PlayActivity;
import com.zalnozo.cam.app.ui.tsDevice.ble.Prc0912BLESet1Activity;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;
import com.zalnozo.cam.app.ui.tsDevice.list.AddAPDevActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.AddDevGuideActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912ChooseAddDevActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import device.StandInCamera;
import wifi.WifiConfigResult;

/** The camera is given the home Wi-Fi by hotspot, QR code or BLE, comes online and is saved to the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetConfigFlowTest {
    /** Runs what the last click posted (ButterKnife re-enables clicks there, for every later test). */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The app context that every helper uses; the Wi-Fi and location shadows are reached through
     * it.
     */
    private final Context context = AccountFixture.context();

    @Before
    public void loggedIn() throws Exception {
        // Each test begins with this account logged in, so saved cameras land in its server node
        // list.
        AccountFixture.login("ann@example.com");
    }

    /**
     * T is taken from the caller's variable without a check; if it differs from the intent's
     * class, the assignment throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The next screen the activity opened (runtime-permission requests skipped). */
    private static Intent next(Activity a) throws Exception {
        // Polls until a started intent that has a component is at the head of the queue.
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            // Intents with no component are removed so the intent behind them can be seen.
            if (i != null && i.getComponent() == null) shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        // Takes the intent the wait above found, which is still at the head of the queue.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The phone is on this Wi-Fi (the user joined it in the system settings). */
    private void phoneOnWifi(String ssid) {
        // The shadow WifiManager reports this SSID as the current connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Wi-Fi input screen, then the prepare screen (Next only once the device is ready): the next step's intent. */
    private Intent enterWifiAndPrepare(Intent input) throws Exception {
        Prc0912InPutWiFiActivity in = open(input);
        in.ssidInput.setText("HomeNet");
        in.passwordInput.setText("homepass1");
        in.findViewById(R.id.prc0912_bt_next).performClick();
        Prc0912DevPrepareActivity prepare = open(next(in));
        // Next stays disabled until the ready box is checked.
        assertFalse(prepare.nextButton.isEnabled());
        prepare.readyCheck.setChecked(true);
        prepare.nextButton.performClick();
        return next(prepare);
    }

    /** From the wait screen: the device comes online, is named and saved; returns the time-zone step. */
    private Intent nameAndSave(Intent wait, String name) throws Exception {
        // The wait screen's next screen is the add form, which the helper reaches once the camera
        // is online.
        AddAPDevActivity add = open(next(open(wait)));
        add.onBackPressed(); // asks first: cancel stays on the form
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(add.isFinishing());
        add.etName.setText(name);
        add.findViewById(R.id.btn_add).performClick();
        return next(add);
    }

    private void assertSaved(Intent guide, String name) throws Exception {
        // The last step after saving is the add-device guide.
        assertEquals(AddDevGuideActivity.class.getName(), guide.getComponent().getClassName());
        DevItemInfo saved = AccountFixture.serverNodes().get(0);
        assertEquals(name, saved.node_name);
        assertEquals(AccountFixture.factoryUmid(), saved.dev_id);
        // The camera's value for operation 16 holds the SSID it was given, which shows the form's
        // SSID reached the camera.
        assertEquals("HomeNet", AccountFixture.cameraValue(16).getString("CurSsid"));
    }

    @Test
    public void hotspotSetupSavesTheCameraToTheAccount() throws Exception {
        Intent apSet2 = enterWifiAndPrepare(new Intent(context, Prc0912APSet1Activity.class).putExtra("devType", 1));
        // The phone joins this network before the hotspot screen is built; that screen then starts
        // the wait step with no further input.
        phoneOnWifi("TSAP-7F3A21");
        Prc0912APSet2Activity hotspot = open(apSet2);
        Intent wait = next(hotspot);
        assertEquals(Prc0912APSetWaitActivity.class.getName(), wait.getComponent().getClassName());

        assertSaved(nameAndSave(wait, "Kitchen"), "Kitchen");
    }

    @Test
    public void qrSetupShowsTheCodeTheCameraReadsThenSavesIt() throws Exception {
        Prc0912QRSet2Activity qr = open(enterWifiAndPrepare(new Intent(context, Prc0912QRSet1Activity.class)));
        // The code image is drawn after setup, so the test waits for it.
        waitFor(() -> qr.qrCodeImage.getDrawable() != null);
        for (ErrorCorrectionLevel level : new ErrorCorrectionLevel[] {ErrorCorrectionLevel.H, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.M, ErrorCorrectionLevel.L}) {
            android.graphics.drawable.Drawable shown = qr.qrCodeImage.getDrawable();
            qr.qrCodeImage.performClick();
            // Runs the work the tap posted before the images are compared.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(level, qr.errorCorrectionLevel);
            assertNotSame(shown, qr.qrCodeImage.getDrawable());
            assertTrue(StandInCamera.scanQrCode(((BitmapDrawable) qr.qrCodeImage.getDrawable()).getBitmap()));
        }

        // This button leads on to the wait screen.
        qr.findViewById(R.id.prc0912_heard_bi_btn).performClick();
        assertSaved(nameAndSave(next(qr), "Hall"), "Hall");
    }

    @Test
    public void aCodeThatReachesTheMatrixEdgeIsTrimmedWhole() throws Exception {
        // A margin of 0 makes the code's modules reach every edge of the matrix. A width and
        // height of 0 let the writer use the code's own size, at one pixel per module.
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.EncodeHintType.class);
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 0);
        hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("{\"ssid\":\"HomeNet\"}", com.google.zxing.BarcodeFormat.QR_CODE, 0, 0, hints);
        // Trimming such a matrix must return it whole, equal module for module.
        assertEquals(code, Prc0912QRSet2Activity.trimMatrix(code));
    }

    @Test
    public void bleSetupFindsTheAdvertisingCameraAndSavesIt() throws Exception {
        // The permissions, GPS and Bluetooth are all set up before the choose screen starts its
        // scan.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Prc0912ChooseAddDevActivity choose = open(new Intent(context, Prc0912ChooseAddDevActivity.class));
        // Advancing by the full scan time lets the scan end and its results appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViseBle.SCAN_TIME_MS));
        assertEquals(context.getString(R.string.ble_search2), choose.statusText.getText().toString());
        // The row of the first device found; its pair button starts BLE setup.
        View row = choose.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ZCAM-BLE-4E05", ((android.widget.TextView) row.findViewById(R.id.tv_dev_name)).getText().toString());
        row.findViewById(R.id.btn_pair).performClick();

        Prc0912BLESet1Activity ble = open(next(choose));
        ble.ssidInput.setText("HomeNet");
        ble.passwordInput.setText("homepass1");
        ble.findViewById(R.id.prc0912_bt_next).performClick();
        // Next on the BLE form leads straight to the wait step, with no prepare screen in between.
        assertSaved(nameAndSave(next(ble), "Nursery"), "Nursery");
    }

    @Test
    public void hotspotDirectViewPlaysTheCameraWithoutAnAccount() throws Exception {
        phoneOnWifi("TSAP-7F3A21");
        // Opened directly with isWifiConnect set, with no Wi-Fi form before it.
        Prc0912APSet2Activity hotspot = open(new Intent(context, Prc0912APSet2Activity.class).putExtra("isWifiConnect", true));
        // Runs up to 100 rounds, each of 100 ms looper time and 10 ms real sleep, until a screen
        // starts. The real sleep gives work on other threads time to run.
        for (int i = 0; i < 100 && shadowOf(hotspot).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(Prc0912PlayActivity.class.getName(), shadowOf(hotspot).getNextStartedActivity().getComponent().getClassName());
        // The played camera is the only node in the app's node list, and it is named after the
        // SSID.
        Prc0912MyApplication app = (Prc0912MyApplication) context;
        assertEquals(1, app.getNodeList().size());
        assertEquals("TSAP-7F3A21", app.getNodeList().get(0).getName());
    }

    @Test
    public void anEmptyWifiNameIsRefused() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Prc0912QRSet1Activity in = open(new Intent(context, Prc0912QRSet1Activity.class));
        // A single space counts as an empty name.
        in.ssidInput.setText(" ");
        in.findViewById(R.id.prc0912_bt_next).performClick();
        assertEquals(context.getString(R.string.wifi_enter_prc0912_ssid), ShadowToast.getTextOfLatestToast());
        // No screen is started, so the form stays open.
        assertNull(shadowOf(in).getNextStartedActivity());
    }

    @Test
    public void waitingForACameraThatNeverRegisteredEndsWithRetry() throws Exception {
        Prc0912APSetWaitActivity wait = open(new Intent(context, Prc0912APSetWaitActivity.class)
                .putExtra("result", WifiConfigResult.build("HomeNet", "homepass1", "4321")));
        // One poll period past the wait limit is enough time for the timeout to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Prc0912APSetWaitActivity.WAIT_MS + Prc0912APSetWaitActivity.POLL_MS));
        assertEquals(context.getString(R.string.netconfig_wait_timeout), wait.stateText.getText().toString());
        assertEquals(View.VISIBLE, wait.retryButton.getVisibility());
        // A timeout starts no screen; only Retry is offered.
        assertNull(shadowOf(wait).getNextStartedActivity());
    }
}
