package com.Player.web.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor cloud SDK's share-list reply.
 */
public class ResponseShareList implements java.io.Serializable {
    public Header h;
    public List<ShareDeviceBean> b = new ArrayList<>();
}
