package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * Asks a camera for its firmware version and the version it can upgrade to (Operation 0x15).
 */
public class DevVersionCheckReq extends Prc0912BaseReqCommand<DevVersionCheckReq.ValueBean> {

    public static class ValueBean implements java.io.Serializable {
        /** 1 = the camera's own firmware. */
        private int ota_type;

        public int getOta_type() {
            return ota_type;
        }

        public void setOta_type(int ota_type) {
            this.ota_type = ota_type;
        }
    }
}
