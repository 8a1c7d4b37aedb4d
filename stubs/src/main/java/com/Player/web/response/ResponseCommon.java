package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's reply that carries only a header (h.e = result code).
 */
public class ResponseCommon implements java.io.Serializable {
    public Header h;

    public ResponseCommon(int code) {
        h = new Header(code);
    }
}
