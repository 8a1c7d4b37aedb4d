package com.Player.web.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor cloud SDK's reply listing the accounts one device is shared to.
 */
public class ResponseDevShareList implements java.io.Serializable {
    public Header h;
    public List<DevShareInfo> b = new ArrayList<>();
}
