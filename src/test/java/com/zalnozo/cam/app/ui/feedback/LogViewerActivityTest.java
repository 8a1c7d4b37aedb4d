/*
 * Tests LogViewerActivity, opened with the extras the LAN log list passes. logDir and camera
 * prepare the log folder and the first searched device, viewer opens the screen for that device,
 * and captureEndedWithTheScreen checks that the log file stops growing;
 * AcUm1012SearchLocalDevLogActivityTest reuses these helpers. The tests cover a capture ended by
 * leaving the screen and a capture ended by Stop, which writes the shown lines under the log
 * folder and opens a chooser.
 */
package com.zalnozo.cam.app.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalnozo.cam.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import device.DeviceClient;
import device.StandInCamera;
import utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class LogViewerActivityTest {

    /** The log folder, set as the app sets it. */
    static File logDir() {
        // DevLog sits under the app's files folder; AppInfo.logDir gets a trailing slash so a file
        // name can be appended directly.
        File logDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DevLog");
        logDir.mkdirs();
        AppInfo.logDir = logDir.getPath() + "/";
        return logDir;
    }

    static JSONObject camera() throws Exception {
        return new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(0);
    }

    /** The viewer as the LAN log list opens it for the camera. */
    static ActivityController<LogViewerActivity> viewer(JSONObject camera) throws Exception {
        // devName and macAddress are taken from the device's sDevId and sAdapterMac_1 fields, and
        // sIpaddr_1 is passed under its own key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogViewerActivity.class).putExtra("devName", camera.getString("sDevId"))
                .putExtra("macAddress", camera.getString("sAdapterMac_1")).putExtra("sIpaddr_1", camera.getString("sIpaddr_1"));
        return Robolectric.buildActivity(LogViewerActivity.class, intent).setup();
    }

    /** After the screen is gone, a new line of the camera's log no longer reaches the file. */
    static void captureEndedWithTheScreen(JSONObject camera, String path) throws Exception {
        // The first pause lets writes already under way settle before the length is taken; after
        // StandInCamera.setLive for this UMID the second pause gives any new line time to arrive,
        // so an unchanged length shows the capture stopped.
        Thread.sleep(1000);
        long before = new File(path).length();
        StandInCamera.setLive("UMID=" + camera.getString("sDevId"), "talk", 0);
        Thread.sleep(1000);
        assertEquals(before, new File(path).length());
    }

    @Test
    public void leavingWithoutStopEndsTheCapture() throws Exception {
        logDir();
        JSONObject camera = camera();
        ActivityController<LogViewerActivity> viewer = viewer(camera);
        // Waits for the capture to name its file; destroying the screen earlier would leave no
        // path to check.
        for (int i = 0; i < 100 && viewer.get().logFilePath == null; i++) Thread.sleep(20);
        viewer.pause().stop().destroy();
        captureEndedWithTheScreen(camera, viewer.get().logFilePath);
    }

    @Test
    public void aTraceShowsTheCameraLogAndWritesItToAFileUnderTheLogFolder() throws Exception {
        File logDir = logDir();
        JSONObject camera = camera();
        LogViewerActivity activity = viewer(camera).get();
        TextView shown = activity.findViewById(R.id.log_text_view);
        // Waits up to about two seconds for the first text, idling the looper so lines posted to
        // the main thread are shown.
        for (int i = 0; i < 100 && shown.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // \R splits on any line break, so the first shown line is compared whatever the line
        // ending.
        String firstLine = shown.getText().toString().split("\\R")[0];

        // Stop is pressed before the file is read; the file is then read repeatedly because its
        // content may land a little later.
        activity.findViewById(R.id.stop_log_button).performClick();

        File file = new File(activity.logFilePath);
        assertEquals(logDir, file.getParentFile());
        // The file name starts with the device id and an underscore.
        assertTrue(file.getName().startsWith(camera.getString("sDevId") + "_"));
        String written = "";
        for (int i = 0; i < 100 && !written.contains(firstLine); i++) {
            Thread.sleep(20);
            written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        // The non-empty check keeps an empty first line from passing trivially; the written text
        // is the failure message.
        assertTrue(written, !firstLine.isEmpty() && written.startsWith(firstLine));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
