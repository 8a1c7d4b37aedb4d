/*
 * Lets the user read and change one device channel's audio settings: encoding mode, output volume
 * and input volume. On start it sends a read request for the channel in the background, and the
 * reply fills channelValue. The two seek bars and the mode dialog then edit channelValue in place.
 * Saving copies the channel, the mode and both volumes from channelValue into a new write request,
 * again off the UI thread, and reports the device's result in a toast. Each device call blocks a
 * background task and hands its response back through runOnUiThread, so views are touched only on
 * the UI thread.
 */
package com.zalnozo.cam.app.ui.tsDevice.extra;

import logging.AppLog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevChAudio;
import com.zalnozo.cam.app.json.Prc0912ChannelInfoReq;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import util.BackgroundTasks;

/**
 * 设置音频信息
 */
public class AcChannelAudio extends Prc0912WithBackActivity {

    public Prc0912MyApplication app;

    public TextView audioModeText;

    public TextView audioOutText;

    public AppCompatSeekBar audioOutSeekBar;

    public TextView audioInText;

    public AppCompatSeekBar audioInSeekBar;


    /**
     * Node passed in through start; it supplies the channel number and connection parameters for
     * both device calls.
     */
    public Prc0912PlayNode playNode;

    /**
     * Settings from the last read. Stays null until a reply arrives, and while it is null, saving
     * and the mode dialog do nothing.
     */
    public DevChAudio.ValueBean channelValue;

