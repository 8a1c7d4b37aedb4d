package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaDirsTest {

    /**
     * Called without a context (the Application hands it over), the album folders exist in the
     * app's storage, and device-list thumbnails stay out of the photo folder the album lists.
     */
    @Test
    public void albumFoldersExistInAppStorageApartFromThumbnails() {
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File photos = new File(MediaDirs.getPhotoDir());
        File videos = new File(MediaDirs.getVideoDir());
        assertTrue(photos.isDirectory() && videos.isDirectory());
        assertEquals(root, photos.getParentFile());
        assertEquals(root, videos.getParentFile());
        assertNotEquals(photos, videos);
        assertNotEquals(photos, new File(FileUtil.getSnapshotDir()));
    }
}
