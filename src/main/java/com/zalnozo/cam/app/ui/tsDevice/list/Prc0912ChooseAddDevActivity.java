/*
 * Runs the BLE device search screen. Each time the screen starts, it clears the list, checks that
 * location services are on, then walks a chain of runtime permission checks that ends in
 * startScan. startScan asks for Bluetooth to be turned on if it is off; otherwise it starts a
 * ViseBle scan with the shared scanCallback. That callback appends found devices to the shared
 * adapter and, when the scan finishes or times out, hides the progress bar and shows the retry
 * button. Tapping a row's pair button opens BLE setup for that device, and the other buttons route
 * to other add-device screens.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bluetooth.BluetoothUtil;
import util.Logger;
import permission.PermissionCallback;
import bleconnect.BleConnector;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.model.BluetoothLeDeviceStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.ble.Prc0912BLESet1Activity;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912DevPrepareActivity;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.List;

@SuppressLint("MissingPermission")
public class Prc0912ChooseAddDevActivity extends Prc0912WithBackActivity {

    /**
     * These four views are assigned by the matching _ViewBinding class and must be set before
     * initView or any scan callback uses them.
     */
    public RecyclerView recyclerView;
    public Button btnResearch;
    public ProgressBar progressBar;
    public TextView statusText;
    /**
     * All three checkPermissions calls in this class share this request code.
     */
    public final static int REQUEST_CODE = 1000;
    /**
     * Holds the found devices: onStart, btn_research and startScan empty it, and onDeviceFound
     * appends to it.
     */
    public DevNameAdapter adapter;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, Prc0912ChooseAddDevActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_choose_add_dev;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The list gets a layout manager before the adapter is bound, so rows can be laid out.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DevNameAdapter();
        adapter.bindToRecyclerView(recyclerView);

        // Fires only for child views registered in DevNameAdapter.convert, which is the pair
        // button. The lambda's adapter parameter shadows the field, so the field is reached
        // through this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            BluetoothLeDevice item = this.adapter
                    .getData().get(position);
            Prc0912BLESet1Activity.start(getActivity(), item);
        });


    }

    /**
     * One shared instance is passed to ViseBle, so onPause can stop the same scan that startScan
     * or btn_research began.
     */
    public ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(BluetoothLeDeviceStore scanResult) {
            Logger.log("scan finish " + scanResult);
            btnResearch.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // An empty list selects ble_search1, otherwise ble_search2, so the status reflects
            // whether anything was found.
            if (adapter.getData().size() == 0) {
                statusText.setText(R.string.ble_search1);
            } else {
                statusText.setText(R.string.ble_search2);
            }
        }

        @Override
        public void onScanTimeout() {
            Logger.log("scan timeout");
            if (adapter.getData().size() == 0) {
                statusText.setText(R.string.ble_search1);
            } else {
                statusText.setText(R.string.ble_search2);
            }
            progressBar.setVisibility(View.GONE);
            btnResearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            new StringBuilder().append(":").append(bluetoothLeDevice.getDevice().getName());
            // Appends every reported device in arrival order; the list is not checked for an entry
            // already present.
            adapter.addData(bluetoothLeDevice);
        }
    });

    /**
     * Retry handler for the search button. It restarts the scan directly, without the
     * Bluetooth-state check that startScan makes or the permission checks that onStart makes.
     */
    public void btn_research(View view) {
        if (view.getId() == R.id.btn_research) {
            statusText.setText(R.string.ble_search);
            progressBar.setVisibility(View.VISIBLE);
            btnResearch.setVisibility(View.GONE);
            // The backing list is cleared and then the view is notified, so old rows vanish before
            // new results arrive.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            ViseBle.getInstance().startScan(scanCallback);

        }
    }


    /**
     * Second step on API 31 and later: after BLUETOOTH_SCAN is granted, this checks
     * BLUETOOTH_CONNECT. Both a true result and the granted callback lead to startScan, while
     * denial leaves the screen idle.
     */
    public void requestBlePermission() {

        if (checkPermissions(R.string.permissionss__ble_scan3, REQUEST_CODE, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                startScanAfterPermission(Prc0912ChooseAddDevActivity.this);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {

            }

            @Override
            public void onPermissionsComplete() {

            }

            @Override
            public void onPermissionsRationale(int requestCode, List<String> perms) {

            }
        }, Manifest.permission.BLUETOOTH_CONNECT)) {
            startScan();
        }

    }

    @Override
    public void onPause() {
        // Stops the search as the screen loses the foreground; a fresh search begins in onStart
        // when it is shown again.
        ViseBle.getInstance().stopScan(scanCallback);
        super.onPause();
    }

    @Override
    public void onStart() {
        // Every time the screen becomes visible, the list is emptied and the whole location,
        // permission and Bluetooth sequence runs again, for example after returning from the
        // location settings opened below.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        // Location is checked first on every API level; if it is off, only the settings dialog
        // appears and no scan starts.
        if (isLocationEnabled(this)) {
            // From API 31 (S) the chain is BLUETOOTH_SCAN, then BLUETOOTH_CONNECT, then startScan.
            // Older levels need fine and coarse location before startScan.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                if (checkPermissions(R.string.permissionss__ble_scan, REQUEST_CODE, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        requestBlePermission();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {

                    }

                    @Override
                    public void onPermissionsComplete() {

                    }

                    @Override
                    public void onPermissionsRationale(int requestCode, List<String> perms) {

                    }
                }, Manifest.permission.BLUETOOTH_SCAN)) {
                    requestBlePermission();
                }
            } else {

                if (checkPermissions(R.string.permissionss__ble_scan1, REQUEST_CODE, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        startScanAfterPermission(Prc0912ChooseAddDevActivity.this);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {

                    }

                    @Override
                    public void onPermissionsComplete() {

                    }

                    @Override
                    public void onPermissionsRationale(int requestCode, List<String> perms) {

                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    startScan();
                }
            }
        } else {
            //定位服务未打开, 弹出对话框去打开定位服务
            new AlertDialog.Builder(Prc0912ChooseAddDevActivity.this)
                    .setMessage(R.string.permissionss__ble)
                    .setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // 系统定位service
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).setNegativeButton(R.string.prc0912_cancel, null).show();

        }
        super.onStart();
    }

    /**
     * Static bridge that the granted callbacks use to reach this activity's startScan.
     */
    public static void startScanAfterPermission(Prc0912ChooseAddDevActivity activity) {
        activity.startScan();
    }

    /**
     * Final step of every permission path. When Bluetooth is off, it only asks to enable it
     * (request code 0x1) and returns without scanning.
     */
    public final void startScan() {
        if (!BluetoothUtil.isEnabled(this)) {
            // Bluetooth is disabled
            BluetoothUtil.requestEnable(this, 0x1);
        } else {
            BluetoothUtil.isEnabled(this);

            // Calls BleConnector.release before a new search. The views then switch to the
            // searching state, which scanCallback reverses on finish or timeout.
            BleConnector.getInstance().release(this);
            statusText.setText(R.string.ble_search);
            progressBar.setVisibility(View.VISIBLE);
            btnResearch.setVisibility(View.GONE);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            ViseBle.getInstance().startScan(scanCallback);
        }
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled; a null context
     * or no LocationManager gives false.
     */
    public static boolean isLocationEnabled(Context ctx) {
        if (ctx != null) {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            if (lm != null) {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            return gps_enabled || network_enabled;
        }
        return false;
    }

    /**
     * Renders each BluetoothLeDevice as an item_blue_dev row.
     */
    public static class DevNameAdapter extends BaseQuickAdapter<BluetoothLeDevice, BaseViewHolder> {

        public DevNameAdapter() {
            super(R.layout.item_blue_dev);
        }

        @Override
        public void convert(BaseViewHolder helper, BluetoothLeDevice item) {
            helper.setText(R.id.tv_dev_name, item.getName());
            // Registering the pair button routes its taps to the item-child listener set in
            // initView.
            helper.addOnClickListener(R.id.btn_pair);
        }
    }

    /**
     * Routes the add-device buttons by view ID, each with a fixed type number. Cloud (1) and
     * outdoor (4) open the WiFi-or-line chooser, 4G (2) and double-screen (7) open the preparation
     * screen with no other data, and NVR (3) opens the add-device screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_add_NVR_dev:
                Prc0912AddDeviceActivity.start(getActivity(), 3);
                break;
            case R.id.prc0912_add_cloud_dev:
                Prc0912ChooseAddWifiOrLineDevActivity.start(getActivity(), 1);
                break;
            case R.id.prc0912_add_outdoor_dev:
                Prc0912ChooseAddWifiOrLineDevActivity.start(getActivity(), 4);
                break;
            case R.id.prc0912_add_4g_dev:
                Prc0912DevPrepareActivity.start(getActivity(), null, null, null, 2);
                break;
            case R.id.prc0912_add_double_screen_dev:
                Prc0912DevPrepareActivity.start(getActivity(), null, null, null, 7);
                break;
        }
    }

    /**
     * Shows the search help layout in a dialog; its OK button closes that same dialog through
     * dismissDialog.
     */
    public void tv_search_help(View view) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_ble_search_help, null);
        AlertDialog dialogSearchHelp = new AlertDialog.Builder(this).setView(inflate).show();
        inflate.findViewById(R.id.btn_ok).setOnClickListener((v) -> {
            dismissDialog(dialogSearchHelp, v);
        });

    }

    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

}
