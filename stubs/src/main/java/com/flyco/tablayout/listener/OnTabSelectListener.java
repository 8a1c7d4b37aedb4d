// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout, not served here).
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab: onTabSelect for another tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
