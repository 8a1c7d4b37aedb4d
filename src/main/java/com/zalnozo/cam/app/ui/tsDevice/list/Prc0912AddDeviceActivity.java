/*
 * Three entries set the device type and may prefill the form; the radio buttons then switch
 * between UMID mode and address mode. add checks the fields of the chosen mode and calls either
 * addByUmid or addByAddress. addByUmid registers the device with the account. addByAddress first
 * checks on a worker thread that the device answers, then stores it as a LAN device. Both paths
 * end in saved, which announces the changed device list, opens the next setup screen with the
 * connection parameters and closes this one.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Source.DevInfo;
import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.AddDeviceRequest;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.QrInfo;
import com.zalnozo.cam.app.ui.Prc0912CustomCaptureActivity;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import api.ApiCallbacks;
import api.ShareDeviceApi;
import device.DeviceClient;
import event.DevListChangedEvent;
import dialog.OptionDialog;
import util.BackgroundTasks;
import util.EncryptUtil;

/**
 * Manual add of a recorder or camera: by its UMID through the cloud (P2P), or by its LAN address
 * and port with the device login, which must answer first. Filled in from a LAN search result,
 * a scanned device label, or left empty. Saved to the account, then the time-zone step.
 */
public class Prc0912AddDeviceActivity extends Prc0912WithBackActivity {
    /**
     * Port filled in when the caller gives none.
     */
    public static final int DEFAULT_PORT = 5800;
    public static final String DEFAULT_USER = "admin";
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    public EditText etDevName;
    public View rgConnectMode;
    public RadioButton p2pRadioButton;
    public RadioButton ipAddressRadioButton;
    public EditText etUmid;
    public LinearLayout llUmid;
    public EditText etIpAddress;
    public EditText etPort;
    public LinearLayout llIpPort;
    public EditText etUname;
    public EditText etPwd;
    public TextView tvStream;
    public TextView defaultPasswordText;
    public ImageView scanButton;
    public Button localSearchButton;
    public RecyclerView recyclerView;
    public RelativeLayout ipTips;

    /**
     * Device type from the caller, 3 when none is given; it is sent with the account request and
     * stored on the LAN entry.
     */
    public int devType;
    /**
     * Channel count, at least 1; for address adds it also decides between the recorder and camera
     * node types.
     */
    public int channelNum;
    /**
     * The stream dialog's item index, 0 for main and 1 for sub; only the address add uses it.
     */
    public int streamNo;
    /**
     * Built on first use and reused after that.
     */
    public OptionDialog streamDialog;

    public static void start(Context context, int devType) {
        context.startActivity(new Intent(context, Prc0912AddDeviceActivity.class).putExtra("devType", devType));
    }

    public static void startManualAdd(Context context, String umid, int devType) {
        context.startActivity(new Intent(context, Prc0912AddDeviceActivity.class)
                .putExtra(Prc0912SearchLocalDevActivity.UMID_EXTRA, umid).putExtra("devType", devType));
    }

