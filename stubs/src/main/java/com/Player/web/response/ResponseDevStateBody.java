package com.Player.web.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the body of the vendor cloud SDK's online-state reply: one state per asked UMID.
 */
public class ResponseDevStateBody implements java.io.Serializable {
    public List<DevState> devs = new ArrayList<>();
}
