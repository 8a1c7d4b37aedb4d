package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

import java.util.List;

/**
 * The Wi-Fi networks a camera sees (Operation 16).
 */
public class DevWifiList extends Prc0912BaseResultCommand<DevWifiList.ValueBean> {
    public static final int OPERATION = 16;

    public DevWifiList() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public List<WifiInfo> WifiList;
        /** The network the camera is on. */
        public String CurSsid;
        public int Count;
    }

    public static class WifiInfo implements java.io.Serializable {
        public String Ssid;
        /** Marked on the phone: the camera's current network. */
        public transient boolean isCurrentSelect;
    }
}
