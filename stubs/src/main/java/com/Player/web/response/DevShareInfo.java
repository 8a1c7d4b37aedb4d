package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's record of one account a device is shared to.
 */
public class DevShareInfo implements java.io.Serializable {
    public String node_id;
    /** The account's name (as UserInfo.getFullName()). */
    public String to_userid;
    /** "yyyy-MM-dd HH:mm:ss". */
    public String share_time;
}
