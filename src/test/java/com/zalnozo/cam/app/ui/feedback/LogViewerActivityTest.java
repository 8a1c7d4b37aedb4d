package com.zalnozo.cam.app.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import device.DeviceClient;
import utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class LogViewerActivityTest {

    @Test
    public void aTraceShowsTheCameraLogAndWritesItToAFileUnderTheLogFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File logDir = new File(context.getFilesDir(), "DevLog");
        logDir.mkdirs();
        AppInfo.logDir = logDir.getPath() + "/";
        JSONObject camera = new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(0);
        Intent intent = new Intent(context, LogViewerActivity.class).putExtra("devName", camera.getString("sDevId"))
                .putExtra("macAddress", camera.getString("sAdapterMac_1")).putExtra("sIpaddr_1", camera.getString("sIpaddr_1"));
        LogViewerActivity activity = Robolectric.buildActivity(LogViewerActivity.class, intent).setup().get();
        TextView shown = activity.findViewById(R.id.log_text_view);
        for (int i = 0; i < 100 && shown.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String firstLine = shown.getText().toString().split("\\R")[0];

        activity.findViewById(R.id.stop_log_button).performClick();

        File file = new File(activity.logFilePath);
        assertEquals(logDir, file.getParentFile());
        assertTrue(file.getName().startsWith(camera.getString("sDevId") + "_"));
        String written = "";
        for (int i = 0; i < 100 && !written.contains(firstLine); i++) {
            Thread.sleep(20);
            written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(written, !firstLine.isEmpty() && written.startsWith(firstLine));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
