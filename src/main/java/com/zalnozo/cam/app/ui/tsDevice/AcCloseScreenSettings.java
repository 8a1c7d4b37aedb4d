/*
 * Reads and changes a device's screen-off delay. initView takes the device connection id from the
 * intent, starts a background read of the current setting, and shows the labels from
 * close_screen_arrays. The read result is kept in settings and matched against timeOptions to
 * highlight the current choice. Tapping a row writes the matching seconds value back on a worker
 * thread through the same custom function, and a write is only tried after a read has succeeded.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.CloseScreenSettings;
import com.TsSdklibs.play.Prc0912VideoImageInfo;
import com.TsSdklibs.play.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import adapters.CloseScreenAdapter;
import device.DeviceClient;

public class AcCloseScreenSettings extends Prc0912WithBackActivity {

    public String currentId;
    public int devChannelNo;

    public Prc0912MyApplication app;
    public CloseScreenSettings settings;

    public ListView listView;
    /**
     * Seconds for each list row in label order, so index i pairs with label i. The last row sends
     * 65535.
     */
    public int[] timeOptions = {60, 2 * 60, 180, 240, 300, 65535};
    /**
     * Labels shown in the list. Only indexes below the lengths of both arrays can be highlighted
     * or written.
     */
    public String[] closeScreenLabels;
    public CloseScreenAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_close_screen_settings;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Prc0912MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        currentId = getIntent().getStringExtra("currentId");
        devChannelNo = getIntent().getIntExtra("dev_ch_no",0);

        closeScreenLabels = getResources().getStringArray(R.array.close_screen_arrays);

        // The load starts before the adapter exists. Its result is posted to the UI thread, so it
        // runs after initView has set the adapter.
        loadSettings();

        adapter = new CloseScreenAdapter(this, closeScreenLabels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onItemClick);
    }

    private void loadSettings() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(currentId)) {
                    DeviceClient prc0912DeviceClient = app.getDeviceClient();
                    CloseScreenSettings closeScreenSettings = new CloseScreenSettings();
                    // Request type 0 asks for the current value. setCloseTime sends type 1 with
                    // the same object to change it.
                    closeScreenSettings.setRequest_Type(0);
                    String inputJson = closeScreenSettings.toString();
                    DevResponse devResponse = prc0912DeviceClient.callCustomFunc(currentId, 66051, inputJson.getBytes());
                    runOnUiThread(() -> {
                        if (devResponse == null || devResponse.ret == -1) {
                            ToastUtils.show(AcCloseScreenSettings.this, R.string.prc0912_get_failed);
                        } else {
                            settings = JSON.parseObject(devResponse.responseJson, CloseScreenSettings.class);
                            // Any failure leaves settings null, and onItemClick then skips the
                            // write, so a half-read object is never sent.
                            if (settings == null || settings.getResult() != 1 || settings.getValue() == null) {
                                settings = null;
                                ToastUtils.show(AcCloseScreenSettings.this, R.string.prc0912_get_failed);
                            } else {
                                settings.getValue();
                                // For example, a device time of 180 matches index 2, so the third
                                // label is highlighted. A value not found in timeOptions leaves
                                // nothing selected and falls through to hideLoading below.
                                for (int i = 0; i < timeOptions.length; i++) {
                                    if (timeOptions[i] == settings.getValue().time) {
                                        if (i < closeScreenLabels.length) {
                                            adapter.setSelectedIndex(i);
                                            // The return ends the posted runnable early, so
                                            // hideLoading has to be called here as well.
                                            hideLoading();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        hideLoading();
                    });
                }
                super.run();
            }
        }.start();
    }

    private void setCloseTime(final int position) {
        showLoading("");
        new Thread() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(currentId)) {
                    DeviceClient prc0912DeviceClient = app.getDeviceClient();
                    // Reuses the object from the last read, so every other field the device
                    // returned is sent back unchanged and only time is replaced.
                    settings.setRequest_Type(1);
                    CloseScreenSettings.ValueBean value = settings.getValue();
                    // onItemClick checks position against timeOptions.length before this runs.
                    value.time = timeOptions[position];
                    String inputJson = settings.toString();
                    DevResponse devResponse = prc0912DeviceClient.callCustomFunc(currentId, 66051, inputJson.getBytes());
                    runOnUiThread(() -> {
                        if (devResponse == null || devResponse.ret == -1) {
                            ToastUtils.show(AcCloseScreenSettings.this, R.string.prc0912_get_failed);
                        } else {
                            // The write reply is parsed as Prc0912VideoImageInfo, and only its
                            // result field is checked, where 1 means success.
                            Prc0912VideoImageInfo reply = JSON.parseObject(devResponse.responseJson, Prc0912VideoImageInfo.class);
                            if (reply == null || reply.getResult() != 1) {
                                ToastUtils.show(AcCloseScreenSettings.this, R.string.prc0912_get_failed);
                            } else {
                                ToastUtils.show(AcCloseScreenSettings.this, R.string.modify_prc0912_success);
                            }
                        }
                        hideLoading();
                    });
                }
                super.run();
            }
        }.start();

    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight moves at once, even if settings is null or the write then fails.
        adapter.selectItem(position);
        if (settings != null && position < timeOptions.length) {
            setCloseTime(position);
        }
    }


}
