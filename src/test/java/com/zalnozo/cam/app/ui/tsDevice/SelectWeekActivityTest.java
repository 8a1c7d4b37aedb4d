/*
 * Checks the single-day picker: it lists the weeks array in order. One tap on a row ends it with
 * RESULT_OK and a Prc0912SingleSelectBean under "SelectWeek", whose id is the row position and
 * whose name is that row's text. The tap alone closes the picker; no confirm button is involved.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.bean.Prc0912SingleSelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectWeekActivityTest {

    @Test
    public void showsTheWeekAndReturnsTheTappedDay() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is built from the intent that start() fires, so it gets the extras start()
        // puts in.
        Prc0912SelectWeekActivity.start(caller, 4);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Prc0912SelectWeekActivity a = Robolectric.buildActivity(Prc0912SelectWeekActivity.class, intent).setup().get();

        RecyclerView recycler = a.findViewById(R.id.prc0912_recycler);
        String[] weeks = a.getResources().getStringArray(R.array.weeks);
        String[] shown = new String[weeks.length];
        for (int i = 0; i < weeks.length; i++) {
            // setup() lays the list out; a row that was not laid out would give a null holder
            // here.
            TextView name = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.prc0912_tv_name);
            shown[i] = name.getText().toString();
        }
        assertArrayEquals(weeks, shown);

        // Row 2 is the third entry of weeks, so the result is id 2 with weeks[2] as its name.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Prc0912SingleSelectBean day = shadowOf(a).getResultIntent().getParcelableExtra("SelectWeek");
        assertEquals(2, day.getId());
        assertEquals(weeks[2], day.getName());
        assertTrue(a.isFinishing());
    }
}
