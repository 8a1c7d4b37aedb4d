/*
 * Settings screen that mirrors static AppConfig flags in six switches and shows the PTZ step
 * length in a label, writing each change back through AppConfig.save. initData copies the config
 * into the views, and onViewClicked copies a clicked switch back. showPtzLengthDialog and
 * onPtzLengthSelected choose a length from 1 to 6. clearCache wipes stored preferences and login
 * state and then ends the process.
 */
package com.zalnozo.cam.app.ui;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.web.response.UserInfo;
import com.zalnozo.cam.R;

import config.AppConfig;

import sdk.PrefStore;

public class Prc0912NativeSettingActivity extends Prc0912WithBackActivity
{
    /**
     * The view binding assigns these fields; the click handler reads their checked state after the
     * switch has toggled.
     */
    public SwitchCompat playFluentSwitch;
    public SwitchCompat noDisturbSwitch;
    public SwitchCompat alarmSoundSwitch;
    public SwitchCompat audioNoiseReduceSwitch;
    public SwitchCompat playScaleSwitch;
    public SwitchCompat engineeringModeSwitch;
    public TextView ptzLengthText;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, Prc0912NativeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.lay_prc0912native_setting_activity;
    }

    @Override
    public void initData()
    {
        super.initData();
        // The views take the current AppConfig values each time initData runs.
        ptzLengthText.setText(String.valueOf(AppConfig.ptzLength));
        playFluentSwitch.setChecked(AppConfig.playFluent);
        noDisturbSwitch.setChecked(AppConfig.noDisturb);
        alarmSoundSwitch.setChecked(AppConfig.alarmSound);
        audioNoiseReduceSwitch.setChecked(AppConfig.audioNoiseReduce);
        playScaleSwitch.setChecked(AppConfig.playScale);
        engineeringModeSwitch.setChecked(AppConfig.engineeringMode);

    }

    public void clearCache()
    {
        // Only the positive button acts. It clears the preferences, resets and saves the login
        // account and auto-login flag, and clears the app manager and stored user info.
        new AlertDialog.Builder(this)
                .setTitle(R.string.clear_cache)
                .setMessage(R.string.clear_cache_message)
                .setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        PrefStore.clear(Prc0912NativeSettingActivity.this);
                        AppConfig.loginAccount = "";
                        AppConfig.autoLogin = false;
                        AppConfig.saveLoginInfo(getActivity());

                        com.TsSdklibs.base.AppManager.getInstance().clear();
                        UserInfo.setUserInfo(Prc0912NativeSettingActivity.this, null);

                        // The process is killed last, which discards every value still held in
                        // memory.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setNegativeButton(R.string.prc0912_cancel, null)
                .show();
    }

    public void showPtzLengthDialog() {
        // The choices are the labels "1" to "6", and the checked index is ptzLength - 1, so a
        // stored length of 3 pre-selects the third entry.
        final int ptzLengthQuantity = 6;

        String[] choiceItems = new String[ptzLengthQuantity];
        for (int i = 0; i < ptzLengthQuantity; i++) {
            choiceItems[i] = String.valueOf(i + 1);
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.ptz_length)
                .setSingleChoiceItems(
                        choiceItems,
                        AppConfig.ptzLength - 1,
                        (dialog, position) -> onPtzLengthSelected(dialog, position)
                )
                .setNegativeButton(R.string.prc0912_cancel, null)
                .show();
    }

    public final void onPtzLengthSelected(DialogInterface dialog, int position) {
        // Maps the zero-based choice back to a length: choosing index 4 stores 5, updates the
        // label and saves before the dialog closes.
        final int length = position + 1;
        AppConfig.ptzLength = length;
        ptzLengthText.setText(String.valueOf(length));
        AppConfig.save(this);
        dialog.dismiss();
    }


    public void onViewClicked(View view)
    {
        // Each case copies the switch's already-toggled state into its AppConfig flag.
        switch (view.getId())
        {
            case R.id.prc0912_switch_play_fluent:
                AppConfig.playFluent = playFluentSwitch.isChecked();
                break;
            case R.id.prc0912_switch_no_disturb:
                AppConfig.noDisturb = noDisturbSwitch.isChecked();
                break;
            case R.id.prc0912_switch_alarm_sound:
                AppConfig.alarmSound = alarmSoundSwitch.isChecked();
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // On Android O and later, every notification channel whose id contains "alarm" is
                // deleted; earlier releases have no channels to drop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    // Drop alarm channels so they are recreated with the new sound setting
                    for(NotificationChannel channel : mNotificationManager.getNotificationChannels())
                    {
                        if(channel.getId().contains("alarm"))
                        {
                            mNotificationManager.deleteNotificationChannel(channel.getId());
                        }
                    }
                }
                break;
            case R.id.prc0912_switch_audio_noise_reduce:
                AppConfig.audioNoiseReduce = audioNoiseReduceSwitch.isChecked();
                break;
            case R.id.switch_play_scale:
                AppConfig.playScale = playScaleSwitch.isChecked();
                break;
            case R.id.switch_engineering_mode:
                AppConfig.engineeringMode = engineeringModeSwitch.isChecked();
                break;
            default:
                break;
        }
        // The save runs after every click routed here, including ids that change no flag.
        AppConfig.save(this);
    }
}
