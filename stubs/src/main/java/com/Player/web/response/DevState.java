package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's online state of one device: state 1 = online, 0 = offline.
 */
public class DevState implements java.io.Serializable {
    public String dev_id;
    public int state;

    public DevState(String devId, int state) {
        this.dev_id = devId;
        this.state = state;
    }
}
