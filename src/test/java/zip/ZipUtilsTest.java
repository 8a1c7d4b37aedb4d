/*
 * Checks ZipUtils.zipFolder in the app's files folder under Robolectric. The first test builds a
 * log folder with a nested subfolder and zips it into a file inside that same folder. It then
 * reads every entry back through ZipInputStream into a name-to-text map, to check the paths, the
 * contents and that the zip did not pack itself. The second test shows that an empty folder path
 * returns false and leaves no zip file behind.
 */
package zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates missing parent folders first, so nested paths such as dev/cam_1.txt can be written.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The feedback job zips the log folder into a zip kept in that same folder. */
    @Test
    public void zipsFolderWithSubFoldersAndLeavesOutItself() throws IOException {
        File logs = new File(context.getFilesDir(), "DevLog");
        write(new File(logs, "app.log"), "line 1");
        write(new File(logs, "dev/cam_1.txt"), "device line");
        File dest = new File(logs, "LOG_1.zip");

        // True means the zip was written; the tests pass null as the last argument.
        assertTrue(ZipUtils.zipFolder(context, logs.getPath(), dest.getPath(), null));

        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(dest))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                int n;
                // ZipInputStream.read returns -1 at the end of the current entry, which ends this
                // loop; getNextEntry then moves on to the next entry.
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                entries.put(entry.getName(), body.toString("UTF-8"));
            }
        }
        // Entry names begin with the folder's own name, so unzipping recreates DevLog itself, and
        // subfolder paths use '/'.
        assertEquals("line 1", entries.get("DevLog/app.log"));
        assertEquals("device line", entries.get("DevLog/dev/cam_1.txt"));
        // The destination lies inside the folder being zipped, yet it must not be packed as an
        // entry of itself.
        assertFalse(entries.containsKey("DevLog/LOG_1.zip"));
    }

    /** With no log file the caller passes "": no zip is left, so it mails without attachment. */
    @Test
    public void missingFolderGivesNoZip() {
        File dest = new File(context.getFilesDir(), "LOG_2.zip");
        assertFalse(ZipUtils.zipFolder(context, "", dest.getPath(), null));
        // A failed call must not leave an empty or partial zip file at the destination.
        assertFalse(dest.exists());
    }
}