    /**
     * The node travels as a Serializable extra under the key "node", which initView reads back.
     */
    public static void start(Context context, Prc0912PlayNode node) {
        Intent intent = new Intent(context, AcChannelAudio.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_channel_audio;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Prc0912MyApplication) getApplicationContext();
        // The seek bar fields are used right after this call, so the view binding must have filled
        // them by the time it returns.
        super.initView(savedInstanceState);
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        audioOutSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioOutText.setText(String.valueOf(progress));
                // The bar can move before any reply arrives, so the value is stored only once
                // channelValue exists; the label updates either way.
                if (channelValue != null) {
                    channelValue.volume_out = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        audioInSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioInText.setText(String.valueOf(progress));
                if (channelValue != null) {
                    channelValue.volume_in = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        loadAudioSettings();
    }

    public final void loadAudioSettings() {
        // Matched by the hideLoading call that opens onAudioLoaded, which runs on every outcome of
        // the request.
        showLoading();
        BackgroundTasks.execute(this::requestAudioSettings);
    }

    /**
     * On a null response, ret of -1, result other than 1, missing value or a malformed reply, this
     * shows a toast and closes the screen.
     */
    public final void onAudioLoaded(DevResponse devResponse) {
        // Runs first so the spinner clears on every branch, including the ones that call finish.
        hideLoading();
        try {
            if (devResponse == null || devResponse.ret == -1) {
                showToast(R.string.prc0912_get_failed);
                finish();
                return;
            }

            final DevChAudio reply = JSON.parseObject(devResponse.responseJson, DevChAudio.class);
            channelValue = reply == null ? null : reply.getValue();
            if (channelValue == null || reply.getResult() != 1) {
                showToast(R.string.prc0912_get_failed);
                finish();
                return;
            }
            // When a value changes, setProgress fires the seek bar listeners, which refresh the
            // number labels and write the same volume back into channelValue.
            audioModeText.setText(DevChAudio.AudioMode.getAudioMode(getActivity(), channelValue.encode_mode));
            audioOutSeekBar.setProgress(channelValue.volume_out);
            audioInSeekBar.setProgress(channelValue.volume_in);
        } catch (JSONException ex) {
            showToast(R.string.prc0912_get_failed);
            finish();
        }
    }

    public final void requestAudioSettings() {
        // Read request: operation 133 with request type 0 for the node's channel.
        // sendAudioSettings uses request type 1 for the write.
        Prc0912ChannelInfoReq reqOp = new Prc0912ChannelInfoReq();
        reqOp.setOperation(133);
        reqOp.setRequest_Type(0);
        Prc0912ChannelInfoReq.ValueBean channelInfo = new Prc0912ChannelInfoReq.ValueBean();
        channelInfo.setChannel(playNode.getDev_ch_no());
        reqOp.setValue(channelInfo);
        // Blocks this background thread until the device answers. The result may be null, which
        // onAudioLoaded handles.
        DevResponse devResponse = app.getDeviceClient().callCustomFunc(playNode.getConnParams(), 66051, reqOp.toBytes());
        runOnUiThread(() -> onAudioLoaded(devResponse));
    }

    /**
     * items and options are parallel arrays: the label at index which is shown, and the code at
     * the same index becomes encode_mode. channelValue must be non-null here, which onViewClicked
     * checks before it opens the dialog.
     */
    public final void onEncodeModeChosen(String items[], int options[], DialogInterface dialog, int which) {
        audioModeText.setText(items[which]);
        channelValue.encode_mode = options[which];
        dialog.dismiss();
    }

    public final void onAudioSaved(DevResponse devResponse) {
        hideLoading();
        // A null response or a ret of -1 only hides the spinner. A toast appears only when a reply
        // comes back, reporting success when its result is 1.
        if (null != devResponse && devResponse.ret != -1) {
            AppLog.log("CallCustomFunc", "CallCustomFunc response:" + devResponse.responseJson);
            DevChAudio reply = JSON.parseObject(devResponse.responseJson, DevChAudio.class);
            if (null != reply && reply.getResult() == 1) {
                showToast(R.string.modify_prc0912_success);
            } else {
                showToast(R.string.modify_prc0912_failed);
            }
        }
    }

    public final void sendAudioSettings() {
        // Only channel, encode_mode and the two volumes are copied into a fresh value, so other
        // fields read from the device, such as sup_encodes, are not sent back.
        DevChAudio audioInfo = new DevChAudio();
        audioInfo.setRequest_Type(1);
        DevChAudio.ValueBean audioSetting = new DevChAudio.ValueBean();
        audioSetting.channel = playNode.dev_ch_no;
        audioSetting.encode_mode = channelValue.encode_mode;
        audioSetting.volume_in = channelValue.volume_in;
        audioSetting.volume_out = channelValue.volume_out;
        audioInfo.setValue(audioSetting);

        // The request's string form is the JSON payload. It is logged, then sent as bytes to the
        // same custom function id used for reading.
        String json = audioInfo.toString();
        AppLog.log("CallCustomFunc", "CallCustomFunc:" + json);
        DevResponse devResponse = app.getDeviceClient().callCustomFunc(playNode.getConnParams(), 66051, json.getBytes());
        runOnUiThread(() -> onAudioSaved(devResponse));
    }

    public void saveAudio() {
        // Both must exist: playNode supplies the connection, and channelValue supplies the
        // settings that sendAudioSettings copies.
        if (null != playNode && null != channelValue) {
            showLoading();
            BackgroundTasks.execute(this::sendAudioSettings);
        }
    }

    public void onViewClicked(View view) {
        // Until a read returns a list of supported encodings, both the save button and the mode
        // row do nothing.
        if (null == channelValue) {
            return;
        }
        if (null == channelValue.sup_encodes) {
            return;
        }
        if (view.getId() == R.id.prc0912_btnSave) {
            saveAudio();
        } else if (view.getId() == R.id.ll_audio_mode) {
            String allAudioModes[] = DevChAudio.AudioMode.getAudioMode(AcChannelAudio.this, channelValue.sup_encodes);
            if (null != allAudioModes) {
                final int sup_encodes[] = channelValue.sup_encodes;
                if (null != sup_encodes) {
                    int curSelOption = 0;
                    // Finds the index of the current mode in the supported list so it can be
                    // preselected. For example, sup_encodes {3, 5, 7} with encode_mode 5 gives 1,
                    // and a mode not in the list leaves 0.
                    for (int i = 0; i < sup_encodes.length; i++) {
                        if (channelValue.encode_mode == sup_encodes[i]) {
                            curSelOption = i;
                            break;
                        }
                    }
                    // Picking an item applies it at once through onEncodeModeChosen, which also
                    // closes the dialog; Cancel closes it without a change.
                    new AlertDialog.Builder(AcChannelAudio.this)
                            .setTitle(R.string.channel_audio_mode)
                            .setSingleChoiceItems(allAudioModes, curSelOption,
                                    (dialog, which) ->
                                            onEncodeModeChosen(allAudioModes, sup_encodes, dialog, which))
                            .setNegativeButton(R.string.prc0912_cancel, null).show();
                }
            }
        }
    }
}
