/*
 * Lets the user pick a start and an end time on two 24-hour TimePickers and returns both as
 * seconds since midnight. The screen also returns the caller's position so the caller can match
 * the answer to its request. initView reads the position, wires the pickers and confirm button in
 * initPickers, then applies the defaults of 00:00 and 23:59. Picker listeners keep startTime and
 * endTime current. The confirm button returns all three values with RESULT_OK.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

public class Prc0912SelectPlanTimeActivity extends Prc0912WithBackActivity {


    /**
     * Passed in by the caller and sent back unchanged; it is 0 when the extra is missing.
     */
    public int position;

    /**
     * Seconds since midnight; a whole-minute value, since the pickers have no seconds.
     */
    public int startTime;

    public int endTime;

    public TimePicker startPicker;

    public TimePicker endPicker;

    public static void start(Activity activity, int requestCode, int position) {
        Intent intent = new Intent(activity, Prc0912SelectPlanTimeActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_select_plan_time;
    }

    /**
     * Computes both fields directly from the pickers instead of relying on the change listeners.
     * For 23:59 the end is 23*3600 + 59*60 = 86340.
     */
    public void setDefaultTimes() {
        startPicker.setHour(0);
        startPicker.setMinute(0);
        startTime = startPicker.getHour() * 3600 + startPicker.getMinute() * 60;
        endPicker.setHour(23);
        endPicker.setMinute(59);
        endTime = endPicker.getHour() * 3600 + endPicker.getMinute() * 60;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        position = getIntent().getIntExtra("position", 0);
        // initPickers must run first, because setDefaultTimes uses startPicker and endPicker,
        // which would still be null.
        initPickers();
        setDefaultTimes();
    }

    private void initPickers() {
        startPicker = findViewById(R.id.prc0912_tp_start);
        startPicker.setIs24HourView(true);
        startPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // times are kept as seconds since midnight
                startTime = hourOfDay * 3600 + minute * 60;
            }
        });
        endPicker = findViewById(R.id.prc0912_tp_end);
        endPicker.setIs24HourView(true);
        endPicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                endTime = hourOfDay * 3600 + minute * 60;
            }
        });

        // Returns whatever startTime and endTime hold at the moment of the tap, so an untouched
        // screen returns 0 and 86340.
        findViewById(R.id.prc0912_menu_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
