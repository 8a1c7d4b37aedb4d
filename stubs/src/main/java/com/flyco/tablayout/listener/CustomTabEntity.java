// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (FlycoTabLayout, not served here).
package com.flyco.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its icons (0 for no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
