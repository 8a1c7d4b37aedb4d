/*
 * Tests log tracing from the LAN search list. tracing() points AppInfo.logDir at a fresh folder,
 * opens the search and waits for the found camera's row. It then long-presses that row, confirms
 * the dialog and waits until the activity reports tracing with a log file path. It returns the
 * controller so a test can also drive the lifecycle. One test checks that the trace lands in a
 * file named after the camera, and the other that adding the camera mid-trace finishes the screen
 * and ends its threads.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class Prc0912SearchLocalDevActivityTest {

    /** The list with the found camera's log traced (long press, confirm). */
    private static ActivityController<Prc0912SearchLocalDevActivity> tracing() throws Exception {
        File dir = new File(AccountFixture.context().getFilesDir(), "DevLog");
        dir.mkdirs();
        // logDir is set before the activity starts, ending in a slash, so the trace file is
        // created inside this folder.
        AppInfo.logDir = dir.getPath() + "/";
        ActivityController<Prc0912SearchLocalDevActivity> c = Robolectric.buildActivity(Prc0912SearchLocalDevActivity.class,
                new Intent(AccountFixture.context(), Prc0912SearchLocalDevActivity.class)).setup();
        Prc0912SearchLocalDevActivity a = c.get();
        waitFor(() -> a.deviceList.findViewHolderForAdapterPosition(0) != null);

        a.deviceList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both values are set asynchronously, so the wait polls until tracing has really started.
        waitFor(() -> a.isTracing && a.logFilePath != null);
        return c;
    }

    @Test
    public void tracesTheLogOfTheCameraItFoundToAFile() throws Exception {
        Prc0912SearchLocalDevActivity a = tracing().get();
        // Gives the trace time to receive lines before the save dialog is shown.
        Thread.sleep(500);
        a.showSaveLogDialog();
        File log = new File(a.logFilePath);
        waitFor(() -> log.length() > 0);
        // The log file's name begins with the camera's umid followed by an underscore.
        assertTrue(log.getName().startsWith(AccountFixture.factoryUmid() + "_"));
        // Allows more writes after the first bytes arrive, so the boot line is in the file when it
        // is read.
        Thread.sleep(300);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("boot: ZC-IPC-200"));
        // Saving leaves the follow-up dialog showing.
        AlertDialog send = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(send.isShowing());
    }

    @Test
    public void pickingTheCameraWhileTracingEndsTheTrace() throws Exception {
        ActivityController<Prc0912SearchLocalDevActivity> c = tracing();
        c.get().deviceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prc0912_btn_add_dev).performClick();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // Threads of the activity's inner or anonymous classes have class names starting with its
        // name. The wait therefore ends only when every such thread has exited after destroy.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(Prc0912SearchLocalDevActivity.class.getName())));
    }
}
