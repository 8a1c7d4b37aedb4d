package com.Player.web.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor cloud SDK's device-list reply: the account's device tree in b.nodes.
 */
public class ResponseDevList implements java.io.Serializable {
    public Header h;
    public Body b;

    public static class Body implements java.io.Serializable {
        public List<DevItemInfo> nodes = new ArrayList<>();
    }
}
