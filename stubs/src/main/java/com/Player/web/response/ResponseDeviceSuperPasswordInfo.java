package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's super-password reply: b.super_password unlocks the device
 * whose MAC was asked about.
 */
public class ResponseDeviceSuperPasswordInfo implements java.io.Serializable {
    public Header h;
    public Body b;

    public static class Body implements java.io.Serializable {
        public String super_password;
    }
}
