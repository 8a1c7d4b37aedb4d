// Part of the stand-in for Google Play services (play-services-base; a run here has no Google Play
// services): the availability result the login screen compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
