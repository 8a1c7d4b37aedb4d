/*
 * Converts between the player's TDateTime, whose months run 1 to 12, and Calendar, whose months
 * run 0 to 11, and builds day bounds and text from them. dayTabs fills a tab row with the last
 * TAB_DAYS days, and selectDay highlights the tab for a given time. pickDay opens a calendar
 * dialog. Both pickers report a Calendar through OnDay, which callers then turn into start and end
 * bounds with day.
 */
package com.zalnozo.cam.app.ui.play;

import android.app.DatePickerDialog;
import android.content.Context;

import com.Player.Source.TDateTime;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Play-back times: the player's TDateTime to and from Calendar, whole days, their text, and the
 * day picking of the play-back screens (date tabs of the last days, calendar).
 */
public final class PlayTimes {
    static final int TAB_DAYS = 7;

    interface OnDay {
        void onDay(Calendar day);
    }
    private PlayTimes() {
    }

    public static TDateTime of(Calendar c) {
        TDateTime t = new TDateTime();
        t.iYear = c.get(Calendar.YEAR);
        // Calendar months start at 0 and TDateTime months at 1, so March is Calendar month 2 and
        // iMonth 3.
        t.iMonth = c.get(Calendar.MONTH) + 1;
        t.iDay = c.get(Calendar.DAY_OF_MONTH);
        t.iHour = c.get(Calendar.HOUR_OF_DAY);
        t.iMinute = c.get(Calendar.MINUTE);
        t.iSecond = c.get(Calendar.SECOND);
        return t;
    }

    public static Calendar calendar(TDateTime t) {
        Calendar c = Calendar.getInstance();
        // clear resets every field, milliseconds included, so two calls with the same TDateTime
        // give the same instant.
        c.clear();
        // Undoes the month shift of of, so iMonth 3 becomes Calendar month 2.
        c.set(t.iYear, t.iMonth - 1, t.iDay, t.iHour, t.iMinute, t.iSecond);
        return c;
    }

    public static long millis(TDateTime t) {
        return calendar(t).getTimeInMillis();
    }

    /** 00:00:00 (end false) or 23:59:59 (end true) of the day of c. */
    public static TDateTime day(Calendar c, boolean end) {
        // Works on a clone so the caller's Calendar keeps its time. TDateTime has no millisecond
        // field, so milliseconds drop out in of.
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        d.set(Calendar.MINUTE, end ? 59 : 0);
        d.set(Calendar.SECOND, end ? 59 : 0);
        return of(d);
    }

    public static String format(TDateTime t) {
        // Locale.ROOT keeps the digits ASCII whatever the device language is. Fields are
        // zero-padded, so month 3, day 5 gives "-03-05".
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond);
    }

    public static String time(TDateTime t) {
        // Hour 9, minute 5, second 0 gives "09:05:00".
        return String.format(Locale.ROOT, "%02d:%02d:%02d", t.iHour, t.iMinute, t.iSecond);
    }

    /** Date tabs of the last TAB_DAYS days, today last; picking one tells onDay. Returns their days. */
    static List<TDateTime> dayTabs(CommonTabLayout tabLayout, OnDay onDay) {
        List<TDateTime> days = new ArrayList<>();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Starts TAB_DAYS - 1 days back, so with 7 the first tab is six days ago and the last tab
        // is today.
        day.add(Calendar.DAY_OF_MONTH, 1 - TAB_DAYS);
        for (int i = 0; i < TAB_DAYS; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            // Title and icons are empty; the tab carries only the midnight of its day.
            Prc0912PlayBackActivity.TabItem tab = new Prc0912PlayBackActivity.TabItem("", 0, 0);
            tab.setDate(day(day, false));
            days.add(tab.getDate());
            tabs.add(tab);
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // days and the tab positions share one order, so a position indexes straight into
                // days.
                onDay.onDay(calendar(days.get(position)));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        return days;
    }

    /** Highlights the tab of t's day, if there is one. */
    static void selectDay(CommonTabLayout tabLayout, List<TDateTime> days, TDateTime t) {
        for (int i = 0; i < days.size(); i++) {
            TDateTime d = days.get(i);
            // Compares only year, month and day. With no match, no tab changes.
            if (d.iYear == t.iYear && d.iMonth == t.iMonth && d.iDay == t.iDay) tabLayout.setCurrentTab(i);
        }
    }

    /** A calendar dialog, starting at t (or today). */
    static void pickDay(Context context, TDateTime t, OnDay onDay) {
        // A null t opens the dialog on today.
        Calendar c = t == null ? Calendar.getInstance() : calendar(t);
        new DatePickerDialog(context, (picker, y, m, d) -> {
            Calendar picked = Calendar.getInstance();
            // DatePickerDialog gives a 0-based month, the same as Calendar, so it is set as is.
            // The time of day stays the current one; showDay then replaces it through day.
            picked.set(y, m, d);
            onDay.onDay(picked);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
