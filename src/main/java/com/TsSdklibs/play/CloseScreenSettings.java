package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * Screen-off time of a camera's display (Operation 115).
 */
public class CloseScreenSettings extends Prc0912BaseReqCommand<CloseScreenSettings.ValueBean> {
    public static final int OPERATION = 115;
    private int Result;

    public CloseScreenSettings() {
        setOperation(OPERATION);
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public static class ValueBean implements java.io.Serializable {
        /** Seconds; 65535 = never. */
        public int time;
    }
}
