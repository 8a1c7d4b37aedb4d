package storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    /**
     * The launch screen sets AppInfo.logDir to getRootDir() + "/DevLog/"; device-log writers open
     * files there directly, and the feedback job zips getLogDir(): one folder, already made.
     */
    @Test
    public void logDirIsTheLaunchLogFolderAndCanBeWrittenAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String launchLogDir = StorageUtils.getRootDir(context) + "/DevLog/";
        try (FileOutputStream out = new FileOutputStream(launchLogDir + "cam_1.txt")) {
            out.write('x');
        }
        assertEquals(launchLogDir, StorageUtils.getLogDir(context));
        assertEquals(new File(context.getExternalFilesDir(null), "DevLog/cam_1.txt"),
                new File(StorageUtils.getLogDir(context), "cam_1.txt"));
    }
}
