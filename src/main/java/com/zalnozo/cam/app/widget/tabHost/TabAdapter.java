package com.zalnozo.cam.app.widget.tabHost;

import android.view.View;

import java.util.List;

/**
 * The tabs of a Prc0912MyFragmentTabLayout: per position a fragment class, a title and an icon;
 * getTabView makes the tab's view in the bar.
 */
public abstract class TabAdapter {
    private final List<Class> fragments;
    private final List<String> titles;
    private final List<Integer> icons;

    public TabAdapter(List<Class> fragments, List<String> titles, List<Integer> icons) {
        this.fragments = fragments;
        this.titles = titles;
        this.icons = icons;
    }

    public int getCount() {
        return fragments.size();
    }

    public Class getFragmentClass(int position) {
        return fragments.get(position);
    }

    /** The view of tab position in the tab bar; it is marked selected while its tab shows. */
    public abstract View getTabView(int position);

    /** Called after the tab's fragment is shown. */
    public void onTabSelected(int position) {
    }
}
