package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Tells a camera to join a Wi-Fi network (Operation 17); the code lets the cloud match the camera
 * that then registers.
 */
public class DevSetWifiReq extends Prc0912BaseResultCommand<DevSetWifiReq.ValueBean> {
    public static final int OPERATION = 17;

    public DevSetWifiReq() {
        setOperation(OPERATION);
        setRequest_Type(1);
    }

    public static class ValueBean implements java.io.Serializable {
        public String ssid;
        public String password;
        public String authCode;

        public ValueBean() {
        }

        public ValueBean(String ssid, String password, String authCode) {
            this.ssid = ssid;
            this.password = password;
            this.authCode = authCode;
        }
    }
}
