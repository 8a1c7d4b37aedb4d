/*
 * Tests where AppLog writes its file and that lines logged both before and after init end up in
 * it. One test names a log folder that does not exist yet, logs once before init and once after,
 * and expects exactly those two lines in a file directly inside that folder. The other test leaves
 * logDir unset and expects the storage log folder to be used. The after-hook resets the static
 * logDir so the tests do not affect each other.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import storage.StorageUtils;
import utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @After
    public void tearDown() {
        AppInfo.logDir = null;
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void linesGoToAFileInTheLogFolderTheFeedbackZips() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As at start-up: the folder is named (not yet created) and a line is logged before init.
        File dir = new File(context.getCacheDir(), "logs-" + System.nanoTime());
        // The nanoTime suffix gives each run a new folder, and the trailing slash matches the form
        // in which logDir is set.
        AppInfo.logDir = dir.getPath() + "/";
        AppLog.info("Version", "app:1.0");
        AppLog.init(context);
        AppLog.log("CallCustomFunc", "responseJson:{}");

        File file = new File(AppLog.getLogPath());
        // Canonical paths compare equal despite the trailing slash or any relative parts.
        assertEquals(dir.getCanonicalPath(), file.getParentFile().getCanonicalPath());
        String text = read(file.getPath());
        assertTrue(text, text.contains("Version: app:1.0"));
        assertTrue(text, text.contains("CallCustomFunc: responseJson:{}"));
        // Exactly two lines: the line logged before init must be written once, neither lost nor
        // duplicated.
        assertEquals(2, text.split("\n").length);
    }

    @Test
    public void initWithoutLogDirUsesTheStorageLogFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppLog.init(context);
        AppLog.warn("savedInstanceState", "restarted");

        assertEquals(new File(StorageUtils.getLogDir(context)).getCanonicalPath(),
                new File(AppLog.getLogPath()).getParentFile().getCanonicalPath());
        // The warn line is expected with a W/ prefix in front of the tag.
        assertTrue(read(AppLog.getLogPath()).contains("W/savedInstanceState: restarted"));
    }
}
