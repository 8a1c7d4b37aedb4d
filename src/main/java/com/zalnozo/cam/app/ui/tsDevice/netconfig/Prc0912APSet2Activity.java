/*
 * Drives access-point setup for a camera. A background thread polls the phone's current Wi-Fi SSID
 * and waits until it contains the device prefix. When it does, the thread notifies ConnectHandler
 * through AppController. In hotspot mode ConnectHandler builds the default node and calls
 * requestAbilityLevel. Otherwise it calls startWifiSetup, whose background configureWifi sends the
 * SSID, password and a four-digit code to the device and reports to resultHandler. The running
 * flag and NetworkChangeBroadcast.apConfiguring decide when polling starts and stops.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import logging.AppLog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912ReqDevAbilityLevel;
import com.TsSdklibs.play.ToastUtils;
import com.TsSdklibs.utils.NetworkChangeBroadcast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.DevSetWifiReq;
import com.zalnozo.cam.app.ui.Prc0912CustomCaptureActivity;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import androidx.annotation.NonNull;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import sdk.AppController;

import permission.PermissionCallback;

import dialog.ConfirmDialog;

import api.ApiCallbacks;

import util.BackgroundTasks;

import device.DeviceClient;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import network.NetworkUtil;

import wifi.WifiConfigResult;
import wifi.WifiConnector;

public class Prc0912APSet2Activity extends Prc0912WithBackActivity {

    /**
     * These are the what codes for resultHandler. Only success and failure have cases, and any
     * other code only hides the loading view.
     */
    public static final int MSG_SUCCESS = 0;
    public static final int MSG_FAILURE = 1;
    public static final int MSG_TIMEOUT = 2;

    /**
     * This flag is volatile because the UI thread sets it in onPause and onResume while the
     * watcher thread reads it. The watcher also clears it when it finds the device network.
     */
    public volatile boolean running = true;
    public String wifiSsid;
    public String wifiPassword;
    public int devType;
    /**
     * When true, the screen is in hotspot mode. Joining the device network then leads to node
     * creation instead of sending Wi-Fi credentials.
     */
    public boolean isWifiConnect;
    /**
     * Created only after a QR scan yields an SSID. configureWifi checks it to decide whether to
     * release the process network binding.
     */
    public WifiConnector wifiConnector;

    @SuppressLint("HandlerLeak")
    public Handler connectHandler = new ConnectHandler(this);

    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
         @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every code, so the view closes on failure as well.
            hideLoading();
            switch (msg.what) {
                case MSG_SUCCESS:
                    ToastUtils.show(getActivity(), R.string.wifi_set_successprc0912_);
                    // devType is read again from the launch intent before it is forwarded, which
                    // keeps the default of 1.
                    devType = getIntent().getIntExtra("devType", 1);
                    // msg.obj is the JSON built by WifiConfigResult.build in configureWifi, which
                    // holds the SSID, password and authorization code.
                    Prc0912APSetWaitActivity.launch(getActivity(), (String) msg.obj, devType);
                    finish();
                    break;
                case MSG_FAILURE:
                    ToastUtils.show(getActivity(), R.string.wifi_set_failprc0912_);
                    break;
                default:
                    break;
            }
        }
    };

    public static void launchWifiHotspot(Context context) {
        Intent inputWifiIntent = new Intent(context,Prc0912APSet2Activity.class);
        // Only the hotspot flag is sent. wifiSsid and wifiPassword stay null, and devType falls
        // back to 1.
        inputWifiIntent.putExtra("isWifiConnect", true);
        context.startActivity(inputWifiIntent);
    }
    public static void launchWithCredentials(Context context, String wifiSsid, String wifiPwd, int deviceType) {
        Intent intent = new Intent(context,Prc0912APSet2Activity.class);
        // isWifiConnect is not set here, so parseIntent reads false and the SSID watcher leads to
        // credential sending.
        intent.putExtra("wifiSSid", wifiSsid);
        intent.putExtra("wifiPwd", wifiPwd);
        intent.putExtra("devType", deviceType);
        context.startActivity(intent);
    }

    // Entry points used by ConnectHandler and AbilityLevelCallback
    public static Activity getActivityForNodeName(Prc0912APSet2Activity activity) {
        return activity.getActivity();
    }

    public static void hideWaitDialog(Prc0912APSet2Activity activity) {
        activity.hideLoading();
    }

    public static Activity getActivityForNodeType(Prc0912APSet2Activity activity) {
        return activity.getActivity();
    }

    public static Activity getActivityForConnectFail(Prc0912APSet2Activity activity) {
        return activity.getActivity();
    }

    public static Activity getActivityForAbilityError(Prc0912APSet2Activity activity) {
        return activity.getActivity();
    }

    public static void requestNodeAbilityLevel(Prc0912APSet2Activity activity, Prc0912PlayNode node,
            ApiCallbacks.ResultCallback<DevResponse, Integer> onRequestDone) {
        activity.requestAbilityLevel(node, onRequestDone);
    }

    /**
     * Any SSID containing this text is treated as a device hotspot. The QR-scan dialog also shows
     * it to the user.
     */
    public static final String SSID_PREFIX = "TSAP";


    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_apset2;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Extras are read from getIntent() rather than from the intent argument, and the return
        // value comes from super.
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPassword = getIntent().getStringExtra("wifiPwd");
        devType = getIntent().getIntExtra("devType", 1);
        isWifiConnect = getIntent().getBooleanExtra("isWifiConnect", false);
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results carrying the scanner's request code are handled. Other
            // results need no action here.
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                String ssid = "";
                // A QR code that is not JSON, or has no "ssid" key, leaves ssid empty. The user is
                // then sent to the system Wi-Fi settings to join the network by hand.
                if (result != null && result.getContents() != null) {
                    String qrcode = result.getContents();
                    if (!TextUtils.isEmpty(qrcode)) {
                        try {
                            JSONObject resultJson = JSON.parseObject(qrcode);
                            if (resultJson.containsKey("ssid")) {
                                ssid = resultJson.getString("ssid");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(ssid)) {
                        new AlertDialog.Builder(this)
                                .setMessage(String.format(getString(R.string.qrcode_not_ssid), SSID_PREFIX))
                                .setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }
                                }).show();
                    } else {
                        // The connector is created once and then reused, but it is attached to
                        // this activity again on every scan.
                        if (wifiConnector == null) {
                            wifiConnector = new WifiConnector();
                        }
                        wifiConnector.attach(this);
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // The connection uses an empty password. Without location permission
                            // the request is made with code 1, and no connection is attempted
                            // here.
                            wifiConnector.connect(ssid, "");
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The watcher thread sees this flag after its current sleep and exits without posting
        // further UI updates.
        running = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // The flag must be set before the thread starts, or the new watcher's loop would end at
        // once.
        running = true;
        if (isWifiConnect) {
            AppLog.log("APSet2Activity", "进入WiFi热点模式");
        } else {
            AppLog.log("APSet2Activity", "进入到设置WiFi SSID和密码界面");
        }
        // While credentials are being sent, resuming does not start another watcher. configureWifi
        // clears the flag when it is done.
        if (!NetworkChangeBroadcast.apConfiguring) {
            new Thread(() -> watchWifiConnection()).start();
        }
        super.onResume();
    }


    public TextView currentWifiText;
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_bt_qrcode:
                // checkPermissions returns true when the camera permission is already held, so the
                // scan starts at once. Otherwise the callback starts it after the user grants
                // permission.
                if (checkPermissions(R.string.permissions_camera, 10, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startQrScan();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        showToast(getString(R.string.permission_prc0912_camrea));
                    }
                }, Manifest.permission.CAMERA)) {
                    startQrScan();
                }
                break;
            case R.id.prc0912_bt_set_wifi:
                // Confirming opens the system Wi-Fi settings so the user can join the device
                // network. The watcher then picks it up.
                showConfirmDialog("", getString(R.string.AP_set_tip2prc0912_), false, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });

                break;
            default:

                break;
        }
    }

    public final void requestAbilityLevel(Prc0912PlayNode node, ApiCallbacks.ResultCallback<DevResponse, Integer> onRequestDone) {
        Prc0912ReqDevAbilityLevel req = new Prc0912ReqDevAbilityLevel();
        // Operation 109 with request type 0 is the ability-level query that AbilityLevelCallback
        // parses.
        req.setOperation(109);
        req.setRequest_Type(0);
        // The reply arrives on onRequestDone, on the UI thread.
        BackgroundTasks.callCustomFuncAsync(new DeviceClient(), node.connParams, req.toBytes(), handler, onRequestDone);
    }

    public final void showCurrentWifi(String currentWifiSsid) {
        // This must run on the UI thread. The watcher posts it with runOnUiThread.
        currentWifiText.setText(getString(R.string.current_prc0912_wifi) + currentWifiSsid);
        AppLog.log("APSet2Activity", getString(R.string.current_prc0912_wifi) + currentWifiSsid);
    }



    /**
     * 轮询获取当前的WiFi连接
     */
    public final void watchWifiConnection() {
        try {
            // The loop polls every 100 ms. The second check after sleep lets a pause that happens
            // during the sleep stop the loop before it reads the SSID or posts to the UI.
            while (running) {
                Thread.sleep(100);
                if (!running) {
                    break;
                }
                String currentWifiSsid = NetworkUtil.getWifiSsid(getActivity());
                // Every 100 ms tick posts a label update, even when the SSID has not changed.
                runOnUiThread(() -> showCurrentWifi(currentWifiSsid));
                if (currentWifiSsid.contains(SSID_PREFIX)) {
                    AppLog.log("APSet2Activity", "无网络，当前连接的WiFi是" + currentWifiSsid);
                    // Only credential mode sets the configuring flag, so that onResume starts no
                    // new watcher while configureWifi runs. configureWifi clears the flag.
                    if (!isWifiConnect) {
                        NetworkChangeBroadcast.apConfiguring = true;
                    }
                    // ConnectHandler is handed over here, and running is cleared so this thread
                    // ends. Only one notice comes from each watcher.
                    AppController.getInstance().pauseAndNotify(connectHandler);
                    running = false;
                    return;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public final void configureWifi(String password){
        // This runs on a background thread from startWifiSetup. It blocks on each device call.
        try {
            DeviceClient client = new DeviceClient();
            String params = DevItemInfo.toConnectParams(1009, "", "172.20.120.1", 5800, "APTest", "admin123", 0, 0, 1);

            // 生成4位验证码
            SecureRandom random = new SecureRandom();
            // nextInt(9999) gives 0 to 9998, zero-padded to four digits. For example, 42 becomes
            // "0042".
            String authCode = String.format(Locale.ROOT, "%04d", random.nextInt(9999));

            // 构建请求对象
            DevSetWifiReq req = new DevSetWifiReq();
            DevSetWifiReq.ValueBean valueBean = new DevSetWifiReq.ValueBean(wifiSsid, password, authCode);
            req.setValue(valueBean);

            // 发送请求
            DevResponse response = client.callCustomFunc(params, 66051, req.toBytes());
            client.release();

            // Only a missing reply or ret -1 triggers the retry; any other value from the first
            // attempt is taken as delivered.
            if (response == null || response.ret == -1) {
                // The retry differs from the first attempt only in the login user name.
                params = DevItemInfo.toConnectParams(1009, "", "172.20.120.1", 5800, "admin", "admin123", 0, 0, 1);
                response = client.callCustomFunc(params, 66051, req.toBytes());
                client.release();
            }

            if (wifiConnector != null) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Passing null removes any process-wide network binding, so later traffic uses the
                // default network again. This runs only when the QR path has created a connector.
                cm.bindProcessToNetwork(null);
            }

            // AppController is resumed on both success and failure, before the result is posted.
            AppController.getInstance().resume(AppController.HOST, AppController.PORT);
            // 设置WiFi结果
            if (response != null && response.ret != -1) {
                String resultJSON = WifiConfigResult.build(wifiSsid, password, authCode);
                // arg1 is 1 and obj carries the result JSON that the success case passes to the
                // wait screen.
                resultHandler.sendMessage(Message.obtain(resultHandler, MSG_SUCCESS, 1, 0, resultJSON));
            } else {
                resultHandler.sendEmptyMessage(MSG_FAILURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the catch as well, so a thrown exception still clears the flag and lets
        // onResume start the watcher again.
        NetworkChangeBroadcast.apConfiguring = false;
    }

    public void sendConfigBytes(@NonNull String wifiEncoding) {
        // AppController stays paused while the single blocking device call runs and is resumed
        // afterward.
        AppController.getInstance().pause();

        DeviceClient client = new DeviceClient();
        String params = DevItemInfo.toConnectParams(
                1009,
                "",
                "172.20.120.1",
                5800,
                "APTest",
                "admin123",
                0, 0, 1);

        String authCode = String.format(Locale.getDefault(), "%04d", new SecureRandom().nextInt(9999));

        // The string is sent as its bytes in the platform default charset, and the reply is
        // discarded.
        client.callCustomFunc(params, 66051,
                wifiEncoding.getBytes());
        client.release();


        AppController.getInstance().resume(AppController.HOST, AppController.PORT);
    }

    public void startQrScan() {
        // The scan result returns through onActivityResult under IntentIntegrator.REQUEST_CODE. It
        // is limited to QR codes and uses camera 0.
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setCaptureActivity(Prc0912CustomCaptureActivity.class)
                .setDesiredBarcodeFormats("QR_CODE")
                .setPrompt("")
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .initiateScan();
    }

    public void startWifiSetup() {
        String ssid = wifiSsid;
        String pwd = wifiPassword;
        // An empty SSID stops the setup before any loading view is shown, so no device call is
        // made.
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.show(this, R.string.wifi_enter_prc0912_ssid);
            return;
        }
        showLoading();
        AppLog.log("APSet2Activity", "开始设置 WiFi");
        // The password is captured when this method is called. configureWifi reads wifiSsid from
        // the field when it runs.
        BackgroundTasks.execute(()->configureWifi(pwd));
    }
}
