/*
 * Extends the base reply with one Value of five public firmware and identity strings; the Value
 * stays null unless set, so callers check it before reading fields.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseRepCommand;

/**
 * A channel's firmware and identity (answer to Operation 132).
 */
public class DevChInfo extends Prc0912BaseRepCommand {
    private ValueBean Value;

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean implements java.io.Serializable {
        public String fw_ver;
        public String fw_ex;
        public String fw_build;
        public String p2p_id;
        public String dev_model;
    }
}
