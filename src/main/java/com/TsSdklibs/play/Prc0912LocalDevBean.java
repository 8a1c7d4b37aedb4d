/*
 * Holds one LAN search result as public fields with getters; nothing is checked, so any field may
 * be null or 0 when it was never filled.
 */
package com.TsSdklibs.play;

/**
 * One camera found by LAN search (DeviceClient.searchLocalDevices gives these keys).
 */
public class Prc0912LocalDevBean implements java.io.Serializable {
    public String sDevId;
    public String sDevModel;
    public String sIpaddr_1;
    public int iDevPort;
    public int usChNum;
    public String sAdapterMac_1;

    /** The UMID. */
    public String getsDevId() {
        return sDevId;
    }

    public String getsDevModel() {
        return sDevModel;
    }

    public String getsIpaddr_1() {
        return sIpaddr_1;
    }

    public int getiDevPort() {
        return iDevPort;
    }

    public int getUsChNum() {
        return usChNum;
    }
}
