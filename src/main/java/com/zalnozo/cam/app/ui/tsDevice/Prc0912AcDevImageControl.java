/*
 * Reads and writes one camera channel's image settings (inversion, picture flip, mirror and
 * anti-flicker) through the device client's custom-function call. initView takes the device id,
 * channel and row mode from the launching intent, then starts loadImageInfo. loadImageInfo sends a
 * request with request type 0 on a worker thread. Back on the UI thread, it stores the parsed
 * reply in imageInfo and sets the row visibility and switch states from it. Tapping any switch
 * reaches onViewClicked, which runs saveImageInfo with request type 1, built from the stored value
 * plus the current switch states, so a save depends on an earlier successful load.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912VideoImageInfo;
import com.TsSdklibs.play.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import device.DeviceClient;

public class Prc0912AcDevImageControl extends Prc0912WithBackActivity{
    public LinearLayout flipLayout;
    public LinearLayout inversionLayout;
    public SwitchCompat pictureFlipSwitch;
    public SwitchCompat mirrorFlipSwitch;
    public SwitchCompat inversionSwitch;
    public LinearLayout antiFlickerLayout;
    public SwitchCompat antiFlickerSwitch;

    public Prc0912MyApplication application;
    public String currentId;
    //dev通道号
    public int devChannel;
    // 1 shows the inversion row instead of the flip row
    public int enableInversion;
    /**
     * Reply from the last successful load; null until one arrives, and its value object is the
     * base every save starts from.
     */
    public Prc0912VideoImageInfo imageInfo;
    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_image_control;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        application = (Prc0912MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        // Missing int extras default to 0, so without "dev_ch_no" channel 0 is queried and without
        // "reversion" the flip row is shown.
        currentId = getIntent().getStringExtra("currentId");
        devChannel = getIntent().getIntExtra("dev_ch_no", 0);
        enableInversion = getIntent().getIntExtra("reversion", 0);
        loadImageInfo();
    }

    private void dismissProgressAfterLoad(){
        hideLoading();
    }


    /**
     * The loading overlay shown here is closed only by onLoadResponse, at its end.
     */
    public final void loadImageInfo(){
        showLoading("");
        new Thread(){
            @Override
            public void run() {
                // The request is built and sent only when a device id was passed in.
                if (!TextUtils.isEmpty(currentId)){
                    DeviceClient client = application.getDeviceClient();
                    Prc0912VideoImageInfo imageInfo = new Prc0912VideoImageInfo();
                    imageInfo.setOperation(13);
                    //image control
                    imageInfo.setRequest_Type(0);
                    // The read request carries only the channel, naming which channel's settings
                    // to report.
                    imageInfo.setValue(new Prc0912VideoImageInfo.ValueBean().setChannel(devChannel));
                    String inputJson = imageInfo.toString();

                    // callCustomFunc returns the reply directly, so it runs on this worker thread,
                    // and the reply is handed to the UI thread because the handler changes views.
                    DevResponse response = client.callCustomFunc(currentId, 66051,
                            inputJson.getBytes());
                    runOnUiThread(() -> onLoadResponse(response));
                }
                super.run();
            }
            public final void onLoadResponse(DevResponse response){
                // No response, or ret of -1, counts as failure and leaves every view unchanged.
                if (response == null || response.ret == -1){
                    ToastUtils.show(Prc0912AcDevImageControl.this,
                            R.string.prc0912_get_failed);
                } else {
                    // This assigns the activity field rather than a local, so later clicks and
                    // saves see the loaded settings.
                    imageInfo = JSON.parseObject(response.responseJson,
                            Prc0912VideoImageInfo.class);
                    if (imageInfo != null){
                        if (imageInfo.getResult() == 1){
                            // With reversion 1 only the inversion row is visible; any other value,
                            // such as 0, shows only the flip row.
                            if (enableInversion == 1){
                                flipLayout.setVisibility(View.GONE);
                                inversionLayout.setVisibility(View.VISIBLE);
                            } else {
                                flipLayout.setVisibility(View.VISIBLE);
                                inversionLayout.setVisibility(View.GONE);
                            }
                            // Anti-flicker 0 hides the row. A value of 1 checks the switch, and
                            // another nonzero value such as 2 leaves it unchecked.
                            if (imageInfo.getValue().getAntiFlicker() == 0){
                                antiFlickerLayout.setVisibility(View.GONE);
                            } else {
                                antiFlickerSwitch.setChecked(imageInfo.getValue().getAntiFlicker() == 1);
                            }
                            inversionSwitch.setChecked(imageInfo.getValue().getInversion() == 1);
                            pictureFlipSwitch.setChecked(imageInfo.getValue().getPictureFlip() == 1);
                            mirrorFlipSwitch.setChecked(imageInfo.getValue().getMirror() == 1);
                        } else {
                            //Failure to get configuration information
                            ToastUtils.show(Prc0912AcDevImageControl.this,
                                    R.string.prc0912_get_failed);
                        }
                    } else {
                        //Failure to get configuration information
                        ToastUtils.show(Prc0912AcDevImageControl.this,
                                R.string.prc0912_get_failed);
                    }
                }
                // Reached on every branch, so the overlay closes on success and failure alike.
                dismissProgressAfterLoad();
            }
        }.start();
    }
    private void dismissProgressAfterSave(){
        hideLoading();
    }


    public final void saveImageInfo(){
        showLoading("");
        new Thread(){
            @Override
            public void run() {
                if (!TextUtils.isEmpty(currentId)){
                    DeviceClient client = application.getDeviceClient();
                    Prc0912VideoImageInfo imageInfo = new Prc0912VideoImageInfo();
                    // Starting from the loaded value means fields not driven by a switch, such as
                    // the channel, go back to the device as it reported them.
                    imageInfo.setValue(Prc0912AcDevImageControl.this.imageInfo.getValue());
                    imageInfo.setOperation(13);
                    //image control
                    imageInfo.setRequest_Type(1);
                    imageInfo.getValue().setInversion(inversionSwitch.isChecked() ? 1 : 0);
                    imageInfo.getValue().setPictureFlip(pictureFlipSwitch.isChecked() ? 1 : 0);
                    imageInfo.getValue().setMirror(mirrorFlipSwitch.isChecked() ? 1 : 0);
                    // Anti-flicker is written only when the loaded value was nonzero, matching the
                    // row that was left visible. Checked sends 1 and unchecked sends 2; for
                    // example, loaded 2 and switch now checked sends 1.
                    if (Prc0912AcDevImageControl.this.imageInfo.getValue().getAntiFlicker() != 0){
                        imageInfo.getValue().setAntiFlicker(antiFlickerSwitch.isChecked() ? 1 : 2);
                    }
                    String inputJson = imageInfo.toString();

                    DevResponse response = client.callCustomFunc(currentId, 66051,
                            inputJson.getBytes());
                    runOnUiThread(() -> onSaveResponse(response));
                }
                super.run();
            }
            public final void onSaveResponse(DevResponse response){
                // Same failure test as the load; only a parsed reply with result 1 shows the
                // success message.
                if (response == null || response.ret == -1){
                    //配置保存失败
                    ToastUtils.show(Prc0912AcDevImageControl.this,
                            R.string.prc0912_get_failed);
                } else {
                    Prc0912VideoImageInfo imageInfo = JSON.parseObject(response.responseJson,
                            Prc0912VideoImageInfo.class);
                    if (imageInfo != null){
                        if (imageInfo.getResult() == 1){
                            //配置保存成功
                            ToastUtils.show(Prc0912AcDevImageControl.this,
                                    R.string.modify_prc0912_success);
                        } else {
                            //配置保存失败
                            ToastUtils.show(Prc0912AcDevImageControl.this,
                                    R.string.prc0912_get_failed);
                        }
                    } else {
                        //配置保存失败
                        ToastUtils.show(Prc0912AcDevImageControl.this,
                                R.string.prc0912_get_failed);
                    }
                }
                dismissProgressAfterSave();
            }
        }.start();
    }

    /**
     * Acts only after a load that returned result 1, which also keeps saveImageInfo from reading a
     * null imageInfo. Each of the four switches triggers a save of all settings, using the
     * switches' states at the time of the click.
     */
    public void onViewClicked(View view) {
        if (imageInfo != null && imageInfo.getResult() == 1){
            switch (view.getId()) {
                case R.id.prc0912_switch_anti_flicker:
                case R.id.prc0912_switch_inversion:
                case R.id.prc0912_switch_mirror_flip:
                case R.id.prc0912_switch_picture_flip:
                    saveImageInfo();
                    break;
            }
        }
    }
}
