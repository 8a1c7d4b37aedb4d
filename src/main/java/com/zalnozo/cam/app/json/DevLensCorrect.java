package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Calibration of a two-lens camera (Operation 122): how far the second lens's picture is moved so
 * that it lines up with the first.
 */
public class DevLensCorrect extends Prc0912BaseResultCommand<DevLensCorrect.ValueBean> {
    public static final int OPERATION = 122;
    /** The largest shift either way, in steps. */
    public static final int MAX_OFFSET = 100;

    public DevLensCorrect() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        /** Steps right (negative: left) and down (negative: up). */
        public int offset_x;
        public int offset_y;
    }
}
