/*
 * Lists devices found by a local network search and lets the user pick one to add, or long-press
 * one to record its log. A search runs through ShareDeviceApi on a single-thread executor and
 * reports progress and results back to the refresh spinner and the adapter. A long-press starts a
 * background thread that connects to the device by MAC address and appends its log lines to a
 * timestamped file while the volatile isTracing flag stays true. Leaving the screen with a trace
 * running clears that flag, which ends the loop, and offers to email the file.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.TsSdklibs.play.Prc0912LocalDevBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.adapter.Prc0912LocalDevAdapter;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import util.BackgroundTasks;
import utils.AppInfo;

import device.DeviceClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Prc0912SearchLocalDevActivity extends Prc0912WithBackActivity{

    /**
     * Intent extra keys under which the chosen device's id, model, IP, port and channel count are
     * passed to the add-device screen.
     */
    public static final String DEV_CH_NUM_EXTRA="DEV_CH_NUM";
    public static final String DEV_PORT_EXTRA="DEV_PORT";
    public static final String DEV_IP_EXTRA="DEV_IP";
    public static final String UMID_EXTRA="UMID";
    public static final String DEV_NAME_EXTRA="DEV_NAME";

    /**
     * Recipients of the trace-log email. The first one is also shown in the send prompt.
     */
    private static final String MY_EMAIL = "support@mail.example";
    private static final String CC_ADDRESS = "support2@mail.example";

    public RecyclerView deviceList;
    public SwipeRefreshLayout refreshLayout;

    /**
     * The executor is created in initData, passed to every search, and shut down and nulled in
     * onDestroy.
     */
    public Prc0912LocalDevAdapter localDevAdapter;
    public DeviceClient sdkClient;
    public ExecutorService executor;

    /**
     * Written from both the UI thread and the trace thread, and read on every pass of the log
     * loop, so it is volatile. It becomes true only after the device connects.
     */
    public volatile boolean isTracing = false;
    public String logFilePath;// 保存日志的文件路径
    /**
     * Set when a trace is started. It is used in the email subject and in the back-key checks.
     */
    public String selectedDevId;

    /**
     * The devType extra is later copied to the add-device screen.
     */
    public static void start(Activity activity, int devType) {
        Intent starter = new Intent(activity, Prc0912SearchLocalDevActivity.class);
        starter.putExtra("devType", devType);
        activity.startActivity(starter);
    }

    /**
     * No devType is set here, so the item-click handler falls back to its default of 3.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent startForResult = new Intent(activity, Prc0912SearchLocalDevActivity.class);
        activity.startActivityForResult(startForResult, requestCode);
    }

    @SuppressLint("IntentReset")
    private void sendLogByEmail(String selectedDevId, String path) {
        String subject = "FEEDBACK From " + getString(R.string.app_nameprc0912_) + " LocalDeviceTrace"
                + "-" + selectedDevId;
        String[] address = {MY_EMAIL, CC_ADDRESS};
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_EMAIL, address);
        Uri mUri;
        ArrayList<Uri> uris = new ArrayList<>();
        // From API 24 a content URI from the app's FileProvider, together with a read grant,
        // replaces the raw file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            mUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".FileProvider",
                    new File(path));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mUri = Uri.fromFile(new File(path));
        }
        intent.setType("*/*");
        uris.add(mUri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Please choose the Email type"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_search_local_dev;
    }

    @Override
    public void initData() {
        super.initData();
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_prc0912_colorPrimary));

        // This shared client is separate from the one the trace thread creates for itself.
        sdkClient = BackgroundTasks.getDeviceClient();
        executor = Executors.newSingleThreadExecutor();

        searchDevices();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        deviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        localDevAdapter = new Prc0912LocalDevAdapter(R.layout.lay_prc0912item_local_dev);
        localDevAdapter.bindToRecyclerView(deviceList);
        localDevAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped device's fields into the add-device intent and closes this
                // screen, so returning does not land back on the search list.
                Intent intentToShowDevice = new Intent(Prc0912SearchLocalDevActivity.this,
                        Prc0912AddDeviceActivity.class);
                intentToShowDevice.putExtra(UMID_EXTRA, localDevAdapter.getData().get(position).getsDevId());
                intentToShowDevice.putExtra(DEV_NAME_EXTRA, localDevAdapter.getData().get(position).getsDevModel());
                intentToShowDevice.putExtra(DEV_IP_EXTRA, localDevAdapter.getData().get(position).getsIpaddr_1());
                intentToShowDevice.putExtra(DEV_PORT_EXTRA, localDevAdapter.getData().get(position).getiDevPort());
                intentToShowDevice.putExtra(DEV_CH_NUM_EXTRA, localDevAdapter.getData().get(position).getUsChNum());
                intentToShowDevice.putExtra("devType", getIntent().getIntExtra("devType", 3));
                startActivity(intentToShowDevice);
                finish();
            }
        });
        localDevAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            // Remembers the device id for the email subject and back handling, starts the
            // recording thread with the device's MAC, and closes the confirmation dialog.
            public final void startTrace(final int position, DialogInterface dialogInterface, int i) {
                Prc0912LocalDevBean localDevBean = localDevAdapter.getData().get(position);
                selectedDevId = localDevBean.getsDevId();
                startLocalLogRecording(localDevBean.getsDevId(),
                        localDevBean.sAdapterMac_1);
                dialogInterface.cancel();
            }

            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only one trace at a time. While one is running, the user gets a toast instead of
                // the dialog.
                if (!isTracing) {
                    new AlertDialog.Builder(Prc0912SearchLocalDevActivity.this)
                            .setMessage(getString(R.string.trace_dev_log))
                            .setPositiveButton(R.string.confirmprc0912_, (dialog, which) -> startTrace(position, dialog, which))
                            .setNegativeButton(R.string.prc0912_cancel, null)
                            .show();
                } else {
                    showMessage(Prc0912SearchLocalDevActivity.this, "已经开启了一个设备日志跟踪");
                }
                // Returning true consumes the long-press, so it is not also handled as a normal
                // click.
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                searchDevices();
            }
        });

        try {
            // If the layout has no back button, the failed lookup is swallowed and the screen
            // keeps its default back handling.
            findViewById(R.id.prc0912_back_btn).setOnClickListener(v -> onBackClicked(v));
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is shown only when a trace is running and both the device id and log path are
     * known. Otherwise the screen just closes.
     */
    private void onBackClicked(View v) {
        if (!isTracing || TextUtils.isEmpty(selectedDevId) || TextUtils.isEmpty(logFilePath)) {
            finish();
        } else {
            showSaveLogDialog();
        }
    }

    public void showSaveLogDialog() {
        // Clearing the flag first ends the trace thread's loop, so the file is flushed and closed
        // while the user decides whether to send it.
        isTracing = false;
        new AlertDialog.Builder(this)
                .setMessage("LOG:\n" +logFilePath + "\n\n是否发送邮件到" + MY_EMAIL)
                .setPositiveButton(R.string.confirmprc0912_, (dialog, i) -> onSendLogConfirmed(dialog, i))
                .setNegativeButton(R.string.prc0912_cancel, null)
                .show();
    }

    private void onSendLogConfirmed(DialogInterface dialog, int which) {
        sendLogByEmail(selectedDevId, logFilePath);
        dialog.cancel();
    }

    private void searchDevices() {
        // Results and progress arrive through the callback. The executor must already exist, which
        // initData ensures.
        ShareDeviceApi.searchLocalDevices(getActivity(), executor, new ApiCallbacks.ResultCallback<List<Prc0912LocalDevBean>, Integer>() {
            @Override
            public void onResult(List<Prc0912LocalDevBean> devBeans) {
                // The view binding's unbind nulls refreshLayout, so a result arriving after the
                // screen is gone is dropped here.
                if (refreshLayout == null) return;

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // An empty result installs the empty-view layout instead of replacing the adapter
                // data.
                if (devBeans.size() == 0) {
                    localDevAdapter.setEmptyView(R.layout.lay_prc0912layout_empty_view);
                } else {
                    localDevAdapter.replaceData(devBeans);
                }
            }

            @Override
            public void onProgress(Integer progress) {
                updateProgress(progress);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button. It is consumed only when a
        // save-log dialog is shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!isTracing || TextUtils.isEmpty(selectedDevId) || TextUtils.isEmpty(logFilePath)) {
                    isTracing = false;
                    return super.onKeyDown(keyCode, event);
                } else {
                    showSaveLogDialog();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends a running trace; its thread closes the file and releases its
        // client.
        isTracing = false;
        // Shutdown accepts no new search tasks, but one already submitted may still finish.
        executor.shutdown();
        executor = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static helpers that take the activity explicitly. They let the trace thread and callbacks
     * reach its toast, adapter, search, progress and log path.
     */
    public static void showMessage(Prc0912SearchLocalDevActivity activity, String log){
        activity.showToast(log);
    }

    public static Prc0912LocalDevAdapter getAdapter(Prc0912SearchLocalDevActivity activity){
        return activity.localDevAdapter;
    }

    public static void refreshDevices(Prc0912SearchLocalDevActivity activity){
        activity.searchDevices();
    }

    /** Search progress in percent: the refresh spinner shows until the search is done. */
    public void updateProgress(int progress) {
        // For example, progress 40 keeps the spinner on, while 100 or more turns it off.
        if (refreshLayout != null) refreshLayout.setRefreshing(progress < 100);
    }

    public static void showProgress(Prc0912SearchLocalDevActivity activity, int progress){
        activity.updateProgress(progress);
    }

    public static String getLogFilePath(Prc0912SearchLocalDevActivity activity){
        return activity.logFilePath;
    }

    /**
     * Returns the path it stored so the caller can use it in the same expression.
     */
    public static String setLogFilePath(Prc0912SearchLocalDevActivity activity, String path){
        activity.logFilePath = path;
        return path;
    }

    /**
     * Click target for the retry and "not found" views, which are bound by this activity's view
     * binding.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_search_again) {
            // A second tap while a search is running is ignored, so searches do not overlap.
            if (refreshLayout.isRefreshing()) return;
            refreshLayout.setRefreshing(true);
            searchDevices();
        } else if (view.getId() == R.id.prc0912_tv_no_found) {
            finish();
        }
    }

    /**
     * 开启设备日志跟踪
     * @param devId 设备ID
     * @param mac 设备mac地址
     */
    public void startLocalLogRecording(final String devId, final String mac) {
        // Runs the whole trace on its own thread, so connecting, blocking reads and file writes
        // stay off the UI thread.
        new Thread() {
            @Override
            public void run() {
                // A fresh client per trace. It is initialised here and released at the end of run.
                DeviceClient sdkClient =new DeviceClient();
                sdkClient.init();

                // If the connection fails, isTracing stays false and the thread goes straight to
                // release without creating a file.
                if (sdkClient.connect(mac)){
                    isTracing = true;

                    String endLine = System.getProperty("line.separator");
                    FileOutputStream outputStream;
                    try {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                        // The file name is the device id plus a yyyy-MM-dd-HHmmss stamp, for
                        // example "<id>_<stamp>.txt" in the app log directory.
                        setLogFilePath(Prc0912SearchLocalDevActivity.this,
                                AppInfo.logDir + devId + "_" + dateFormat.format(new Date()) + ".txt");
                        outputStream = new FileOutputStream(getLogFilePath(Prc0912SearchLocalDevActivity.this));
                        String msg;
                        // The loop polls the device every 200 ms until isTracing is cleared by the
                        // save-log dialog, the back key or onDestroy.
                        while (isTracing) {
                            msg = sdkClient.readLog();
                            // Empty reads are skipped. Each non-empty message is written with the
                            // platform line separator.
                            if (!TextUtils.isEmpty(msg)) {
                                msg = msg + "";
                                outputStream.write((msg + endLine).getBytes());
                            }
                            try {
                                sleep(200L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached only when the loop ends normally. An IOException skips straight
                        // to the catch.
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the connection succeeded.
                sdkClient.release();
            }
        }.start();
    }
}
