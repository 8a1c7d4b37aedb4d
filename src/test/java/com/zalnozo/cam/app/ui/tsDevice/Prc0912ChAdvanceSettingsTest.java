/*
 * Tests Prc0912ChAdvanceSettings, a channel's advanced settings screen, reached as a user reaches
 * it. StandInDevice.hub builds the device settings screen for a node, the test taps its channel
 * advance row, and StandInDevice.openNext builds the activity that was started. The tests check
 * which rows show, that the shrink-frame switch and the video standard are saved and read back,
 * and that the light and calibration rows launch their screens with the right extras. They also
 * check that after a failed or empty shrink-frame read the switch does nothing. @After clears the
 * static client.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.DoubleScreenCorrectActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Prc0912ChAdvanceSettingsTest {

    /** Opened from the device settings screen's row. */
    private Prc0912ChAdvanceSettings open(Prc0912PlayNode node) throws Exception {
        Prc0912DvrSetActivity hub = StandInDevice.hub(node);
        tap(hub.prc0912_ll_ch_advance_setting);
        return StandInDevice.openNext(hub, Prc0912ChAdvanceSettings.class).get();
    }

    @Test
    public void showsTheChannelRowsAndKeepsShrinkFrameAndVideoStandard() throws Exception {
        Prc0912ChAdvanceSettings a = open(StandInDevice.camera());
        waitFor(() -> a.shrinkFrame != null);
        assertEquals(View.VISIBLE, a.rtmpLayout.getVisibility());
        assertEquals(View.VISIBLE, a.channelInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, a.lightSettingLayout.getVisibility());
        // For this camera the calibration row is hidden; the second test shows it once dev_type is
        // 8.
        assertEquals(View.GONE, a.calibrationLayout.getVisibility());
        assertEquals("PAL", a.standardText.getText().toString());

        tap(a.shrinkFrameSwitch);
        waitFor(() -> StandInDevice.value(118, 0).optInt("enable") == 1);
        // Choosing item 1 of the standard list stores standard_ch 2 under stream, and the reopened
        // screen then shows NTSC. Here item 1, value 2 and NTSC go together, while PAL was shown
        // at first.
        tap(a.videoStandardLayout);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> StandInDevice.value(10, 0).optJSONObject("stream").optInt("standard_ch") == 2);

        Prc0912ChAdvanceSettings again = open(StandInDevice.camera());
        waitFor(() -> again.shrinkFrame != null);
        assertTrue(again.shrinkFrameSwitch.isChecked());
        assertEquals("NTSC", again.standardText.getText().toString());
    }

    @Test
    public void theLightRowGivesTheConnectionAndCalibrationGivesTheLenses() throws Exception {
        Prc0912PlayNode lens = StandInDevice.recorderChannel(0);
        // With dev_type set to 8 on recorder channel 0, the calibration row becomes visible.
        lens.dev_type = 8;
        Prc0912ChAdvanceSettings a = open(lens);
        tap(a.lightSettingLayout);
        // The light screen's Intent carries the node's connection string as currentId.
        Intent light = shadowOf(a).getNextStartedActivity();
        assertEquals(AcDevLightSettings.class.getName(), light.getComponent().getClassName());
        assertEquals(lens.getConnParams(), light.getStringExtra("currentId"));

        assertEquals(View.VISIBLE, a.calibrationLayout.getVisibility());
        tap(a.calibrationLayout);
        Intent calibration = shadowOf(a).getNextStartedActivity();
        assertEquals(DoubleScreenCorrectActivity.class.getName(), calibration.getComponent().getClassName());
        // The calibration Intent carries a serializable list of nodes, and four are expected for
        // this recorder channel.
        assertEquals(4, ((List<?>) calibration.getSerializableExtra("nodes")).size());
    }

    @After
    public void answerAsTheCamera() {
        // deviceClient is static, so this reset keeps a value set by one test from reaching the
        // next.
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void afterAFailedOrEmptyShrinkFrameReadTheSwitchSendsNothingAndLeavesNoLoading() throws Exception {
        Prc0912DvrSetActivity hub = StandInDevice.hub(StandInDevice.camera());
        // The hub is built once and reused for both replies. A Result of 0 and an empty reply both
        // count as a failed read: the switch tap afterwards shows no loading dialog and sends
        // nothing, so sent keeps only the read.
        for (String reply : new String[] {"{\"Result\":0}", ""}) {
            List<String> sent = StandInDevice.answerCommandsWith(reply);
            tap(hub.prc0912_ll_ch_advance_setting);
            Prc0912ChAdvanceSettings a = StandInDevice.openNext(hub, Prc0912ChAdvanceSettings.class).get();
            StandInDevice.answered(sent, 1);
            tap(a.shrinkFrameSwitch);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, sent.size());
        }
    }
}
