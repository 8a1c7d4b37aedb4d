/*
 * Holds a camera's version-check reply: the base reply plus a Value with the upgrade flag,
 * installed and offered versions and a reserved string. Its new_version and reserved fields match
 * those of DevVersionUpdateReq.ValueBean, which is where an offer is copied to request the update.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseRepCommand;

/**
 * A camera's answer to the version check.
 */
public class DevVersionCheckRep extends Prc0912BaseRepCommand {
    private ValueBean Value;

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean implements java.io.Serializable {
        /** 1 = a newer version is offered. */
        private int upgrade;
        private String cur_version;
        private String new_version;
        /** Handed back unchanged with the update request. */
        private String reserved;

        /**
         * An unset flag reads 0, which is not the offer value 1, so a reply without it offers
         * nothing.
         */
        public int getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public String getCur_version() {
            return cur_version;
        }

        public void setCur_version(String cur_version) {
            this.cur_version = cur_version;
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