    /** A scanned device label (qrCodeType 1). */
    public static void startFromQrInfo(Context context, QrInfo qrInfo) {
        // A label without a device type is added as type 2.
        context.startActivity(new Intent(context, Prc0912AddDeviceActivity.class)
                .putExtra("qrInfo", qrInfo).putExtra("devType", qrInfo.devType == 0 ? 2 : qrInfo.devType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_prc0912activity_add_device;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        devType = intent.getIntExtra("devType", 3);
        // A missing or non-positive channel count becomes 1, so 0 gives 1.
        channelNum = Math.max(1, intent.getIntExtra(Prc0912SearchLocalDevActivity.DEV_CH_NUM_EXTRA, 1));
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        String umid = intent.getStringExtra(Prc0912SearchLocalDevActivity.UMID_EXTRA);
        String ip = intent.getStringExtra(Prc0912SearchLocalDevActivity.DEV_IP_EXTRA);
        etDevName.setText(intent.getStringExtra(Prc0912SearchLocalDevActivity.DEV_NAME_EXTRA));
        etUmid.setText(umid);
        etIpAddress.setText(ip);
        etPort.setText(String.valueOf(intent.getIntExtra(Prc0912SearchLocalDevActivity.DEV_PORT_EXTRA, DEFAULT_PORT)));
        etUname.setText(DEFAULT_USER);
        // Label values override the search extras only where the label fields are non-empty.
        QrInfo qrInfo = (QrInfo) intent.getSerializableExtra("qrInfo");
        if (qrInfo != null) fillFromLabel(qrInfo);
        defaultPasswordText.setText(R.string.netconfig_default_login);
        // A device found on the LAN is added by its address; otherwise by UMID.
        showMode(TextUtils.isEmpty(ip));

        List<String> rooms = Arrays.asList(getResources().getStringArray(R.array.room));
        RoomAdapter adapter = new RoomAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.bindToRecyclerView(recyclerView);
        // Room names from the room array are shown four per row; tapping one copies it into the
        // name field.
        adapter.replaceData(rooms);
        adapter.setOnItemClickListener((a, v, position) -> etDevName.setText(adapter.getData().get(position)));

        // Starts on the main stream, which matches streamNo 0.
        tvStream.setText(R.string.prc0912_maintype);
        tvStream.setOnClickListener(v -> chooseStream());
    }

    private void fillFromLabel(QrInfo qrInfo) {
        // Empty label fields keep whatever the form already holds.
        if (!TextUtils.isEmpty(qrInfo.umid)) etUmid.setText(qrInfo.umid);
        if (!TextUtils.isEmpty(qrInfo.user)) etUname.setText(qrInfo.user);
        if (!TextUtils.isEmpty(qrInfo.pwd)) etPwd.setText(qrInfo.pwd);
    }

    /** P2P shows the UMID row; IP mode the address, port and its tips. */
    public void showMode(boolean p2p) {
        p2pRadioButton.setChecked(p2p);
        ipAddressRadioButton.setChecked(!p2p);
        llUmid.setVisibility(p2p ? View.VISIBLE : View.GONE);
        llIpPort.setVisibility(p2p ? View.GONE : View.VISIBLE);
        ipTips.setVisibility(p2p ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.prc0912_rb_p2p) {
            showMode(true);
        } else if (id == R.id.prc0912_rb_ip_address) {
            showMode(false);
        } else if (id == R.id.prc0912_bt_scan) {
            // The scan result comes back through onActivityResult and IntentIntegrator.
            Prc0912CustomCaptureActivity.scanLabel(this, 10, false);
        } else if (id == R.id.prc0912_bt_local_search) {
            // The search opens a new add screen with the device it found.
            Prc0912SearchLocalDevActivity.start(this, devType);
            finish();
        } else if (id == R.id.prc0912_bt_add) {
            add();
        }
    }

    /** A label holds a QrInfo (qrCodeType 1) or the bare UMID. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Results that are not from the scanner, and empty scans, are ignored.
        if (result == null || TextUtils.isEmpty(result.getContents())) return;
        String text = result.getContents().trim();
        try {
            QrInfo info = JSON.parseObject(text, QrInfo.class);
            // JSON that parses but is not qrCodeType 1 fills nothing, and text that fails to parse
            // is taken whole as the UMID; in both cases the form then switches to UMID mode.
            if (info != null && info.qrCodeType == 1) fillFromLabel(info);
        } catch (JSONException e) {
            etUmid.setText(text);
        }
        showMode(true);
    }

    private void chooseStream() {
        if (streamDialog == null) {
            streamDialog = new OptionDialog.Builder().setCancelable(false).setTitle(getString(R.string.prc0912_streamtype1))
                    .setItems(new String[]{getString(R.string.prc0912_maintype), getString(R.string.prc0912_subtype)}).build();
            streamDialog.setListener(new OptionDialog.Listener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onItemSelected(int index, String entry) {
                    streamNo = index;
                    tvStream.setText(entry);
                }
            });
        }
        // Preselects the entry that matches the current label, so reopening the dialog shows the
        // current choice.
        streamDialog.setSelectedItem(tvStream.getText().toString());
        streamDialog.show(getSupportFragmentManager(), TAG);
    }

    public void add() {
        String user = etUname.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        // P2P mode needs only a UMID. Address mode checks the address before the port and shows
        // one message, for the first problem found.
        if (p2pRadioButton.isChecked()) {
            String umid = etUmid.getText().toString().trim();
            if (umid.isEmpty()) {
                showToast(R.string.netconfig_umid_empty);
                return;
            }
            addByUmid(name(umid), umid, user, pwd);
            return;
        }
        String ip = etIpAddress.getText().toString().trim();
        int port = parsePort(etPort.getText().toString().trim());
        if (!IPV4.matcher(ip).matches()) {
            showToast(R.string.netconfig_ip_invalid);
        } else if (port <= 0) {
            showToast(R.string.netconfig_port_invalid);
        } else {
            // The UMID field is passed in address mode too; addByAddress uses address:port as the
            // ID when it is empty.
            addByAddress(name(ip), etUmid.getText().toString().trim(), ip, port, user, pwd);
        }
    }

    private String name(String fallback) {
        String name = etDevName.getText().toString().trim();
        // An empty name falls back to the UMID or the address, both checked non-empty before this
        // call, so no device is added without a name.
        return name.isEmpty() ? fallback : name;
    }

    private static int parsePort(String text) {
        try {
            int port = Integer.parseInt(text);
            // Only 1 to 65535 counts as a port; "0", "70000" and "abc" all give -1, which add
            // rejects.
            return port > 0 && port <= 65535 ? port : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void addByUmid(String name, String umid, String user, String pwd) {
        showLoading();
        AddDeviceRequest request = new AddDeviceRequest();
        // The password is encrypted with EncryptUtil before it goes into the request.
        request.setBaseInfo(name, user, EncryptUtil.encrypt(pwd, EncryptUtil.KEY), umid, channelNum, channelNum, 1);
        request.setPk("");
        request.setDevType(devType);
        request.setModifyPwd(1);
        ShareDeviceApi.addDevice(this, request, new ApiCallbacks.ResultCallback<ApiCallbacks.Result, Integer>() {
            @Override
            public void onSuccess(ApiCallbacks.Result result) {
                // On success the connection parameters are rebuilt from the request's own fields
                // and passed on with the result code as the message.
                saved(result.code, DevItemInfo.toConnectParams(request.getUid(), request.getUserId(), request.getPassword(),
                        request.getChannelNum(), request.getStreamChannels(), request.getDevType(), request.getModifyPwd(),
                        request.getAggregate(), request.getPk()));
            }

            @Override
            public void onFailure(Integer error) {
                // Loading is hidden here on failure, and in saved on success.
                hideLoading();
                showToast(error);
            }
        });
    }

    /** The device must answer at the address with this login before it is saved. */
    private void addByAddress(String name, String umid, String ip, int port, String user, String pwd) {
        showLoading();
        // Reached by address alone (as the hotspot connection), so the device checks the login.
        String params = DevItemInfo.toConnectParams(1009, "", ip, port, user, pwd, streamNo, 0, 0);
        // The same params string is used for the reachability check, stored as conn_params and
        // passed on to the next screen.
        BackgroundTasks.execute(() -> {
            // A fresh client tries to read the device info; 0 means the device answered with this
            // login.
            int res = new DeviceClient().getDevInfo(params, new DevInfo());
            runOnUiThread(() -> {
                if (res != 0) {
                    hideLoading();
                    showToast(R.string.netconfig_ip_unreachable);
                    return;
                }
                DevItemInfo info = new DevItemInfo();
                info.node_name = name;
                info.dev_id = umid.isEmpty() ? ip + ":" + port : umid;
                info.dev_type = devType;
                info.dev_ch_num = channelNum;
                // A device with more than one channel is stored as a recorder node, and one with a
                // single channel as a camera.
                info.node_type = channelNum > 1 ? Prc0912PlayNode.TYPE_DVR : Prc0912PlayNode.TYPE_CAMERA;
                info.conn_mode = 0;
                info.ip = ip;
                info.port = port;
                info.dev_user = user;
                info.dev_passaword = pwd;
                info.dev_stream_no = streamNo;
                info.conn_params = params;
                // The save runs only after the check has passed and is called from the UI thread.
                ShareDeviceApi.addLanDevice(info, new ApiCallbacks.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer message) {
                        saved(message, params);
                    }

                    @Override
                    public void onFailure(Integer error) {
                        hideLoading();
                        showToast(error);
                    }
                });
            });
        });
    }

    private void saved(int message, String connParams) {
        hideLoading();
        showToast(message);
        // Posted so that screens showing the device list can reload it.
        EventBus.getDefault().post(new DevListChangedEvent());
        // The next screen gets the connection parameters; finishing here means back does not
        // return to the filled form.
        AddDevGuideActivity.launch(this, connParams);
        finish();
    }

    /** The room names offered as device names. */
    public static class RoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Each room name is one cell, shown in tv_name of item_dev_name.
         */
        public RoomAdapter() {
            super(R.layout.item_dev_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }
}
