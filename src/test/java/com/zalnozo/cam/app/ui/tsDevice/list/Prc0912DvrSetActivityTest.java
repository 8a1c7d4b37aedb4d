/*
 * Exercises the device settings hub opened by StandInDevice.hub for a camera node. It checks which
 * rows appear from what the camera reports, which intent and extras each row starts, a time zone
 * change reaching the camera, and the reduced row set when the device cannot be reached. click()
 * taps through StandInDevice.tap and returns the intent that tap started, or null if none. The
 * zone test reads the camera's held value back with StandInDevice.value, so it checks the device
 * side and not only the screen.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.AcCloseScreenSettings;
import com.zalnozo.cam.app.ui.tsDevice.AcDeviceVersion;
import com.zalnozo.cam.app.ui.tsDevice.AcNetConfig;
import com.zalnozo.cam.app.ui.tsDevice.AcRecordStorageManage;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912AcDevImageControl;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912ChAdvanceSettings;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912DevAdvanceSettings;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912VideoPlanActivity;
import com.zalnozo.cam.app.ui.tsDevice.SelectTimeZoneActivity;
import com.zalnozo.cam.app.ui.tsDevice.StandInDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Prc0912DvrSetActivityTest {

    private static Prc0912DvrSetActivity open(Prc0912PlayNode node) throws Exception {
        return StandInDevice.hub(node);
    }

    private static Intent click(Prc0912DvrSetActivity hub, int rowId) {
        StandInDevice.tap(hub.findViewById(rowId));
        // Consuming the started intent means each call sees only the activity its own tap opened.
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void showsTheRowsTheCameraSupportsAndEachOpensItsScreen() throws Exception {
        Prc0912PlayNode node = StandInDevice.camera();
        Prc0912DvrSetActivity hub = open(node);
        // A camera that reports its abilities gets the image, Wi-Fi and both advanced rows, while
        // the 4G recharge row stays hidden.
        assertEquals("Channel 1", hub.tv_channel.getText().toString());
        assertEquals(View.VISIBLE, hub.prc0912ll_video_image_control.getVisibility());
        assertEquals(View.VISIBLE, hub.prc0912_ll_wifi.getVisibility());
        assertEquals(View.VISIBLE, hub.prc0912_ll_ch_advance_setting.getVisibility());
        assertEquals(View.VISIBLE, hub.prc0912_ll_dev_advance_setting.getVisibility());
        assertEquals(View.GONE, hub.prc0912_ll_4g_recharge.getVisibility());

        Intent it = click(hub, R.id.prc0912_ll_record_storage);
        assertEquals(AcRecordStorageManage.class.getName(), it.getComponent().getClassName());
        // Screens that talk to the device receive the node's connection parameters as currentId.
        assertEquals(node.getConnParams(), it.getStringExtra("currentId"));
        assertNotNull(it.getSerializableExtra("devAbilityLevel"));
        assertNotNull(it.getSerializableExtra("node"));
        it = click(hub, R.id.prc0912_ll_net);
        assertEquals(AcNetConfig.class.getName(), it.getComponent().getClassName());
        assertNotNull(it.getSerializableExtra("devAbilityLevel"));
        it = click(hub, R.id.prc0912_ll_close_screen);
        assertEquals(AcCloseScreenSettings.class.getName(), it.getComponent().getClassName());
        assertEquals(node.getConnParams(), it.getStringExtra("currentId"));
        it = click(hub, R.id.prc0912_ll_video_image_control);
        assertEquals(Prc0912AcDevImageControl.class.getName(), it.getComponent().getClassName());
        // reversion is read with a default of -1, so a missing extra fails. The hub passes 0 for
        // this camera.
        assertEquals(0, it.getIntExtra("reversion", -1));
        it = click(hub, R.id.prc0912_ll_ch_advance_setting);
        assertEquals(Prc0912ChAdvanceSettings.class.getName(), it.getComponent().getClassName());
        assertNotNull(it.getSerializableExtra("node"));
        assertEquals(node.getConnParams(), it.getStringExtra("currentId"));
        it = click(hub, R.id.prc0912_ll_dev_advance_setting);
        assertEquals(Prc0912DevAdvanceSettings.class.getName(), it.getComponent().getClassName());
        assertNotNull(it.getSerializableExtra("devAbilityLevel"));
        it = click(hub, R.id.prc0912_ll_video_plan);
        assertEquals(Prc0912VideoPlanActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(node.getConnParams(), it.getStringExtra("currentId"));
        // dwNodeId is passed as a string, here the text 0, not as an int.
        assertEquals("0", it.getStringExtra("dwNodeId"));
        it = click(hub, R.id.prc0912_ll_dev_info);
        assertEquals(AcDeviceVersion.class.getName(), it.getComponent().getClassName());
        it = click(hub, R.id.prc0912_ll_dev_share);
        assertEquals(ShareDevActivity.class.getName(), it.getComponent().getClassName());
    }

    @Test
    public void aTimeZonePickedByCityIsKeptByTheCamera() throws Exception {
        Prc0912DvrSetActivity hub = open(StandInDevice.camera());
        StandInDevice.tap(hub.findViewById(R.id.prc0912_ll_time_set));
        // openNext builds the picker from the hub's started intent and keeps its controller, so
        // the result can be handed back later.
        ActivityController<SelectTimeZoneActivity> picker = StandInDevice.openNext(hub, SelectTimeZoneActivity.class);
        ViewGroup view = picker.get().zoneSelectView;
        // The picker's view tree is fixed by position: child 0 is a row whose first child is the
        // search box, and child 1 is the zone list. Changing that layout breaks these casts.
        EditText search = (EditText) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        search.setText("Berlin");
        ListView zones = (ListView) view.getChildAt(1);
        // Filtering by the city name must leave exactly one zone.
        assertEquals(1, zones.getAdapter().getCount());
        zones.performItemClick(zones.getAdapter().getView(0, null, zones), 0, 0);
        // Hands the picker's result back to the hub, which then sends the chosen zone to the
        // camera.
        StandInDevice.returnResult(hub, picker);
        // The Saved toast marks that the camera accepted the change, so the value can be read only
        // after it.
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // The camera must hold the full zone ID under time.zone_info, not the city text that was
        // typed.
        assertEquals("Europe/Berlin", StandInDevice.value(10, 0).getJSONObject("time").getString("zone_info"));
    }

    @Test
    public void aDeviceThatDoesNotAnswerShowsOnlyTheRowsEveryDeviceHas() throws Exception {
        Prc0912PlayNode node = StandInDevice.camera();
        // Swapping the umid inside connParams for an unknown one leaves the rest of the node
        // intact but points it at no device.
        node.connParams = node.getConnParams().replace(node.getUmid(), "NO-SUCH-CAMERA");
        Prc0912DvrSetActivity hub = open(node);
        // The failed version read is reported by toast and hides the capability rows. Record
        // storage stays visible because it is one of the rows every device has.
        assertEquals("Could not read the device version", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, hub.prc0912ll_video_image_control.getVisibility());
        assertEquals(View.GONE, hub.prc0912_ll_dev_advance_setting.getVisibility());
        assertEquals(View.VISIBLE, hub.prc0912_ll_record_storage.getVisibility());
    }
}
