/*
 * Tests the album tab, index 2 of home. Files are created under the MediaDirs photo and video
 * folders before home opens, so the photo and video pages of the album's child pager list them on
 * first load. Each test then drives edit mode (edit, select, then delete or share) and checks the
 * files on disk, the page counts or the chooser intent. closeHome after each test tears down the
 * home screen.
 */
package com.zalnozo.cam.app.ui.home;

import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import dialog.ConfirmDialog;
import util.MediaDirs;

@RunWith(RobolectricTestRunner.class)
public class Prc0912AlbumFragmentTest {

    @After
    public void close() {
        Prc0912MainHomeActivityTest.closeHome();
    }

    /**
     * Creates missing parent folders and writes three bytes; only the file's existence and path
     * matter, not its content.
     */
    static File file(String path) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    /**
     * Looks up the album's child page by class and returns it as the shared Prc0912MediaFragment
     * type.
     */
    static Prc0912MediaFragment page(Prc0912AlbumFragment album, Class<?> type) {
        for (Fragment f : album.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (Prc0912MediaFragment) f;
        }
        throw new AssertionError(type);
    }

    @Test
    public void showsSnapshotsAndRecordingsAndDeletesTheSelectedPhotos() throws Exception {
        // Two photos in different subfolders and one video; the photo page lists both, so it
        // gathers across subfolders.
        File p1 = file(MediaDirs.getPhotoDir() + "Porch/1.png");
        File p2 = file(MediaDirs.getPhotoDir() + "Garden/2.png");
        File v1 = file(MediaDirs.getVideoDir() + "Porch/1.mp4");
        Prc0912MainHomeActivity a = Prc0912MainHomeActivityTest.home("ann@example.com");
        Prc0912AlbumFragment album = (Prc0912AlbumFragment) Prc0912MainHomeActivityTest.tab(a, 2);
        Prc0912MediaFragment photos = page(album, Prc0912PhotoFragment.class);
        Prc0912MediaFragment videos = page(album, Prc0912VideoFragment.class);
        assertEquals(2, photos.recyclerView.getAdapter().getItemCount());
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());

        View root = album.getView();
        // Select acts on the page currently shown, the photo page by default, which is why both
        // photos are deleted below and the video is not.
        click(root.findViewById(R.id.prc0912_ib_edit));
        click(root.findViewById(R.id.prc0912_edit_select));
        click(root.findViewById(R.id.prc0912_edit_delete));
        // The confirmation is a child of the photo page under the tag delete; the looper is idled
        // after OK so the deletion and list refresh run.
        ConfirmDialog dialog = (ConfirmDialog) photos.getChildFragmentManager().findFragmentByTag("delete");
        dialog.getView().findViewById(R.id.dialog_confirm_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(p1.exists());
        assertFalse(p2.exists());
        assertTrue(v1.exists());
        // The photo page empties while the video page keeps its one item.
        assertEquals(0, photos.recyclerView.getAdapter().getItemCount());
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesTheSelectedPhotosThroughTheChooser() throws Exception {
        File photo = new File(MediaDirs.getPhotoDir() + "Porch/1.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Prc0912MainHomeActivity a = Prc0912MainHomeActivityTest.home("ann@example.com");
        View root = Prc0912MainHomeActivityTest.tab(a, 2).getView();
        click(root.findViewById(R.id.prc0912_ib_edit));
        click(root.findViewById(R.id.prc0912_edit_select));
        click(root.findViewById(R.id.prc0912_edit_share));

        android.content.Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT; one selected photo gives one stream.
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(1, send.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM).size());
    }

    @Test
    public void sharesARecordingButNotOneGoneBeforeItsCopy() throws Exception {
        File video = file(MediaDirs.getVideoDir() + "Porch/1.mp4");
        Prc0912MainHomeActivity a = Prc0912MainHomeActivityTest.home("ann@example.com");
        Prc0912AlbumFragment album = (Prc0912AlbumFragment) Prc0912MainHomeActivityTest.tab(a, 2);
        // Index 1 of the album pager is the video page.
        album.prc0912mViewPager.setCurrentItem(1);
        View root = album.getView();
        click(root.findViewById(R.id.prc0912_ib_edit));
        click(root.findViewById(R.id.prc0912_edit_select));
        click(root.findViewById(R.id.prc0912_edit_share));
        android.content.Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());

        // Once the file is removed, pressing share again with the same selection starts nothing.
        assertTrue(video.delete());
        click(root.findViewById(R.id.prc0912_edit_share));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
