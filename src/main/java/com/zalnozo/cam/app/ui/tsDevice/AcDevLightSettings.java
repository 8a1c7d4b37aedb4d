/*
 * Reads a channel's light settings from a camera, shows a row only for each setting the camera
 * reports, and writes the edited settings back. initData sends a read request on a background
 * thread, and onLightLoaded fills the spinners, seek bars and close-time field from the answer,
 * which it keeps in light. On confirm, onViewClicked checks the inputs, copies the widget values
 * into that same object and sends it whole as a write request. Spinner positions map to camera
 * values by adding one, and times of day travel as seconds since midnight.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevLightSettings;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.Locale;

import util.BackgroundTasks;

/**
 * A channel's light settings. The rows shown are the settings the camera reports; confirm sends
 * them all back.
 */
public class AcDevLightSettings extends Prc0912WithBackActivity {
    /** Longest time, in minutes, a light switched on by hand may stay on: one day. */
    public static final int MAX_CLOSE_TIME = 24 * 60;

    public LinearLayout llContent;
    public LinearLayout flNightTime;
    public LinearLayout llNightStartTime;
    public LinearLayout llNightEndTime;
    public LinearLayout flLightType;
    public LinearLayout flPhotosensitive;
    public LinearLayout flFlashLightModel;
    public LinearLayout flLightEnable;
    public LinearLayout flLightBrightness;
    public LinearLayout flOpenTime;
    public LinearLayout flLightSensorOpen;
    public LinearLayout flLightSensorClose;
    public LinearLayout flLightCloseTime;
    public Spinner spLightPanel;
    public Spinner spLightPhotosensitive;
    public Spinner spFlashLight;
    public Spinner spLightEnable;
    public Spinner spNightTime;
    public TextView tvNightStartTime;
    public TextView tvNightEndTime;
    public TextView tvLightTime;
    public TextView tvLightBrightness;
    public TextView tvLightSensorOpen;
    public TextView tvLightSensorClose;
    public SeekBar seekbarLight;
    public SeekBar seekbarLightBrightness;
    public SeekBar seekbarLightSensorOpen;
    public SeekBar seekbarLightSensorClose;
    public EditText etLightCloseTime;

    public String deviceId;
    public int chNo;
    /**
     * Set in initData; its device client carries both the read request and the write request.
     */
    public Prc0912MyApplication app;
    /** The settings as read; edited and sent back whole. Null until read. */
    public DevLightSettings.ValueBean light;

