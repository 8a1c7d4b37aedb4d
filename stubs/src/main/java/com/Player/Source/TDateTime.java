package com.Player.Source;

import java.io.Serializable;

/**
 * Stand-in for the vendor player SDK's date-time struct (play-back time ranges).
 */
public class TDateTime implements Serializable {
    public int iYear;
    /** 1 to 12. */
    public int iMonth;
    public int iDay;
    public int iHour;
    public int iMinute;
    public int iSecond;
}
