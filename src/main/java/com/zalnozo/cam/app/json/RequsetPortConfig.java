/*
 * Builds the request that reads or sets a channel's NVR-link and ONVIF ports under Operation 119.
 * The constructor stamps that Operation on each instance. RespPortConfig's ValueBean extends this
 * ValueBean, so the reply carries the same fields plus a reboot flag.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * Reads or sets a channel's NVR-link and ONVIF ports (Operation 119); answered by RespPortConfig.
 */
public class RequsetPortConfig extends Prc0912BaseReqCommand<RequsetPortConfig.ValueBean> {
    public static final int OPERATION = 119;

    /**
     * Sets Operation 119 so each new request is ready to send once its ValueBean is filled.
     */
    public RequsetPortConfig() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        /**
         * Public, unlike the other fields, so callers set it directly; it has no accessor.
         */
        public int channel;
        private int client;
        /**
         * An int port number; nothing here checks its range.
         */
        private int dev_link_port;
        private int onvif;
        private int onvif_port;

        public int getClient() {
            return client;
        }

        /** 0 = not supported, 1 = on, 2 = off (also onvif). */
        public void setClient(int client) {
            this.client = client;
        }

        public int getDev_link_port() {
            return dev_link_port;
        }

        public void setDev_link_port(int dev_link_port) {
            this.dev_link_port = dev_link_port;
        }

        public int getOnvif() {
            return onvif;
        }

        public void setOnvif(int onvif) {
            this.onvif = onvif;
        }

        public int getOnvif_port() {
            return onvif_port;
        }

        public void setOnvif_port(int onvif_port) {
            this.onvif_port = onvif_port;
        }
    }
}
