/*
 * Robolectric tests for the local video player, started with a camera name and a file path. The
 * first test records a two-second clip through the live view, plays it and expects the window to
 * reach its ended state. The others check a file that is not a video and a path with no file.
 */
package com.zalnozo.cam.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import player.PlayWindow;
import util.MediaDirs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Prc0912VideoPlayActivityTest {

    static Prc0912VideoPlayActivity open(String path) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Prc0912VideoPlayActivity.class)
                .putExtra("cameraName", "Front door").putExtra("filePath", path);
        return Robolectric.buildActivity(Prc0912VideoPlayActivity.class, it).setup().get();
    }

    @Test
    public void playsAVideoTheLiveViewRecorded() throws Exception {
        Prc0912PlayActivity live = Prc0912PlayActivityTest.open(PlayFixture.camera("1", "Front door", true));
        PlayFixture.click(live.btnRecord);
        PlayFixture.run(2000);
        PlayFixture.click(live.btnRecord);
        // The camera's video folder holds the clip just recorded; [0] needs listFiles to have
        // found at least one file.
        File mp4 = new File(MediaDirs.getVideoDir() + "Front door").listFiles()[0];

        Prc0912VideoPlayActivity a = open(mp4.getPath());
        assertEquals("Front door", a.views.titleText.getText().toString());
        assertEquals(PlayWindow.STATE_PLAYING, a.window().getState());
        // Five simulated seconds outlast the two-second clip, so playback has run to its end.
        PlayFixture.run(5000);
        assertEquals(PlayWindow.STATE_ENDED, a.window().getState());
    }

    @Test
    public void aFileThatIsNoVideoIsRefused() throws Exception {
        // A file named .mp4 but holding plain text: the name alone does not make it playable, so
        // the window fails and the cannot-play toast shows.
        File notVideo = new File(MediaDirs.getVideoDir(), "note.mp4");
        try (FileWriter w = new FileWriter(notVideo)) {
            w.write("not a video");
        }
        Prc0912VideoPlayActivity a = open(notVideo.getPath());
        assertEquals(PlayWindow.STATE_FAILED, a.window().getState());
        assertEquals(a.getString(R.string.video_cannot_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingFileClosesTheScreen() {
        // No file is at this path, so the screen is already finishing after setup and shows the
        // missing-file toast.
        Prc0912VideoPlayActivity a = open(MediaDirs.getVideoDir() + "gone.mp4");
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.video_file_missing), ShadowToast.getTextOfLatestToast());
    }
}
