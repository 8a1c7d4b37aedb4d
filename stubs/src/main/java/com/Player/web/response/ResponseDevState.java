package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's device online-state reply.
 */
public class ResponseDevState implements java.io.Serializable {
    public Header h;
    public ResponseDevStateBody b;
}
