package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseRepCommand;

/**
 * A camera's answer to RequsetPortConfig.
 */
public class RespPortConfig extends Prc0912BaseRepCommand {
    private ValueBean Value;

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean extends RequsetPortConfig.ValueBean {
        /** 1 = the change takes effect after a reboot. */
        public int reboot;
    }
}
