/*
 * Command for a camera display's screen-off time; the constructor stamps operation 115 on each new
 * instance, and ValueBean carries the single time value.
 */
package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Screen-off time of a camera's display (Operation 115).
 */
public class CloseScreenSettings extends Prc0912BaseResultCommand<CloseScreenSettings.ValueBean> {
    public static final int OPERATION = 115;

    public CloseScreenSettings() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        /** Seconds; 65535 = never. */
        public int time;
    }
}
