/*
 * Checks the last step of adding a device: the time zone of a picked city is sent to the camera,
 * and finishing opens the home screen. The picker's result is handed straight to the screen with
 * receiveResult, so the picker itself never runs.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Player.web.response.DevItemInfo;
import com.cretin.tools.select.model.SelectModel;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.tsDevice.SelectTimeZoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddDevGuideActivityTest {
    /** Runs what the last click posted (ButterKnife re-enables clicks there, for every later test). */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    @Test
    public void thePickedTimeZoneGoesToTheCameraThenHome() throws Exception {
        // The screen takes the camera's connect parameters from the "connectParam" extra.
        String params = DevItemInfo.toConnectParams(AccountFixture.factoryUmid(), "admin", "x", 1, 1, 1, 1, 0, "");
        AddDevGuideActivity a = Robolectric.buildActivity(AddDevGuideActivity.class,
                new Intent(AccountFixture.context(), AddDevGuideActivity.class).putExtra("connectParam", params)).setup().get();

        a.findViewById(R.id.ll_city_zone).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectTimeZoneActivity.class.getName(), picker.getComponent().getClassName());
        // SelectModel carries the shown name first and the zone id second.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("model", new SelectModel("Berlin", "Europe/Berlin")));
        assertEquals("Berlin", a.tvCityZone.getText().toString());

        // The zone row's click posted the click re-enable; running it now keeps the finish tap
        // from being dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_finish).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Prc0912MainHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The camera keeps the zone id, "Europe/Berlin", and not the city name.
        assertEquals("Europe/Berlin", AccountFixture.cameraValue(10).getJSONObject("time").getString("zone_info"));
    }
}
