/*
 * Holds the update request's ValueBean, which is also the Value type of DevVersionUpdateRep;
 * new_version and reserved come from the version check's reply.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * Asks a camera to install the firmware version its check offered (Operation 0x16).
 */
public class DevVersionUpdateReq extends Prc0912BaseReqCommand<DevVersionUpdateReq.ValueBean> {

    public static class ValueBean implements java.io.Serializable {
        /**
         * Same codes as the check's ota_type: 1 is the camera's own firmware.
         */
        private int ota_type;
        private String new_version;
        /**
         * Takes the check reply's reserved unchanged.
         */
        private String reserved;

        public int getOta_type() {
            return ota_type;
        }

        public void setOta_type(int ota_type) {
            this.ota_type = ota_type;
        }

        public String getNew_version() {
            return new_version;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public String getReserved() {
            return reserved;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }
    }
}
