package com.zalnozo.cam.app.widget.tabHost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnozo.cam.R;

/**
 * A fragment area above a bar of tabs. build() makes one tab per adapter position; tapping a tab
 * shows its fragment (created from its class the first time, then kept and hidden while another
 * tab shows). Calling build() again, e.g. after a configuration change, rebuilds the bar and
 * reuses the fragments already in the FragmentManager.
 */
public class Prc0912MyFragmentTabLayout extends LinearLayout {
    private static final String TAG_PREFIX = "prc0912_tab_";
    private FragmentManager fragmentManager;
    private TabAdapter adapter;
    private final FrameLayout content;
    private final LinearLayout tabBar;
    private int currentTab;

    public Prc0912MyFragmentTabLayout(Context context) {
        this(context, null);
    }

    public Prc0912MyFragmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(R.id.prc0912_tab_content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Prc0912MyFragmentTabLayout setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public Prc0912MyFragmentTabLayout setAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void build() {
        tabBar.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getTabView(i);
            tab.setOnClickListener(v -> selectTab(position));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectTab(currentTab < adapter.getCount() ? currentTab : 0);
    }

    /** Shows the fragment of tab position and marks its tab selected. */
    public void selectTab(int position) {
        currentTab = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i == position) {
                if (fragment == null) {
                    fragment = fragmentManager.getFragmentFactory().instantiate(
                            getContext().getClassLoader(), adapter.getFragmentClass(i).getName());
                    transaction.add(content.getId(), fragment, TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabBar.getChildAt(i).setSelected(i == position);
        }
        transaction.commitNowAllowingStateLoss();
        adapter.onTabSelected(position);
    }
}
