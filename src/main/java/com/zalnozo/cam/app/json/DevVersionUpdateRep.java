package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseRepCommand;

/**
 * A camera's answer to the update request; a Value means the update has started.
 */
public class DevVersionUpdateRep extends Prc0912BaseRepCommand {
    private DevVersionUpdateReq.ValueBean Value;

    public DevVersionUpdateReq.ValueBean getValue() {
        return Value;
    }

    public void setValue(DevVersionUpdateReq.ValueBean value) {
        Value = value;
    }
}
