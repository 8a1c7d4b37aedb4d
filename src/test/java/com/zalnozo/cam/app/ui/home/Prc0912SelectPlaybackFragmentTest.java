/*
 * Robolectric test of the playback channel picker shown by Prc0912AcAddToPlay when it is started
 * with isPlayBack set. One camera node is put in the application's node list, then the search
 * button is pressed twice. The first press, with nothing ticked, only shows a toast. The second,
 * with the channel ticked and a one-day range, finishes the activity with a result carrying the
 * picked nodes, their recordings and the start time.
 */
package com.zalnozo.cam.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.Player.Source.TDateTime;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912VideoListResult;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.PlayFixture;
import com.zalnozo.cam.app.ui.play.PlayTimes;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912AcAddToPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Prc0912SelectPlaybackFragmentTest {

    @SuppressWarnings("unchecked")
    @Test
    public void thePickerAnswersTheTickedChannelsWithTheirRecordings() throws Exception {
        // The third argument true gives the node the UMID returned by the local device search, so
        // the search can reach it.
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        ((Prc0912MyApplication) RuntimeEnvironment.getApplication()).setNodeList(new ArrayList<>(Collections.singletonList(node)));
        Prc0912AcAddToPlay a = Robolectric.buildActivity(Prc0912AcAddToPlay.class,
                new Intent().putExtra("isPlayBack", true)).setup().get();
        // The picker is the first fragment the activity's fragment manager holds after setup.
        Prc0912SelectPlaybackFragment f = (Prc0912SelectPlaybackFragment) a.getSupportFragmentManager().getFragments().get(0);
        // No channel is ticked yet, so the search is refused with the pick-channels toast and the
        // activity stays open.
        f.prc0912btnSearch.performClick();
        assertEquals(a.getString(R.string.select_pick_channels), ShadowToast.getTextOfLatestToast());

        ((CheckBox) f.prc0912listView.getAdapter().getView(0, null, f.prc0912listView).findViewById(R.id.prc0912_cb_node_select)).performClick();
        // The range covers yesterday, built by PlayTimes.day with false for the start and true for
        // the end.
        f.start = PlayTimes.day(yesterday(), false);
        f.end = PlayTimes.day(yesterday(), true);
        f.prc0912btnSearch.performClick();
        // The search result comes later, so the test waits until the activity is finishing, by
        // which point it has set its result.
        PlayFixture.waitFor(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Front door", ((List<Prc0912PlayNode>) result.getSerializableExtra("playNodes")).get(0).getName());
        List<Prc0912VideoListResult> found = (List<Prc0912VideoListResult>) result.getSerializableExtra("videoList");
        // The one ticked channel has three recordings on that day.
        assertEquals(3, found.get(0).files.size());
        // Times are compared as PlayTimes.format text, not by TDateTime object equality.
        assertEquals(PlayTimes.format(f.start), PlayTimes.format((TDateTime) result.getSerializableExtra("startDateTime")));
    }

    /**
     * Returns now minus one calendar day; add on DAY_OF_MONTH rolls the month and year back when
     * needed, e.g. the 1st of March gives the last day of February.
     */
    static Calendar yesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c;
    }
}
