/*
 * Checks the multi-day picker. Each row's checkbox carries the day name from the weeks array, and
 * the confirm button either returns the ticked days or, when none are ticked, shows a toast.
 * Ticked days come back under "SelectWeeks" as Prc0912MultipleSelectBean items in row order, each
 * with its row position as id, and the picker then finishes. With nothing ticked, it sets no
 * result and stays open.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.bean.Prc0912MultipleSelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectWeeksActivityTest {

    private Prc0912SelectWeeksActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is built from the intent that start() fires, with the extras start() puts in.
        Prc0912SelectWeeksActivity.start(caller, 5);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(Prc0912SelectWeeksActivity.class, intent).setup().get();
    }

    private static CheckBox dayBox(Prc0912SelectWeeksActivity a, int day) {
        RecyclerView recycler = a.findViewById(R.id.prc0912_recycler);
        // Positions match the weeks array, so day i is row i; a row that is not laid out gives a
        // null holder.
        return recycler.findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.prc0912_cb_select);
    }

    @Test
    public void showsTheWeekAndReturnsTheTickedDays() {
        Prc0912SelectWeeksActivity a = open();
        String[] weeks = a.getResources().getStringArray(R.array.weeks);
        String[] shown = new String[weeks.length];
        for (int i = 0; i < weeks.length; i++) shown[i] = dayBox(a, i).getText().toString();
        assertArrayEquals(weeks, shown);

        dayBox(a, 1).performClick();
        dayBox(a, 3).performClick();
        dayBox(a, 5).performClick();
        // A second tap unticks the box, so only days 1 and 3 remain ticked.
        dayBox(a, 5).performClick(); // ticked and unticked again
        assertFalse(dayBox(a, 5).isChecked());
        a.findViewById(R.id.prc0912_menu_btn1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList<Prc0912MultipleSelectBean> days = shadowOf(a).getResultIntent().getParcelableArrayListExtra("SelectWeeks");
        // Two beans come back in row order: day 1 first, then day 3 with the name weeks[3].
        assertEquals(2, days.size());
        assertEquals(1, days.get(0).getId());
        assertEquals(weeks[3], days.get(1).getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void noDayTickedShowsTheToastAndStays() {
        Prc0912SelectWeeksActivity a = open();
        a.findViewById(R.id.prc0912_menu_btn1).performClick();

        assertEquals(a.getString(R.string.nprc0912_o_date_selected), ShadowToast.getTextOfLatestToast());
        // A null result intent means the picker set no result at all.
        assertNull(shadowOf(a).getResultIntent());
        assertFalse(a.isFinishing());
    }
}
