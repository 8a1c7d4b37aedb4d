package com.zalnozo.cam.app.ui.tsDevice.list;

import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class Prc0912SearchLocalDevActivityTest {

    @Test
    public void tracesTheLogOfTheCameraItFoundToAFile() throws Exception {
        File dir = new File(AccountFixture.context().getFilesDir(), "DevLog");
        dir.mkdirs();
        AppInfo.logDir = dir.getPath() + "/";
        Prc0912SearchLocalDevActivity a = Robolectric.buildActivity(Prc0912SearchLocalDevActivity.class,
                new Intent(AccountFixture.context(), Prc0912SearchLocalDevActivity.class)).setup().get();
        waitFor(() -> a.deviceList.findViewHolderForAdapterPosition(0) != null);

        a.deviceList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> a.isTracing && a.logFilePath != null);
        Thread.sleep(500);
        a.showSaveLogDialog();
        File log = new File(a.logFilePath);
        waitFor(() -> log.length() > 0);
        assertTrue(log.getName().startsWith(AccountFixture.factoryUmid() + "_"));
        Thread.sleep(300);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("boot: ZC-IPC-200"));
        AlertDialog send = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(send.isShowing());
    }
}
