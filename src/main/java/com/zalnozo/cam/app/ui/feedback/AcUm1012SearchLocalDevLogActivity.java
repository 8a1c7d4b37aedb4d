/*
 * Searches the local network for devices, lists each one's id and address, and lets the user open
 * a live log for a device or capture its log to a file for emailing. Search runs through
 * ShareDeviceApi on a single-thread executor created in initData; its progress drives the
 * pull-to-refresh spinner and its result replaces the list. A child click records the device id,
 * opens LogViewerActivity for the show-log button and sets the result extras. The capture thread
 * shares capturing and logPath with the UI: clearing capturing ends its loop, and back offers the
 * email dialog only while a capture with a file is running.
 */
package com.zalnozo.cam.app.ui.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.TsSdklibs.play.Prc0912LocalDevBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import api.ApiCallbacks;
import api.ShareDeviceApi;
import device.DeviceClient;
import utils.AppInfo;
import util.AppUtils;
import util.BackgroundTasks;
import util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AcUm1012SearchLocalDevLogActivity extends Prc0912WithBackActivity {

    public Um1012LocalDevLogAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView devRecyclerView;
    public ExecutorService executor;
    public DeviceClient logClient;
    /**
     * Written on the UI thread and read by the capture thread's loop, hence volatile; it becomes
     * true only after a successful connect.
     */
    public volatile boolean capturing = false;
    public ImageView gifImage;
    // 选中的设备id
    public String selectedDevId;
    /**
     * Set by the capture thread when it opens the file and read on the UI thread by the back
     * handling and the dialog.
     */
    public volatile String logPath;
    /**
     * Null when the version lookup in initData throws, and then appears as "null" in the log file
     * name and the email subject.
     */
    public String versionName;


    /**
     * Keys of the result intent set on each item child click; the values come from the clicked
     * device bean.
     */
    public static final String EXTRA_UMID = "UMID";
    public static final String EXTRA_DEV_NAME = "DEV_NAME";
    public static final String EXTRA_DEV_IP = "DEV_IP";
    public static final String EXTRA_DEV_PORT = "DEV_PORT";
    public static final String EXTRA_DEV_CH_NUM = "DEV_CH_NUM";

    /**
     * The caller gets RESULT_OK with the EXTRA_ values once this screen finishes after an item
     * child click.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AcUm1012SearchLocalDevLogActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_search_local_devlog;
    }

    @Override
    public void initData() {
        // Relies on gifImage from initView and refreshLayout from the view binding being set
        // before this runs.
        super.initData();
        try {
            versionName = AppUtils.getVersionName(this);
            Logger.debug("versionName:"+versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(this).asGif().load(R.drawable.animation).into(gifImage);
        // Measuring first gives the layout a size so the spinner turned on just below can show
        // before the first layout pass.
        refreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_prc0912_colorPrimary));
        logClient = BackgroundTasks.getDeviceClient();
        // Must exist before loadLocalDevices, which hands it to the search; onDestroy shuts it
        // down and sets it to null.
        executor = Executors.newSingleThreadExecutor();
        loadLocalDevices();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        devRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created here, before initData's loadLocalDevices fills it through getAdapter.
        adapter = new Um1012LocalDevLogAdapter(R.layout.um1012_item_local_dev_log);
        adapter.bindToRecyclerView(devRecyclerView);
        gifImage = findViewById(R.id.img_gif);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the bean is the tapped row.
                Prc0912LocalDevBean devBean = AcUm1012SearchLocalDevLogActivity.this.adapter.getData().get(position);
                selectedDevId = devBean.getsDevId();
                switch (view.getId()) {
                    case R.id.id__show_log:
                        // The device id goes in as the viewer's devName and the adapter MAC as its
                        // macAddress, which is what the viewer connects with.
                        LogViewerActivity.launch(getActivity(), selectedDevId, devBean.sAdapterMac_1, devBean.sIpaddr_1);
                        break;
                    default:
                        break;
                }

                // The result is set after any child click, not only show-log, and overwrites an
                // earlier one; it reaches the caller only when this screen finishes.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_UMID, getAdapter(AcUm1012SearchLocalDevLogActivity.this).getData().get(position).getsDevId());
                intent.putExtra(EXTRA_DEV_NAME, getAdapter(AcUm1012SearchLocalDevLogActivity.this).getData().get(position).getsDevModel());
                intent.putExtra(EXTRA_DEV_IP, getAdapter(AcUm1012SearchLocalDevLogActivity.this).getData().get(position).getsIpaddr_1());
                intent.putExtra(EXTRA_DEV_PORT, getAdapter(AcUm1012SearchLocalDevLogActivity.this).getData().get(position).getiDevPort());
                intent.putExtra(EXTRA_DEV_CH_NUM, getAdapter(AcUm1012SearchLocalDevLogActivity.this).getData().get(position).getUsChNum());
                setResult(Activity.RESULT_OK, intent);
            }
        });
        refreshLayout.setOnRefreshListener(() -> refreshData(this));

        // Wrapped so that a layout without this button, where findViewById returns null, does not
        // stop initView.
        try {
            findViewById(R.id.id__back_btn).setOnClickListener(v -> {
                onBackClick(v);
            });
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void onBackClick(View view) {
        // The dialog is offered only when a capture is running, a device was picked and the log
        // file exists; otherwise the screen closes, and onDestroy ends any capture.
        if(capturing && !TextUtils.isEmpty(selectedDevId) && !TextUtils.isEmpty(logPath)){
            showSendLogDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A capture still running ends with the screen, closing its file and the device.
        capturing = false;
        executor.shutdown();
        executor = null;
    }

    // 设置好收件人和主题，让用户选择邮箱app类型
    @SuppressLint("IntentReset")
    public final void sendFeedbackEmail(String uid, String logFilePath) {
        // 邮件主题
        String subject = "FEEDBACK From " + getString(R.string.app_nameprc0912_) + " Android-" + versionName;
        String[] recipients = new String[]{"support@feedback.example", "support2@feedback.example"};
        // ACTION_SEND_MULTIPLE expects EXTRA_STREAM as a list, so the single log Uri is wrapped in
        // an ArrayList.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "feedback：");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        Uri logUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            logUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", new File(logFilePath));
            // The read grant lets the chosen mail app open the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            logUri = Uri.fromFile(new File(logFilePath));
        }
        intent.setType("text/plain");
        uris.add(logUri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, "Please choose the Email type"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so the screen stays open behind the dialog.
                if (capturing && !TextUtils.isEmpty(selectedDevId) && !TextUtils.isEmpty(logPath)) {
                    showSendLogDialog();
                    return true;
                } else {
                    // Clears the flag before default back handling closes the screen.
                    capturing = false;
                     return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void showSendLogDialog() {
        // Cleared first so the capture thread leaves its loop and flushes and closes the file; a
        // later back press then finishes the screen.
        capturing = false;
        new AlertDialog.Builder(this).setMessage("LOG:\n" + logPath + "\n\nWhether or not to send an email to support@feedback.example")
                .setPositiveButton(R.string.confirmprc0912_, (dialog, which) -> {
                    sendFeedbackEmail(selectedDevId, logPath);
                    dialog.cancel();
                })
                .setNegativeButton(R.string.prc0912_cancel, null).show();
    }

    /**
     * Connects to the device at ip on its own thread and appends each non-empty log line to a new
     * file until capturing is cleared; a failed connect writes nothing and only releases the
     * client.
     */
    public void startLogCapture(String uid, String ip) {
        new Thread() {
            @Override
            public void run() {
                DeviceClient client = new DeviceClient();
                client.init();
                if (client.connect(ip)) {
                    // Set only after a successful connect, so back handling never offers a log
                    // from a device that was not reached.
                    capturing = true;
                    FileOutputStream fos = null;
                    try {
                        String lineSeparator = java.lang.System.lineSeparator();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                        // logDir is joined with no separator, so it must end with one; the name is
                        // versionName, an underscore, a yyyy-MM-dd-HHmmss timestamp and ".txt".
                        logPath = AppInfo.logDir + versionName+"_"+ sdf.format(new Date()) + ".txt";
                        fos = new FileOutputStream(logPath);
                        // Polls every 200 ms; an interrupt is only logged and does not end the
                        // loop, only the flag does.
                        while (capturing) {
                            String log = client.readLog();
                            if (!TextUtils.isEmpty(log)) {
                                // getBytes encodes with the platform default charset.
                                fos.write((log + lineSeparator).getBytes());
                            }
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the stream when an exception skipped the close above; closing it
                        // a second time has no effect.
                        if (fos != null) try { fos.close(); } catch (IOException ignored) { }
                    }
                }
                // Runs after a failed connect as well as after the capture ends.
                client.release();
            }
        }.start();

    }

    // 刷新设备列表
    private static void refreshData(AcUm1012SearchLocalDevLogActivity activity) {
        activity.loadLocalDevices();
    }


    private static void updateProgress(AcUm1012SearchLocalDevLogActivity activity, int progress) {
        activity.showProgress(progress);
    }

    /** Search progress in percent: the refresh spinner shows until the search is done. */
    public void showProgress(int progress) {
        // For example, 40 keeps the spinner turning, and 100 or more stops it.
        if (refreshLayout != null) refreshLayout.setRefreshing(progress < 100);
    }

    private static Um1012LocalDevLogAdapter getAdapter(AcUm1012SearchLocalDevLogActivity activity) {
        return activity.adapter;
    }

    public final void loadLocalDevices() {
        ShareDeviceApi.searchLocalDevices(getActivity(), executor, new ApiCallbacks.ResultCallback<List<Prc0912LocalDevBean>, Integer>() {
            @Override
            public void onProgress(Integer progress) {
                updateProgress(AcUm1012SearchLocalDevLogActivity.this, progress);
            }

            @Override
            public void onResult(List<Prc0912LocalDevBean> localDevicesBeans) {
                // refreshLayout is null once the view binding is unbound, so a late result is
                // dropped.
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // An empty result only installs the empty view and leaves the current rows in
                // place; a non-empty one replaces every row.
                if (localDevicesBeans.size() == 0) {
                    getAdapter(AcUm1012SearchLocalDevLogActivity.this).setEmptyView(R.layout.lay_prc0912layout_empty_view);
                } else {
                    getAdapter(AcUm1012SearchLocalDevLogActivity.this)
                            .replaceData(localDevicesBeans);
                }
            }
        });
    }
}
