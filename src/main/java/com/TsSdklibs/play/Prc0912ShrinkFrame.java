/*
 * Command for one channel's shrink-frame switch, stamped with operation 118 by its constructor.
 */
package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Shrink-frame mode of a channel (Operation 118).
 */
public class Prc0912ShrinkFrame extends Prc0912BaseResultCommand<Prc0912ShrinkFrame.ValueBean> {
    public static final int OPERATION = 118;

    public Prc0912ShrinkFrame() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int channel;
        /** 1 = on, 2 = off. */
        public int enable;

        /**
         * Leaves channel and enable at 0, which is neither the on value 1 nor the off value 2.
         */
        public ValueBean() {
        }

        public ValueBean(int channel, int enable) {
            this.channel = channel;
            this.enable = enable;
        }
    }
}
