package player;

import com.Player.Source.TDateTime;

import java.util.Calendar;

/**
 * Part of the stand-in for the vendor player SDK (see PlayWindow): converts its TDateTime struct
 * to and from local-time milliseconds.
 */
public final class DateTimes {
    private DateTimes() {
    }

    public static long toMillis(TDateTime t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.iYear, t.iMonth - 1, t.iDay, t.iHour, t.iMinute, t.iSecond);
        return c.getTimeInMillis();
    }

    public static TDateTime of(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        TDateTime t = new TDateTime();
        t.iYear = c.get(Calendar.YEAR);
        t.iMonth = c.get(Calendar.MONTH) + 1;
        t.iDay = c.get(Calendar.DAY_OF_MONTH);
        t.iHour = c.get(Calendar.HOUR_OF_DAY);
        t.iMinute = c.get(Calendar.MINUTE);
        t.iSecond = c.get(Calendar.SECOND);
        return t;
    }
}
