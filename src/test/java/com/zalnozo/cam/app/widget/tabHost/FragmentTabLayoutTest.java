/*
 * Checks that the tab layout puts one fragment per tab into its content container and switches
 * tabs by hiding and showing fragments. It also checks that a second build reuses the fragments
 * already held by the FragmentManager. The adapter supplies fragment classes and titles, builds a
 * TextView for each tab and records every onTabSelected position. The final assertion compares
 * that record with the expected order.
 */
package com.zalnozo.cam.app.widget.tabHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabLayoutTest {

    /**
     * Empty fragments whose only role is to tell the two tabs apart by class.
     */
    public static class FirstFragment extends Fragment {
    }

    public static class SecondFragment extends Fragment {
    }

    @Test
    public void tabsShowTheirFragmentsAndARebuildKeepsThem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Prc0912MyFragmentTabLayout layout = new Prc0912MyFragmentTabLayout(activity);
        activity.setContentView(layout);
        List<Integer> selected = new ArrayList<>();
        TabAdapter adapter = new TabAdapter(Arrays.asList(FirstFragment.class, SecondFragment.class),
                Arrays.asList("one", "two"), Arrays.asList(0, 0)) {
            @Override
            public View getTabView(int position) {
                TextView tab = new TextView(activity);
                tab.setText(position == 0 ? "one" : "two");
                return tab;
            }

            @Override
            public void onTabSelected(int position) {
                selected.add(position);
            }
        };
        FragmentManager fm = activity.getSupportFragmentManager();
        // The manager and adapter are set before build, as the chain does; build is expected to
        // show the first tab's fragment in the content container.
        layout.setFragmentManager(fm).setAdapter(adapter).build();
        Fragment first = fm.findFragmentById(R.id.prc0912_tab_content);
        assertTrue(first instanceof FirstFragment);

        // The test expects the tab bar to be the layout's second child, with each tab view a child
        // of it in adapter order.
        LinearLayout bar = (LinearLayout) layout.getChildAt(1);
        bar.getChildAt(1).performClick();
        // The second fragment is added on the first click, so it is second in the manager's list.
        Fragment second = fm.getFragments().get(1);
        assertTrue(second instanceof SecondFragment);
        assertTrue(first.isHidden());
        assertFalse(second.isHidden());
        assertTrue(bar.getChildAt(1).isSelected());

        layout.build(); // as after a configuration change
        assertEquals(2, fm.getFragments().size());
        assertSame(second, fm.getFragments().get(1));
        assertFalse(second.isHidden());
        // After the rebuild the fragment count stays at 2 and the second tab is still visible;
        // selected holds 0 from the first build, 1 from the click and 1 again from the rebuild.
        assertEquals(Arrays.asList(0, 1, 1), selected);
    }
}
