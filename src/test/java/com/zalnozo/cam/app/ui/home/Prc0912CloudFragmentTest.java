/*
 * Tests the cloud tab fragment hosted in a bare FragmentActivity. The app is given one camera node
 * and the controller a server before the fragment is added, and PlayFixture.run is called after
 * each step so the recording list can load and refilter. The test then checks the alarm and time
 * filters chosen from dialogs against the fragment's full list, and checks that tapping the first
 * row shows the player with a cloud recording playing.
 */
package com.zalnozo.cam.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.CloudRecords;
import com.zalnozo.cam.app.ui.play.PlayFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import player.PlayWindow;
import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class Prc0912CloudFragmentTest {

    /**
     * PlayFixture.run is called between steps so the dialog exists before its item is clicked, and
     * the filter is applied before the caller reads the list.
     */
    static void pick(View filter, int item) {
        filter.performClick();
        PlayFixture.run(100);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        PlayFixture.run(100);
    }

    @Test
    public void listsTheCloudRecordingsFiltersThemAndPlaysOne() throws Exception {
        ((Prc0912MyApplication) RuntimeEnvironment.getApplication()).setNodeList(
                new ArrayList<>(Collections.singletonList(PlayFixture.camera("1", "Front door", true))));
        AppController.getInstance().initServer("cloud.example", "80", "client", "", "", 1, "", "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Prc0912CloudFragment f = new Prc0912CloudFragment();
        // commitNow adds the fragment synchronously, so its views exist when the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        PlayFixture.run(100);
        int all = f.prc0912recyclerView.getAdapter().getItemCount();
        assertTrue(all >= 6);

        // Alarm item 2 leaves no recordings and shows the empty view; item 1 is then picked so the
        // time filter below is checked against every recording.
        pick(f.prc0912tv_filte_alarm, 2);
        assertEquals(0, f.prc0912recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, f.empty.getVisibility());
        pick(f.prc0912tv_filte_alarm, 1);
        pick(f.prc0912tv_filte_time, 1);
        // Local midnight today, with milliseconds left as they are; a record counts for today when
        // its end is at or after this time, and the expected count is taken from the fragment's
        // full list.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        int todays = 0;
        for (CloudRecords.Record r : f.all) if (r.end >= today.getTimeInMillis()) todays++;
        assertEquals(todays, f.prc0912recyclerView.getAdapter().getItemCount());
        // Time item 0 brings back the full count seen before filtering.
        pick(f.prc0912tv_filte_time, 0);
        assertEquals(all, f.prc0912recyclerView.getAdapter().getItemCount());

        // measure(0, 0) passes unspecified specs; the layout that follows creates child rows so
        // the first one can be clicked.
        f.prc0912recyclerView.measure(0, 0);
        f.prc0912recyclerView.layout(0, 0, 480, 800);
        f.prc0912recyclerView.getChildAt(0).performClick();
        PlayFixture.run(1000);
        assertEquals(View.VISIBLE, f.player.getVisibility());
        // The state is read from the PlayWindow of the current canvas, and its status text must
        // start with Cloud.
        PlayWindow w = f.playLayout.getCurrentVideoCanvas().playWindow;
        assertEquals(PlayWindow.STATE_PLAYING, w.getState());
        assertTrue(w.status().startsWith("Cloud "));
    }
}
