/*
 * Drives the AcDevLightSettings screen under Robolectric. open() builds it with the connection
 * string of StandInDevice.camera() and channel 0, then waits until its light field is filled. One
 * test reads the shown values, changes the panel, the brightness and the close time, saves, and
 * reopens the screen to see the changes kept. The other submits invalid input and checks that each
 * attempt is refused and that the stored values stay as they were.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcDevLightSettingsTest {

    /** With the extras the channel's advanced settings give it. */
    private AcDevLightSettings open() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AcDevLightSettings.class);
        it.putExtra("currentId", StandInDevice.camera().getConnParams());
        it.putExtra("dev_ch_no", 0);
        AcDevLightSettings a = Robolectric.buildActivity(AcDevLightSettings.class, it).setup().get();
        // setup() returns before the settings arrive, so this polls until light is non-null;
        // asserting on the views before then would race the reply.
        waitFor(() -> a.light != null);
        return a;
    }

    @Test
    public void showsTheLightSettingsAndKeepsTheChangedOnes() throws Exception {
        AcDevLightSettings a = open();
        assertEquals(View.VISIBLE, a.llContent.getVisibility());
        assertEquals(2, a.spLightPanel.getSelectedItemPosition());
        assertEquals(80, a.seekbarLightBrightness.getProgress());
        assertEquals("80%", a.tvLightBrightness.getText().toString());
        assertEquals(View.GONE, a.llNightStartTime.getVisibility());

        a.spLightPanel.setSelection(1);
        a.seekbarLightBrightness.setProgress(45);
        a.etLightCloseTime.setText("30");
        // The test waits on the toast rather than just the tap, which gives the save time to
        // finish before the stored brightness is read.
        tap(a.findViewById(com.zalnozo.cam.R.id.btn_sure));
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(45, StandInDevice.value(121, 0).getInt("brightness"));

        // A second, fresh activity reads the values from the device again, so these asserts show
        // the save was kept and not only left in the first screen's views.
        AcDevLightSettings again = open();
        assertEquals(1, again.spLightPanel.getSelectedItemPosition());
        assertEquals(45, again.seekbarLightBrightness.getProgress());
        assertEquals("30", again.etLightCloseTime.getText().toString());
    }

    @Test
    public void refusesACloseTimeOutOfRangeAndAnOffLevelBelowTheOnLevel() throws Exception {
        AcDevLightSettings a = open();
        // A close time of 0 is refused, and the error is set on the field itself.
        a.etLightCloseTime.setText("0");
        tap(a.findViewById(com.zalnozo.cam.R.id.btn_sure));
        assertNotNull(a.etLightCloseTime.getError());

        a.etLightCloseTime.setText("20");
        // With a valid close time of 20, an off level of 10 is refused by toast. The stored
        // close_time of 10 and sensor_close of 60 show that neither attempt wrote anything.
        a.seekbarLightSensorClose.setProgress(10);
        tap(a.findViewById(com.zalnozo.cam.R.id.btn_sure));
        assertEquals("The off level must be above the on level", ShadowToast.getTextOfLatestToast());
        assertEquals(10, StandInDevice.value(121, 0).getInt("close_time"));
        assertEquals(60, StandInDevice.value(121, 0).getInt("sensor_close"));
    }
}
