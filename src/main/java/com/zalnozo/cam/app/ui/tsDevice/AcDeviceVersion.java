/*
 * Shows a device's current and available firmware versions and lets the user request an upgrade.
 * initView reads the device id from the launching intent and starts a version check. Both the
 * check and the upgrade run through BackgroundTasks, call the device client's custom function with
 * a serialized request, and post the response back to the UI thread. The parsed check result is
 * kept in versionValue, which the upgrade request reads, so an upgrade can only be sent after a
 * check that returned a value. The view fields are filled by the matching view binding.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevVersionCheckRep;
import com.zalnozo.cam.app.json.DevVersionCheckReq;
import com.zalnozo.cam.app.json.DevVersionUpdateRep;
import com.zalnozo.cam.app.json.DevVersionUpdateReq;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import util.BackgroundTasks;

public class AcDeviceVersion extends Prc0912WithBackActivity {

    public TextView currentVersionView;
    public TextView newVersionView;
    public Button updateButton;

    public String deviceId;

    public Prc0912MyApplication app;

    public DevVersionCheckRep.ValueBean versionValue;

    @Override
    public int getLayoutId() {
        return R.layout.ac_device_version;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Set before super.initView, so it is already available to anything that call sets off.
        app = (Prc0912MyApplication) getApplicationContext();

        super.initView(savedInstanceState);

        // Null if the launching intent lacks this extra; it is passed unchanged to every device
        // call.
        deviceId = getIntent().getStringExtra("currentId");

        checkVersion();

    }

    /**
     * The loading indicator shown here is hidden again in onVersionCheckResult.
     */
    public final void checkVersion() {

        showLoading();

        BackgroundTasks.execute(this::queryVersion);

    }

    /**
     * Runs on the UI thread. A null response or a ret of -1 counts as failure and closes the
     * screen. Otherwise the JSON is parsed and versionValue is replaced, which may set it to null.
     */
    public final void onVersionCheckResult(DevResponse response) {
        hideLoading();
        if (response == null || response.ret == -1) {
            showToast(
                    R.string.prc0912_get_failed);
            finish();
        } else {
            versionValue = JSON.parseObject(response.responseJson, DevVersionCheckRep.class).getValue();
            if (versionValue != null){
                // The button is only made visible when upgrade is 1; any other value leaves its
                // visibility as the layout set it.
                if (versionValue.getUpgrade() == 1)
                    updateButton.setVisibility(View.VISIBLE);
                currentVersionView.setText(versionValue.getCur_version());
                newVersionView.setText(versionValue.getNew_version());
            }else {
                updateButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs off the UI thread because callCustomFunc waits for the device's answer. The result is
     * handed back through runOnUiThread so views are touched only on the UI thread.
     */
    public final void queryVersion() {

        DevVersionCheckReq req = new DevVersionCheckReq();

        req.setOperation(0x15);
        req.setRequest_Type(0);

        DevVersionCheckReq.ValueBean value = new DevVersionCheckReq.ValueBean();
        value.setOta_type(1);

        req.setValue(value);

        DevResponse response = app.getDeviceClient().callCustomFunc(deviceId, 0x10203, req.toBytes());

        runOnUiThread(() -> onVersionCheckResult(response));

    }

    /**
     * On success a dialog is shown whose button finishes the activity. If the parsed value is
     * null, nothing is shown and the screen stays open with the loading indicator hidden.
     */
    public final void onUpdateResult(DevResponse response){
        hideLoading();
        if (response == null || response.ret == -1) {
            showToast(getString(R.string.device_upgrade_failed));
        } else {
            if (JSON.parseObject(response.responseJson, DevVersionUpdateRep.class).getValue() != null){
                new AlertDialog.Builder(this).setMessage(R.string.device_update_tips).setPositiveButton(R.string.confirmprc0912_, new FinishDialogListener(this)).show();
            }
        }
    }

    /**
     * Copies new_version and reserved from the last check result, so versionValue must be non-null
     * when this runs; onViewClicked guards that.
     */
    public final void sendUpdateRequest() {

        DevVersionUpdateReq req = new DevVersionUpdateReq();

        req.setOperation(0x16);
        req.setRequest_Type(1);

        DevVersionUpdateReq.ValueBean value = new DevVersionUpdateReq.ValueBean();
        value.setOta_type(1);
        value.setNew_version(versionValue.getNew_version());
        value.setReserved(versionValue.getReserved());

        req.setValue(value);

        // Uses the same custom function code as the check; only the operation, request type and
        // value differ.
        DevResponse response = app.getDeviceClient().callCustomFunc(deviceId, 0x10203, req.toBytes());

        runOnUiThread(() -> onUpdateResult(response));

    }

    /**
     * Ignores the tap until a check has produced a value.
     */
    public void onViewClicked(View view) {
        if (this.versionValue == null) {
            return;
        }
        showLoading();

        BackgroundTasks.execute(this::sendUpdateRequest);

    }
}
