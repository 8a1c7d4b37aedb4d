/*
 * Tests the LAN device-log search screen. The first test reads the first device DeviceClient's
 * search returns, waits for the screen's adapter to fill, then checks that the row matches it and
 * that its log button opens LogViewerActivity with the device MAC. The second starts a capture and
 * uses LogViewerActivityTest's helpers to check that it ends when the screen is destroyed.
 */
package com.zalnozo.cam.app.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.TsSdklibs.play.Prc0912LocalDevBean;
import com.zalnozo.cam.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.DeviceClient;

@RunWith(RobolectricTestRunner.class)
public class AcUm1012SearchLocalDevLogActivityTest {

    @Test
    public void theSearchListsTheStandInCameraAndItsLogButtonOpensTheLogViewer() throws Exception {
        JSONObject camera = new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(0);
        AcUm1012SearchLocalDevLogActivity activity = Robolectric.buildActivity(AcUm1012SearchLocalDevLogActivity.class).setup().get();
        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper each time so
        // results posted from background work reach the adapter.
        for (int i = 0; i < 100 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Prc0912LocalDevBean found = activity.adapter.getData().get(0);
        assertEquals(camera.getString("sDevId"), found.getsDevId());
        assertEquals(camera.getString("sIpaddr_1"), found.getsIpaddr_1());
        assertTrue(!activity.refreshLayout.isRefreshing());

        // A RecyclerView creates no view holders until it is measured and laid out; an exact 480
        // by 800 area gives position 0 a holder to click.
        activity.devRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.devRecyclerView.layout(0, 0, 480, 800);
        activity.devRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id__show_log).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(camera.getString("sAdapterMac_1"), started.getStringExtra("macAddress"));
    }

    @Test
    public void aCaptureEndsWithTheScreen() throws Exception {
        // Sets AppInfo.logDir before the capture starts so the capture has a folder to write into.
        LogViewerActivityTest.logDir();
        JSONObject camera = LogViewerActivityTest.camera();
        ActivityController<AcUm1012SearchLocalDevLogActivity> screen = Robolectric.buildActivity(AcUm1012SearchLocalDevLogActivity.class).setup();
        screen.get().startLogCapture(camera.getString("sDevId"), camera.getString("sIpaddr_1"));
        // Waits up to about two seconds for logPath, so a capture file exists before the screen is
        // torn down.
        for (int i = 0; i < 100 && screen.get().logPath == null; i++) Thread.sleep(20);
        screen.pause().stop().destroy();
        LogViewerActivityTest.captureEndedWithTheScreen(camera, screen.get().logPath);
    }
}
