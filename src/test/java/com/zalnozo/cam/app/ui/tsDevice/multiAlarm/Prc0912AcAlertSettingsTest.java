package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.alarmIntent;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.camera;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.open;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Prc0912AcAlertSettingsTest {

    @Test
    public void thePickedSensorAndTheSwitchAreSavedToTheCamera() throws Exception {
        Prc0912PlayNode node = node(umid());
        Prc0912AcAlertSettings a = Robolectric.buildActivity(Prc0912AcAlertSettings.class,
                alarmIntent(Prc0912AcAlertSettings.class, node)).setup().get();
        // alert is filled once the camera answers; the checks below read from it.
        waitFor(() -> a.alert != null);
        assertTrue(a.enableSwitch.isChecked());
        assertEquals("Motion detection", a.sensorText.getText().toString());

        Prc0912AcAlarmMotionDetect picker = open(a, R.id.ll_sensor_type, Prc0912AcAlarmMotionDetect.class);
        assertEquals(node.getConnParams(), picker.currentId);
        ListView list = picker.findViewById(R.id.listView);
        // The third row (position 2) becomes Sensor 3, which is shown as PIR sensor.
        list.performItemClick(null, 2, 2);
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        Intent picked = shadowPicker.getResultIntent();
        // Robolectric does not return the picker's result to a separately built caller, so it is
        // delivered here with the picker's own code and intent.
        shadowOf(a).receiveResult(new Intent(a, Prc0912AcAlarmMotionDetect.class), Activity.RESULT_OK, picked);
        waitFor(() -> a.alert.Sensor == 3);
        assertEquals("PIR sensor", a.sensorText.getText().toString());

        a.enableSwitch.performClick();
        // The switch starts checked; one click turns it off, and this is stored as Enable 2.
        waitFor(() -> a.alert.Enable == 2);
        assertEquals(3, camera(node, 111).getInt("Sensor"));
        assertEquals(2, camera(node, 111).getInt("Enable"));
    }
}
