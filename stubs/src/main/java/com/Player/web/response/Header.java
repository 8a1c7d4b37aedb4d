package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's reply header (wire key "h"): e is the result code, 200 = done.
 * The codes the stand-in server answers are listed in sdk.AppController.
 */
public class Header implements java.io.Serializable {
    public int e;

    public Header(int e) {
        this.e = e;
    }
}
