package com.Player.Source;

import java.io.Serializable;

/**
 * Stand-in for the vendor player SDK's date-time struct (play-back time ranges).
 */
public class TDateTime implements Serializable {
    public int iMonth;
    public int iDay;
}
