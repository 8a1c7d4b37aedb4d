/*
 * Lets the user build a custom alarm sound for one device channel and install it on the device, or
 * restore the device's default sound. The sound comes either from typed text, spoken by the speech
 * engine, or from a microphone recording made while a button is held, which is capped at 8
 * seconds. The text path first writes a WAV file and the recording path uses the recorder's file.
 * Both go through convertAudio, which runs ffmpeg to produce an 8000 Hz mono A-law file. On
 * success the file is uploaded to object storage, and the returned URL is sent to the device in a
 * custom function call on a background thread. tts stays null until the engine check started in
 * initData passes, and initView expects the view fields to be bound beforehand, as
 * AcCustomAudio_ViewBinding does.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import logging.AppLog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.entity.AuthResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevSetAlarmAudio;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.widget.CircularProgressBar;
import com.video.h264.TsSdkMakeMP4;

import config.AppConfig;
import api.ApiCallbacks.ResultCallback;

import util.BackgroundTasks;

import audio.AudioRecorder;

import permission.PermissionCallback;

import device.DeviceClient;

import oss.OssUploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AcCustomAudio extends Prc0912WithBackActivity {

    /**
     * Request code for the engine voice-data check; onActivityResult acts only on this code.
     */
    public static final int REQUEST_TTS_CHECK = 11;
    public static final int REQUEST_RECORD_AUDIO = 12;
    /**
     * Recording cap in milliseconds and also the progress bar maximum; with the 20 ms step, the
     * tick runs 400 times before it stops the recording.
     */
    public static final int MAX_AUDIO_MS = 8000;
    public static final int PROGRESS_STEP_MS = 20;

    /**
     * Null until the voice-data check passes and the engine is constructed; speak and the text
     * path of Update test for null and show a not-supported message.
     */
    public TextToSpeech tts = null;
    /**
     * Set by startRecording and cleared by stopRecording; the progress tick reads it on each run
     * to decide whether to post itself again.
     */
    public boolean recording = false;
    public EditText userDefineText;
    public Spinner userDefineSpinner;
    public RadioButton voice1Radio;
    public RadioButton ttsRadio;
    public RadioGroup selectGroup;
    public TextView timeText;
    public ImageView audioImage;
    public CircularProgressBar progressBar;

    public Prc0912MyApplication app;
    public String devId;
    /**
     * Supplies the umid, channel number and connection parameters used for the output file name
     * and for both device calls.
     */
    public Prc0912PlayNode playNode;
    public AudioRecorder recorder;

    /**
     * Pitch is 0.5 when the first voice option is checked and 1.0 otherwise, and the rate is
     * always 1.0. QUEUE_FLUSH drops anything still being spoken, so repeated Listen taps restart
     * playback instead of queueing it.
     */
    public final void speak(String str) {
        if (tts == null) {
            showToast(R.string.not_support_tts);
            return;
        }
        if (voice1Radio.isChecked()) {
            tts.setPitch(0.5f);
        } else {
            tts.setPitch(1.0f);
        }
        tts.setSpeechRate(1.0f);
        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_custom_audio;
    }

    @Override
    public void initView(Bundle bundle) {
        app = (Prc0912MyApplication) getApplicationContext();
        super.initView(bundle);
        // The upload, submit and restore paths dereference playNode without a null check, so the
        // "node" extra must be present.
        devId = getIntent().getStringExtra("sDevId");
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");

        // The bar counts milliseconds, so the tick can pass its elapsed time to it directly.
        progressBar.setMax(MAX_AUDIO_MS);
        progressBar.setProgress(0);
        audioImage.setImageResource(R.drawable.ic_prc0912_custom_audio);
        selectGroup.setOnCheckedChangeListener((group, checkedId) -> onSourceChanged(group,checkedId));

        // The last spinner entry lets the user type a custom text
        userDefineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last adapter entry unlocks the text field and shows its label as a hint. Any
                // other entry locks the field and copies that entry's text into it. With 4
                // entries, only position 3 allows typing. Text copied from an earlier preset stays
                // in the field until the user edits it.
                int lastPosition= parent.getAdapter().getCount()-1;
                if (lastPosition==position){
                    userDefineText.setEnabled(true);
                    userDefineText.setHint(userDefineSpinner.getSelectedItem().toString());
                }else {
                    userDefineText.setEnabled(false);
                    userDefineText.setText(userDefineSpinner.getSelectedItem().toString());
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The check result arrives later through onActivityResult, so tts is still null when
        // initData returns.
        checkTtsData();
        this.recorder = new AudioRecorder(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a pass, the engine is constructed and finishes initializing asynchronously in
        // onTtsInit. Otherwise the install screen is opened and tts stays null for this screen.
        if (requestCode == REQUEST_TTS_CHECK) {
            //检查结果
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(this, (status) -> onTtsInit(status));
            } else {
                Intent installData = new Intent();
                installData.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installData);
            }
        }
    }

    /**
     * Listen previews the text or the recording, Restore resets the device sound, and Update
     * converts, uploads and submits the chosen source.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_listen) {
            if (ttsRadio.isChecked()) {
                String userSay = userDefineText.getText().toString();
                if (TextUtils.isEmpty(userSay)) {
                    showToast(getString(R.string.input_text));
                    return;
                }
                speak(userSay);
            } else {
                if (recorder != null) {
                    // A missing record file means nothing has been recorded yet, so the user is
                    // shown the hold-to-talk hint instead.
                    File recordFile = recorder.getRecordFile();
                    if (!recordFile.exists()) {
                        showToast(getString(R.string.hold_talk_tips));
                        return;
                    }
                    recorder.play();
                }
            }
        } else if (v.getId() == R.id.btn_restore) {
            restoreDefaultAudio();
        } else if (v.getId() == R.id.btn_update) {
            // The name uses the device umid and the 1-based channel; umid "X1" on channel 0 gives
            // "D01_X1_1_audio.g711a". Any earlier file is deleted first, so the existence check in
            // convertAudio's onDone reflects only this conversion.
            String filename = "D01_" + playNode.getUmid() + "_" + (playNode.getDev_ch_no() + 1) + "_audio.g711a";
            String outFilePath = getFilesDir() + "/" + filename;
            File file = new File(outFilePath);
            if (file.exists()) {
                file.delete();
            }

            if (ttsRadio.isChecked()) {
                String userSay = userDefineText.getText().toString();

                if (TextUtils.isEmpty(userSay)) {
                    Toast.makeText(this, R.string.input_text, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (tts == null) {
                    showToast(R.string.not_support_tts);
                    return;
                }
                final String utteranceId = String.valueOf(System.currentTimeMillis());

                // The WAV file is named by the current time to the second, so two updates started
                // within the same second share one path.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                String strDate = sdf.format(new Date());
                String wavFilePath = getFilesDir() + "/" + strDate + ".wav";

                AppLog.log("ProgressListener", "wav file name="+wavFilePath);
                // The listener is replaced on each Update. onDone fires once the engine has
                // written the WAV file, and only then does it start the conversion to A-law, mono,
                // 8000 Hz.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onDone(String utteranceId) {
                        AppLog.log("ProgressListener", utteranceId+" onDone ");
                        String[] cmdline = new String[]{"ffmpeg", "-i", wavFilePath,
                                "-acodec", "pcm_alaw", "-f", "alaw", "-ac", "1", "-ar", "8000", "-ab", "16k",outFilePath};
                        convertAudio(cmdline,wavFilePath,outFilePath);
                    }

                    @Override
                    public void onError(String utteranceId) {

                        AppLog.log("ProgressListener", utteranceId+" onError ");

                        AcCustomAudio.this.showToast(R.string.not_support_tts);
                    }

                    @Override
                    public void onStart(String utteranceId) {
                        AppLog.log("ProgressListener", utteranceId+" onStart ");
                    }
                });

                // Synthesis is asynchronous and returns before the file exists, which is why the
                // conversion is started from the listener and not here.
                tts.synthesizeToFile(userSay, null, new File(wavFilePath), utteranceId);

            } else {
                if (recorder != null) {
                    File recordFile = recorder.getRecordFile();
                    if (!recordFile.exists()) {
                        showToast(getString(R.string.hold_talk_tips));
                        return;
                    }
                    // The input format is given before -i: signed 16-bit big-endian mono at 8000
                    // Hz. convertAudio deletes its input file, which here is the recording itself,
                    // so another preview or update needs a new recording.
                    String[] cmdline = new String[]{"ffmpeg", "-f", "s16be", "-ac", "1", "-ar", "8000",
                            "-acodec", "pcm_s16be", "-i", recordFile.getAbsolutePath(), "-f", "alaw", "-ac", "1",
                            "-ar", "8000", "-ab", "16k",  outFilePath};
                    convertAudio(cmdline, recordFile.getAbsolutePath(), outFilePath);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop ends any speech in progress, and shutdown releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public final void checkTtsData() {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try {
        startActivityForResult(intent, REQUEST_TTS_CHECK);
        } catch (ActivityNotFoundException e) {
            // No speech engine: tts stays null and only the recording path works.
        }
    }

    /**
     * On any status other than SUCCESS, the screen closes, so the recording path is lost as well.
     * On success, setLanguage is called with US and then with China.
     */
    public final void onTtsInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result1 = tts.setLanguage(Locale.US);
            int result2 = tts.setLanguage(Locale.CHINA);
            boolean isUSAvailable = (result1 == TextToSpeech.LANG_AVAILABLE || result1 == TextToSpeech.LANG_COUNTRY_AVAILABLE);
            boolean iszhCNAvailable = (result2 == TextToSpeech.LANG_AVAILABLE || result2 == TextToSpeech.LANG_COUNTRY_AVAILABLE);
        } else {
            showToast(getString(R.string.not_support_tts));
            finish();
        }
    }


    /**
     * Any checked id other than rb_tts shows the recording panel.
     */
    public final void onSourceChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_tts) {
            findViewById(R.id.ll_tts).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_custom_audio).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_tts).setVisibility(View.GONE);
            findViewById(R.id.ll_custom_audio).setVisibility(View.VISIBLE);
        }
    }


    /**
     * The device call blocks, so it runs off the UI thread; onResetAudioResponse hides the loading
     * spinner again.
     */
    public void restoreDefaultAudio() {
        showLoading();
        BackgroundTasks.execute(() -> resetAlarmAudio()); //在后台线程运行任务
    }

    /**
     * The listener is set through a static method before execute. Its callbacks post their UI work
     * through runOnUiThread.
     */
    public void convertAudio(String[] cmdline,String tmpFilepath,String outFilePath) {
        TsSdkMakeMP4.setOnCmdExecListener(new TsSdkMakeMP4.OnCmdExecListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure() {
                AppLog.log( "OnCmdExecListener", "ffmpegExecute failed ");
                // Only the temporary input is removed on failure; the output path is left as it
                // is.
                new File(tmpFilepath).delete();
                runOnUiThread(() -> AcCustomAudio.this.showToast(R.string.custom_audio_convert_failed));
            }

            @Override
            public void onDone() {
                AppLog.log( "OnCmdExecListener", "ffmpegExecute onDone ");
                File tmpFile = new File(tmpFilepath);
                // The temporary input is deleted in either case, and success is judged by whether
                // the output file exists, not by the callback alone.
                tmpFile.delete();
                File file = new File(outFilePath);
                if (file.exists()) {
                    AppLog.log("OnCmdExecListener", "g711a file="+file.getPath());
                    runOnUiThread(()->{
                        handleFile(file);
                    });

                } else {
                    runOnUiThread(() -> handleSaveFailed());
                }
            }

            private void handleFile(File file) {
                uploadAudio(file.getPath());
            }

            private void handleSaveFailed() {
                AcCustomAudio.this.showToast("Save file failed");
            }

        });
        TsSdkMakeMP4.execute(cmdline);
    }

    public void uploadAudio(String filepath) {
        showLoading();  //显示等待圈
        File soundFile = new File(filepath);
        AuthResponse authResponse = AppConfig.authResponse;

        // With no auth config, no OSS config or no converted file, the spinner is hidden and
        // nothing is uploaded; the failure is shown.
        if ((authResponse == null) || (authResponse.oss_cfg == null) || (!soundFile.exists())) {
            AppLog.log("soundFile", "uploadFile failed！！");
            hideLoading();  //关闭等待圈
            showToast(R.string.prc0912_add_failed);
            return;
        }

        AuthResponse.OssCfg ossCfg = authResponse.oss_cfg;
        // The configured host gets an https scheme, and the uploader is initialized again on every
        // upload.
        String endPoint = "https://" + ossCfg.end_point;
        OssUploader.init(AcCustomAudio.this, ossCfg.platform_id, endPoint);

        // The object key is the fixed prefix plus the local name, for example
        // "tmp/audio/D01_X1_1_audio.g711a".
        String objectKey = "tmp/audio/" + soundFile.getName();
        OssUploader.upload(ossCfg.bucket, objectKey, filepath, new ResultCallback<String, Boolean>() {
            @Override
            public void onSuccess(String url) {
                AppLog.log("soundFile", "url="+url);
                AcCustomAudio.this.runOnUiThread(() -> handleSuccess(url, soundFile));
            }

            @Override
            public void onFailure(Boolean errorInfo) {
                AcCustomAudio.this.runOnUiThread(() -> handleFailure());
            }

            // The spinner is hidden here and shown again by submitUploadedAudio for the device
            // call. An empty URL is treated as a failure.
            private void handleSuccess(String audioUrl, File audioFile) {
                AcCustomAudio.this.hideLoading(); //关闭等待圈

                if (!TextUtils.isEmpty(audioUrl)) {
                    submitUploadedAudio(audioFile, audioUrl);
                } else {
                    AcCustomAudio.this.showToast(R.string.prc0912_add_failed);
                }
            }

            private void handleFailure() {
                AcCustomAudio.this.hideLoading();
                AcCustomAudio.this.showToast(R.string.prc0912_add_failed);
            }

        });
    }

    public void submitUploadedAudio(File audioFile, String audioUrl) {
        showLoading();
        BackgroundTasks.execute(() -> sendAlarmAudioFile(audioUrl, audioFile)); //在后台线程运行任务
    }

    /**
     * Runs on a background thread and blocks on the device call. default_type 2 marks a custom
     * sound. audio_sample 8000 matches the -ar 8000 used in the conversion. file_len is the byte
     * length of the local converted file. The request text is sent with the platform default
     * charset.
     */
    public final void sendAlarmAudioFile(String file_url, File file) {
        DevSetAlarmAudio request = new DevSetAlarmAudio();
        DevSetAlarmAudio.ValueBean valueBean = new DevSetAlarmAudio.ValueBean();
        valueBean.setDefault_type(2);

        DevSetAlarmAudio.AlarmAudio alarmAudio = new DevSetAlarmAudio.AlarmAudio();
        alarmAudio.audio_code = 2;
        alarmAudio.audio_bit = 16;
        alarmAudio.audio_sample = 8000;

        valueBean.setAlarm_audio(alarmAudio);
        valueBean.setChannel(playNode.getDev_ch_no());
        valueBean.file_url = file_url;
        valueBean.setFile_len(file.length());
        request.setValue(valueBean);
        DeviceClient deviceClient = app.getDeviceClient();
        String str = request.toString();
        AppLog.log("CallCustomFunc", "CallCustomFunc:" + str);
        // The same custom function code is used by resetAlarmAudio; the two requests differ only
        // in their value contents.
        DevResponse response = deviceClient.callCustomFunc(playNode.getConnParams(), 0x00010203, str.getBytes());
        AcCustomAudio.this.runOnUiThread(() -> onSetAlarmAudioResponse(response));
    }

    public final void onSetAlarmAudioResponse(DevResponse response) {
        hideLoading();
        // A null response or ret -1 is a connection failure; a parsed result other than 1 is
        // a refusal.
        if (response == null || response.ret == -1) {
            showToast(R.string.prc0912_connect_fail);
            return;
        }
        AppLog.log("CallCustomFunc", "CallCustomFunc response:" + response.responseJson);

        DevSetAlarmAudio bean = JSON.parseObject(response.responseJson, DevSetAlarmAudio.class);
        // Success requires the parsed reply's result to be exactly 1.
        if (bean != null && bean.getResult() == 1) {
            showToast(R.string.modify_prc0912_success);
        } else {
            showToast(R.string.modify_prc0912_failed);
        }
    }

    /**
     * default_type 1 with only the channel set: no URL, length or format is sent. The request is
     * serialized with toBytes rather than toString.
     */
    public final void resetAlarmAudio() {
        DevSetAlarmAudio request = new DevSetAlarmAudio();
        DevSetAlarmAudio.ValueBean valueBean = new DevSetAlarmAudio.ValueBean();
        valueBean.setDefault_type(1);
        valueBean.setChannel(playNode.getDev_ch_no());
        request.setValue(valueBean);
        DeviceClient deviceClient = app.getDeviceClient();
        DevResponse response = deviceClient.callCustomFunc(playNode.getConnParams(), 0x00010203, request.toBytes());
        AcCustomAudio.this.runOnUiThread(() -> onResetAudioResponse(response));
    }

    public final void onResetAudioResponse(DevResponse response) {
        hideLoading();
        // Any non-null response whose ret is not -1 counts as success; unlike the submit path, the
        // reply body is only logged and not checked.
        if (response == null || response.ret == -1) {
            showToast(getString(R.string.device_upgrade_failed));
            return;
        }
        showToast(R.string.modify_prc0912_success);
        AppLog.log("CallCustomFunc", "CallCustomFunc:" + response.responseJson);
    }


    /**
     * A press starts recording and a release or cancel stops it; other actions, such as moves, are
     * ignored.
     */
    public void onTalkTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.btn_custom_talk) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecording();
                    break;
            }
        }
    }

    public void stopRecording() {
        // Clearing the flag makes the pending tick stop posting itself on its next run; the time
        // text and the progress stay at their last values.
        recording = false;
        audioImage.setImageResource(R.drawable.ic_prc0912_custom_audio);
        if (recorder != null) {
            recorder.stopRecord();
        }
    }

    public void startRecording() {
        // The microphone needs the user's consent; the next hold records once it is given.
        if (!checkPermissions(R.string.record_audio_permission, REQUEST_RECORD_AUDIO, new PermissionCallback() {
            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                showToast(R.string.record_audio_permission);
            }
        }, Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        // The bar and icon still switch to recording even if the recorder has not been created
        // yet.
        if (recorder != null) {
            recorder.startRecord();
        }

        audioImage.setImageResource(R.drawable.ic_prc0912_custom_audio_h);
        recording = true;
        // The first run comes at once through post and already adds 20 ms. The tick counts steps,
        // not measured clock time. After 400 runs, elapsed is 8000, the text reads "00:08" and
        // stopRecording is called. A release before then just stops the reposting.
        progressBar.post(new Runnable() {
            public int elapsed = 0;

            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                this.elapsed += PROGRESS_STEP_MS;
                int secs = this.elapsed / 1000;
                timeText.setText(String.format("00:%02d", secs));
                progressBar.setProgress(elapsed);
                if (recording) {
                    if (elapsed < MAX_AUDIO_MS) {
                        progressBar.postDelayed(this, PROGRESS_STEP_MS);
                    } else {
                        stopRecording();
                    }
                }
            }
        });
    }

}
