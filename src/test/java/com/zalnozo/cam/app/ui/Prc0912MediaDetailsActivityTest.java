/*
 * Opens the media viewer on three photo files in one camera folder, deletes the first one through
 * the confirm dialog, and checks that the file is gone from disk and that the viewer now shows the
 * next photo.
 */
package com.zalnozo.cam.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.TsSdklibs.play.Prc0912MultiMediaBean;
import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import dialog.ConfirmDialog;
import util.MediaDirs;

@RunWith(RobolectricTestRunner.class)
public class Prc0912MediaDetailsActivityTest {

    static File photo(String name) throws Exception {
        // The content is three arbitrary bytes; the test only checks that the file exists and that
        // the delete removes it.
        File f = new File(MediaDirs.getPhotoDir() + "Porch/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    @Test
    public void deletingTheFirstPhotoShowsTheNextOne() throws Exception {
        ArrayList<Prc0912MultiMediaBean> list = new ArrayList<>();
        File first = photo("a.png");
        for (File f : new File[]{first, photo("b.png"), photo("c.png")}) {
            list.add(new Prc0912MultiMediaBean(f.getAbsolutePath(), null));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Prc0912MediaDetailsActivity.class)
                .putParcelableArrayListExtra("multiMediaBeans", list).putExtra("POS", 0);
        Prc0912MediaDetailsActivity a = Robolectric.buildActivity(Prc0912MediaDetailsActivity.class, intent).setup().visible().get();

        a.findViewById(R.id.prc0912_iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is a fragment added under the activity's TAG, so the test finds it
        // through the fragment manager and presses OK on its view.
        ConfirmDialog dialog = (ConfirmDialog) a.getSupportFragmentManager().findFragmentByTag(a.TAG);
        dialog.getView().findViewById(R.id.dialog_confirm_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        // Trace: three photos, open at position 0; deleting a.png leaves b.png and c.png, so the
        // pager stays at 0, the counter reads 1/2 and the current path names b.png.
        assertEquals(0, a.mediaViewPager.getCurrentItem());
        assertEquals("1/2", a.indexText.getText().toString());
        assertEquals(list.get(0).getPath(), a.currentPath);
        assertEquals(new File(a.currentPath).getName(), "b.png");
    }
}
