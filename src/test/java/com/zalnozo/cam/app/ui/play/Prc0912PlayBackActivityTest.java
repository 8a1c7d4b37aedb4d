/*
 * Robolectric tests for the playback activity, started with a camera node and the start and end of
 * one day. The remote tab lists the day's recordings from the camera and plays the first; moving
 * to an empty day shows the no-file view. The cloud tab, after the cloud server is set, lists the
 * day's cloud recordings and shows the no-file view for an empty day.
 */
package com.zalnozo.cam.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import player.PlayWindow;

@RunWith(RobolectricTestRunner.class)
public class Prc0912PlayBackActivityTest {

    /**
     * Returns now moved back n days: 1 gives a day with recordings and 30 a day without.
     */
    static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    @Test
    public void listsAndPlaysTheRecordingsOfADayAndSaysNoFileForAnEmptyOne() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Prc0912PlayBackActivity.class)
                .putExtra("playNode", PlayFixture.camera("1", "Front door", true))
                .putExtra("startTime", PlayTimes.day(daysAgo(1), false)).putExtra("endTime", PlayTimes.day(daysAgo(1), true));
        Prc0912PlayBackActivity a = Robolectric.buildActivity(Prc0912PlayBackActivity.class, it).setup().get();
        Prc0912RemotePlayFragment f = a.remoteFragment;
        // The adapter is set only once the record search answers, so its presence marks the list
        // as loaded.
        PlayFixture.waitFor(() -> f.recordList.getAdapter() != null);
        assertEquals(3, f.recordList.getAdapter().getCount());
        // Items are checked by their text, so 08:00:00 only has to appear somewhere in the first
        // item's toString.
        assertTrue(f.recordList.getAdapter().getItem(0).toString().contains("08:00:00"));
        assertEquals(View.GONE, f.noFile.getVisibility());
        // After a simulated second the first recording plays; the status must contain " 08:00:0",
        // which lets the shown time move up to nine seconds past the start.
        PlayFixture.run(1000);
        PlayWindow w = f.playLayout.getCurrentVideoCanvas().playWindow;
        assertEquals(PlayWindow.STATE_PLAYING, w.getState());
        assertTrue(w.status().contains(" 08:00:0"));

        // Thirty days back has no recordings: the list hides, the no-file view shows and the
        // window ends in its no-file state.
        f.showDay(daysAgo(30));
        PlayFixture.waitFor(() -> f.noFile.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.recordList.getVisibility());
        PlayFixture.run(1000);
        assertEquals(PlayWindow.STATE_NO_FILE, f.playLayout.getCurrentVideoCanvas().playWindow.getState());
    }

    @Test
    public void theCloudTabListsTheDaysCloudRecordingsOrNoFile() throws Exception {
        // Sets the SDK's cloud server before the activity opens, so the cloud tab has a server to
        // query.
        sdk.AppController.getInstance().initServer("cloud.example", "80", "client", "", "", 1, "", "");
        com.TsSdklibs.play.Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Prc0912PlayBackActivity.class).putExtra("playNode", node)
                .putExtra("startTime", PlayTimes.day(daysAgo(1), false)).putExtra("endTime", PlayTimes.day(daysAgo(1), true));
        Prc0912PlayBackActivity a = Robolectric.buildActivity(Prc0912PlayBackActivity.class, it).setup().get();
        // Tab 1 is the cloud tab; it is checked after a fixed simulated second rather than a
        // polled wait.
        a.showFragment(1);
        PlayFixture.run(1000);
        Prc0912CloudStoragePLayFragment f = a.cloudStorageFragment;
        assertEquals(1, f.recordList.getAdapter().getCount());
        assertTrue(f.recordList.getAdapter().getItem(0).toString().contains("12:30:00"));
        assertEquals(PlayWindow.STATE_PLAYING, f.window().getState());

        // setData reloads the tab for a node and range; thirty days back leaves the adapter set
        // but with zero items.
        f.setData(node, PlayTimes.day(daysAgo(30), false), PlayTimes.day(daysAgo(30), true));
        PlayFixture.run(100);
        assertEquals(View.VISIBLE, f.ll_no_file.getVisibility());
        assertEquals(0, f.recordList.getAdapter().getCount());
    }
}
