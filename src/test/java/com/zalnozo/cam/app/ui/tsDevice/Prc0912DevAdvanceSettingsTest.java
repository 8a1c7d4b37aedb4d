/*
 * Tests Prc0912DevAdvanceSettings, the device-wide advanced settings screen, opened from the
 * device settings hub's row through StandInDevice. One test checks that the video standard row
 * shows the device's standard even when the channel's standard differs. It then saves a new
 * standard and silent mode and reopens the screen to read both back. The other test checks that
 * the local services row opens Prc0912DevLocalServicesSettings with the camera's connection.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Prc0912DevAdvanceSettingsTest {

    /** Opened from the device settings screen's row. */
    private Prc0912DevAdvanceSettings open() throws Exception {
        Prc0912DvrSetActivity hub = StandInDevice.hub(StandInDevice.camera());
        tap(hub.prc0912_ll_dev_advance_setting);
        return StandInDevice.openNext(hub, Prc0912DevAdvanceSettings.class).get();
    }

    @Test
    public void showsTheDeviceStandardAndKeepsItAndSilentMode() throws Exception {
        // The channel's standard differs from the device's; the row shows the device's.
        StandInDevice.command(10, 1, new JSONObject().put("channel", 0).put("stream", new JSONObject().put("standard_ch", 2)));
        Prc0912DevAdvanceSettings a = open();
        assertEquals(View.VISIBLE, a.videoStandardLayout.getVisibility());
        assertEquals("PAL", a.standardLabel.getText().toString());
        assertFalse(a.silentModeSwitch.isChecked());

        tap(a.videoStandardLayout);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Item 1 writes standard_base 2, the device-level field under stream. standard_ch was
        // already 2, yet the row read PAL at first.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> StandInDevice.value(10, 0).optJSONObject("stream").optInt("standard_base") == 2);
        tap(a.silentModeSwitch);
        // silent_mode sits at the top level of the same object rather than under stream. The
        // reopened screen then shows NTSC with the switch on.
        waitFor(() -> StandInDevice.value(10, 0).optInt("silent_mode") == 1);

        Prc0912DevAdvanceSettings again = open();
        assertEquals("NTSC", again.standardLabel.getText().toString());
        assertTrue(again.silentModeSwitch.isChecked());
    }

    @Test
    public void theLocalServicesRowGivesTheConnectionAndChannel() throws Exception {
        Prc0912DevAdvanceSettings a = open();
        assertEquals(View.VISIBLE, a.localServersLayout.getVisibility());
        tap(a.localServersLayout);
        // openNext builds the activity the advance screen started, and its currentId must equal
        // the camera's connection string.
        Prc0912DevLocalServicesSettings services = StandInDevice.openNext(a, Prc0912DevLocalServicesSettings.class).get();
        assertEquals(StandInDevice.camera().getConnParams(), services.currentId);
    }
}
