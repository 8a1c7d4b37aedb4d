/*
 * Shows a pick-list of sensor type names taken from a string array resource and returns the user's
 * choice to the calling activity. Tapping a row sets a 1-based "Sensor" result and closes the
 * screen.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import adapter.SensorTypeAdapter;

public class Prc0912AcAlarmMotionDetect extends Prc0912WithBackActivity {

    public Prc0912MyApplication app;

    public ListView listView;

    public SensorTypeAdapter adapter;

    public String[] sensorTypes;

    public String deviceName;
    public String currentId;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912ac_alarm_motiondetect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        app = (Prc0912MyApplication) getApplicationContext();
        currentId = getIntent().getStringExtra("currentId");
        deviceName = getIntent().getStringExtra("deviceName");
        listView = findViewById(R.id.listView);
        sensorTypes = getResources().getStringArray(R.array.sensor_type);
        adapter = new SensorTypeAdapter(this, sensorTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result is 1-based. Tapping the first row returns Sensor = 1, and the third
                // row returns 3. A caller reading this extra must not treat it as an array index
                // without subtracting one.
                setResult(RESULT_OK, new Intent().putExtra("Sensor", position + 1));
                finish();
            }
        });
    }
}