    @Override
    public int getLayoutId() {
        return R.layout.ac_dev_light_settings;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // The channel defaults to 0 when the intent carries no channel extra.
        deviceId = intent.getStringExtra("currentId");
        chNo = intent.getIntExtra("dev_ch_no", 0);
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Hidden until the camera's settings arrive, so the widgets' defaults are never shown as
        // if they were the camera's values.
        llContent.setVisibility(View.GONE);
        setEntries(spLightPanel, R.array.settings_light_types);
        setEntries(spLightPhotosensitive, R.array.settings_light_sensitivities);
        setEntries(spFlashLight, R.array.settings_light_flash_modes);
        setEntries(spLightEnable, R.array.settings_light_states);
        setEntries(spNightTime, R.array.settings_light_night_modes);
        spNightTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 1 stands for camera value 2, the mode whose start and end times
                // are shown.
                showNightTimes(position == 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each seek bar keeps its label in step with its progress, using the format string given
        // here.
        labelLevel(seekbarLight, tvLightTime, R.string.settings_light_seconds);
        labelLevel(seekbarLightBrightness, tvLightBrightness, R.string.settings_light_percent);
        labelLevel(seekbarLightSensorOpen, tvLightSensorOpen, R.string.settings_light_percent);
        labelLevel(seekbarLightSensorClose, tvLightSensorClose, R.string.settings_light_percent);
    }

    @Override
    public void initData() {
        super.initData();
        app = (Prc0912MyApplication) getApplicationContext();
        showLoading();
        BackgroundTasks.execute(() -> {
            DevLightSettings request = new DevLightSettings();
            // Request type 0 reads, and only the channel is filled in the value; the write in
            // onViewClicked uses type 1.
            request.setRequest_Type(0);
            DevLightSettings.ValueBean value = new DevLightSettings.ValueBean();
            value.channel = chNo;
            request.setValue(value);
            DevResponse response = app.getDeviceClient().callCustomFunc(deviceId, 0x10203, request.toBytes());
            // The response is handed to the UI thread even when it is null, and onLightLoaded
            // reports the failure there.
            runOnUiThread(() -> onLightLoaded(response));
        });
    }

    private void setEntries(Spinner spinner, int arrayId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayId, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void labelLevel(SeekBar seekBar, TextView label, int formatId) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                label.setText(getString(formatId, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** The camera's answer, or null when it did not answer or refused. */
    private DevLightSettings parse(DevResponse response) {
        // Besides a missing response and ret -1, an answer whose result field is not 1 or whose
        // JSON fails to parse also yields null, so callers only test for null.
        if (response == null || response.ret == -1) return null;
        try {
            DevLightSettings answer = JSON.parseObject(response.responseJson, DevLightSettings.class);
            return answer != null && answer.getResult() == 1 ? answer : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public final void onLightLoaded(DevResponse response) {
        hideLoading();
        DevLightSettings answer = parse(response);
        if (answer == null || answer.getValue() == null) {
            showToast(R.string.prc0912_get_failed);
            return;
        }
        // light stays null when loading fails, and then the time pickers and confirm do nothing.
        light = answer.getValue();
        showChoice(flLightType, spLightPanel, light.light_type);
        showChoice(flPhotosensitive, spLightPhotosensitive, light.photosensitive);
        showChoice(flFlashLightModel, spFlashLight, light.flash_mode);
        showChoice(flLightEnable, spLightEnable, light.enable);
        showChoice(flNightTime, spNightTime, light.night_mode);
        // Camera value 2 matches spinner position 1, the same test the spinner listener makes; the
        // time rows also need both times to be present.
        showNightTimes(light.night_mode != null && light.night_mode == 2);
        tvNightStartTime.setText(formatTime(light.night_start));
        tvNightEndTime.setText(formatTime(light.night_end));
        showLevel(flOpenTime, seekbarLight, light.light_time);
        showLevel(flLightBrightness, seekbarLightBrightness, light.brightness);
        showLevel(flLightSensorOpen, seekbarLightSensorOpen, light.sensor_open);
        showLevel(flLightSensorClose, seekbarLightSensorClose, light.sensor_close);
        // The close-time field is shown only when the camera reports a close time, and it starts
        // with that value as text.
        flLightCloseTime.setVisibility(light.close_time == null ? View.GONE : View.VISIBLE);
        if (light.close_time != null) etLightCloseTime.setText(String.valueOf(light.close_time));
        // The content appears only after every row has been set up from the answer.
        llContent.setVisibility(View.VISIBLE);
    }

    /** Choices are numbered from 1 on the camera, from 0 in the spinner. */
    private void showChoice(View row, Spinner spinner, Integer value) {
        row.setVisibility(value == null ? View.GONE : View.VISIBLE);
        // A value out of range, such as 0 or one above the entry count, leaves the spinner's
        // selection unchanged but the row still shown; value 3 selects position 2.
        if (value != null && value >= 1 && value <= spinner.getCount()) spinner.setSelection(value - 1);
    }

    private void showLevel(View row, SeekBar seekBar, Integer value) {
        row.setVisibility(value == null ? View.GONE : View.VISIBLE);
        // SeekBar clamps the value into its own range, so a camera value above the bar's maximum
        // shows as the maximum and is sent back that way.
        if (value != null) seekBar.setProgress(value);
    }

    private void showNightTimes(boolean custom) {
        // The loaded settings are also required because the spinner listener can fire before the
        // answer arrives.
        boolean shown = custom && light != null && light.night_start != null && light.night_end != null;
        llNightStartTime.setVisibility(shown ? View.VISIBLE : View.GONE);
        llNightEndTime.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private static String formatTime(Integer seconds) {
        // Converts seconds since midnight to HH:MM and drops leftover seconds; 23400 gives 6 hours
        // and 1800 / 60 = 30 minutes, so "06:30".
        return seconds == null ? "" : String.format(Locale.ROOT, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** The night start and end labels: pick the time of day. */
    public void onClick(View view) {
        // Without loaded settings or without both night times there is nothing to edit.
        if (light == null || light.night_start == null || light.night_end == null) return;
        final boolean start = view.getId() == R.id.tv_night_start_time;
        int seconds = start ? light.night_start : light.night_end;
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // The picked time is stored as seconds since midnight, so 22:15 becomes 80100, and the
            // tapped label is updated directly.
            int picked = hour * 3600 + minute * 60;
            if (start) {
                light.night_start = picked;
            } else {
                light.night_end = picked;
            }
            ((TextView) view).setText(formatTime(picked));
        }, seconds / 3600, seconds % 3600 / 60, true).show();
    }

    /** Confirm: checks the inputs, then sends every setting the camera has. */
    public void onViewClicked(View view) {
        // Nothing can be sent until the settings have been read.
        if (light == null) return;
        Integer closeTime = null;
        if (light.close_time != null) {
            String text = etLightCloseTime.getText().toString().trim();
            // isDigitsOnly accepts an empty string, hence the separate empty check; allowing at
            // most five digits keeps Integer.valueOf within int range, and a value such as "99999"
            // parses but then fails the 1 to 1440 check.
            closeTime = TextUtils.isDigitsOnly(text) && !text.isEmpty() && text.length() < 6 ? Integer.valueOf(text) : null;
            if (closeTime == null || closeTime < 1 || closeTime > MAX_CLOSE_TIME) {
                etLightCloseTime.setError(getString(R.string.data_error));
                return;
            }
        }
        // The light goes off above sensor_close, so that level must lie above sensor_open.
        if (light.sensor_open != null && light.sensor_close != null
                && seekbarLightSensorClose.getProgress() <= seekbarLightSensorOpen.getProgress()) {
            showToast(R.string.settings_light_sensor_invalid);
            return;
        }
        // Only settings the camera reported are written back, and spinner positions return to
        // 1-based values, so position 0 is sent as 1.
        if (light.light_type != null) light.light_type = spLightPanel.getSelectedItemPosition() + 1;
        if (light.photosensitive != null) light.photosensitive = spLightPhotosensitive.getSelectedItemPosition() + 1;
        if (light.flash_mode != null) light.flash_mode = spFlashLight.getSelectedItemPosition() + 1;
        if (light.enable != null) light.enable = spLightEnable.getSelectedItemPosition() + 1;
        if (light.night_mode != null) light.night_mode = spNightTime.getSelectedItemPosition() + 1;
        if (light.light_time != null) light.light_time = seekbarLight.getProgress();
        if (light.brightness != null) light.brightness = seekbarLightBrightness.getProgress();
        if (light.sensor_open != null) light.sensor_open = seekbarLightSensorOpen.getProgress();
        if (light.sensor_close != null) light.sensor_close = seekbarLightSensorClose.getProgress();
        // Stays null when the camera reported no close time, because closeTime is only parsed when
        // it did.
        light.close_time = closeTime;
        // The channel is set again before sending because the value object came from the camera's
        // answer.
        light.channel = chNo;
        DevLightSettings request = new DevLightSettings();
        // Type 1 writes the whole value object, including settings the user left unchanged.
        request.setRequest_Type(1);
        request.setValue(light);
        showLoading();
        BackgroundTasks.execute(() -> {
            DevResponse response = app.getDeviceClient().callCustomFunc(deviceId, 0x10203, request.toBytes());
            runOnUiThread(() -> {
                hideLoading();
                // Success means the camera's answer parses with result 1, and the screen stays
                // open in either case.
                showToast(parse(response) != null ? R.string.modify_prc0912_success : R.string.modify_prc0912_failed);
            });
        });
    }
}
