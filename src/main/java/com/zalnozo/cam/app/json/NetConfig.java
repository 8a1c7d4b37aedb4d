/*
 * Models a camera's network settings as a command with Operation 11. The constructor stamps that
 * Operation on every new instance. The inherited result code travels beside a ValueBean that holds
 * the addressing fields. The wire mode and the DHCP flag are kept as ints, and the addresses as
 * plain strings.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * A camera's IP settings (Operation 11).
 */
public class NetConfig extends Prc0912BaseResultCommand<NetConfig.ValueBean> {
    /**
     * Every NetConfig built through the no-argument constructor carries this Operation, so callers
     * don't set it themselves.
     */
    public static final int OPERATION = 11;

    public NetConfig() {
        setOperation(OPERATION);
    }

    /**
     * The payload type of this command. Its setters store whatever they are given: no address is
     * parsed, checked or normalised here, so a malformed IP string passes through unchanged.
     */
    public static class ValueBean implements java.io.Serializable {
        /** 1 = DHCP. */
        private int Net_DHCP;
        private String Net_IPAddr;
        private String Net_Netmask;
        private String Net_Gateway;
        private String DNS;
        private String AlternateDNS;
        /**
         * Kept as a string like the other addresses; nothing here reads or changes it.
         */
        private String Net_Mac;
        /** 0 = none, 1 = wired, 2 = wireless, 3 = 4G. */
        private int Net_Mode;

        public int getNet_DHCP() {
            return Net_DHCP;
        }

        public void setNet_DHCP(int net_DHCP) {
            Net_DHCP = net_DHCP;
        }

        public String getNet_IPAddr() {
            return Net_IPAddr;
        }

        public void setNet_IPAddr(String net_IPAddr) {
            Net_IPAddr = net_IPAddr;
        }

        public String getNet_Netmask() {
            return Net_Netmask;
        }

        public void setNet_Netmask(String net_Netmask) {
            Net_Netmask = net_Netmask;
        }

        public String getNet_Gateway() {
            return Net_Gateway;
        }

        public void setNet_Gateway(String net_Gateway) {
            Net_Gateway = net_Gateway;
        }

        public String getDNS() {
            return DNS;
        }

        public void setDNS(String DNS) {
            this.DNS = DNS;
        }

        public String getAlternateDNS() {
            return AlternateDNS;
        }

        public void setAlternateDNS(String alternateDNS) {
            AlternateDNS = alternateDNS;
        }

        public String getNet_Mac() {
            return Net_Mac;
        }

        public void setNet_Mac(String net_Mac) {
            Net_Mac = net_Mac;
        }

        public int getNet_Mode() {
            return Net_Mode;
        }

        public void setNet_Mode(int net_Mode) {
            Net_Mode = net_Mode;
        }
    }
}
