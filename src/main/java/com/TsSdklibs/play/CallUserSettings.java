package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

import java.util.List;

/**
 * Which accounts each call button of a camera rings (Operation 116).
 */
public class CallUserSettings extends Prc0912BaseResultCommand<CallUserSettings.ValueBean> {
    public static final int OPERATION = 116;

    public CallUserSettings() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public PushGroup[] push_rela_group;
    }

    /** One call button's accounts. */
    public static class PushGroup implements java.io.Serializable {
        public List<String> user_list;
    }
}
