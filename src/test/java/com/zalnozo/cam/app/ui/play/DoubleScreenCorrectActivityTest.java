/*
 * Robolectric tests for the screen that lines up the picture of a device's second lens with the
 * first. Each test starts the activity with channel nodes as the nodes extra and waits for the
 * offset read from the device. It then taps the arrow and save buttons and checks what
 * StandInDevice holds under 122. Opening the screen again checks that the stored shift is read
 * back, and a node whose UMID no device answers checks the failure toast.
 */
package com.zalnozo.cam.app.ui.play;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DoubleScreenCorrectActivityTest {

    /** With the lenses the channel's advanced settings give it (the channels of one device). */
    private DoubleScreenCorrectActivity open(Prc0912PlayNode... lenses) throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DoubleScreenCorrectActivity.class);
        ArrayList<Prc0912PlayNode> nodes = new ArrayList<>();
        // The lenses go into an ArrayList so the list can be put as one serializable extra.
        for (Prc0912PlayNode lens : lenses) nodes.add(lens);
        it.putExtra("nodes", nodes);
        return Robolectric.buildActivity(DoubleScreenCorrectActivity.class, it).setup().get();
    }

    @Test
    public void keepsTheSecondLensShift() throws Exception {
        DoubleScreenCorrectActivity a = open(StandInDevice.recorderChannel(0), StandInDevice.recorderChannel(1));
        // offset stays null until the device's answer has been read, so it marks that loading is
        // done.
        waitFor(() -> a.offset != null);
        assertEquals("Yard CH1 / Yard CH2", a.lensText.getText().toString());
        // Two taps right and one up give offset_x 2 and offset_y -1: each tap moves one step, and
        // up lowers y.
        tap(a.findViewById(R.id.btn_lens_right));
        tap(a.findViewById(R.id.btn_lens_right));
        tap(a.findViewById(R.id.btn_lens_up));
        tap(a.findViewById(R.id.btn_lens_save));
        // The Saved toast marks that the write has finished, so the stored values can be checked
        // next.
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StandInDevice.value(122, null).optInt("offset_x"));
        assertEquals(-1, StandInDevice.value(122, null).optInt("offset_y"));

        // A fresh activity reads the shift back from the device and shows it as text: 2 across, -1
        // down.
        DoubleScreenCorrectActivity again = open(StandInDevice.recorderChannel(0), StandInDevice.recorderChannel(1));
        waitFor(() -> again.offset != null);
        assertEquals("Second lens moved by 2 across, -1 down", again.offsetText.getText().toString());
    }

    @Test
    public void aCameraThatDoesNotAnswerShowsTheFailure() throws Exception {
        Prc0912PlayNode lens = StandInDevice.camera();
        // Replacing the UMID inside the connection parameters points the node at a device nobody
        // answers.
        lens.connParams = lens.getConnParams().replace(lens.getUmid(), "NO-SUCH-CAMERA");
        open(lens);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not read the settings from the device", ShadowToast.getTextOfLatestToast());
    }
}
