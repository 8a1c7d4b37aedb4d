/*
 * Walks the add-device chooser through two branches. The NVR button leads straight to the add
 * screen with devType 3. The outdoor button leads through the wired-or-Wi-Fi choice and the
 * preparation step to the LAN search with devType 4. Each hop builds the next activity from the
 * intent the previous one started, so extras travel between screens as they would on a device.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912DevPrepareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Prc0912ChooseAddDevActivityTest {
    /** Runs what the last click posted (ButterKnife re-enables clicks there, for every later test). */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    @Test
    public void eachDeviceTypeOpensItsWayOfAdding() {
        Prc0912ChooseAddDevActivity choose = Robolectric.buildActivity(Prc0912ChooseAddDevActivity.class).setup().get();
        choose.findViewById(R.id.prc0912_add_NVR_dev).performClick();
        Intent nvr = shadowOf(choose).getNextStartedActivity();
        assertEquals(Prc0912AddDeviceActivity.class.getName(), nvr.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing extra fails rather than passing.
        assertEquals(3, nvr.getIntExtra("devType", 0));
        // Runs the click re-enable posted by the NVR tap so the next click on the same screen is
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.prc0912_add_outdoor_dev).performClick();

        Prc0912ChooseAddWifiOrLineDevActivity outdoor = Robolectric.buildActivity(Prc0912ChooseAddWifiOrLineDevActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // On the outdoor path the QR network setup option stays hidden.
        assertEquals(View.GONE, outdoor.findViewById(R.id.prc0912_qr_set_net).getVisibility());
        outdoor.findViewById(R.id.prc0912_add_line_dev).performClick();

        Prc0912DevPrepareActivity prepare = Robolectric.buildActivity(Prc0912DevPrepareActivity.class,
                shadowOf(outdoor).getNextStartedActivity()).setup().get();
        // The ready box is ticked before Next, as a user confirming the device is prepared would
        // do.
        prepare.readyCheck.setChecked(true);
        prepare.nextButton.performClick();
        Intent search = shadowOf(prepare).getNextStartedActivity();
        assertEquals(Prc0912SearchLocalDevActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(4, search.getIntExtra("devType", 0));
    }
}
