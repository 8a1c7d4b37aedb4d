/*
 * Command for a camera's RTMP push slots; the constructor sets operation 117, and ValueBean starts
 * with an empty list, so rtmp is not null unless it is replaced.
 */
package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera's RTMP push slots (Operation 117).
 */
public class Prc0912Rtmp extends Prc0912BaseResultCommand<Prc0912Rtmp.ValueBean> {
    public static final int OPERATION = 117;

    public Prc0912Rtmp() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public List<RtmpAddress> rtmp = new ArrayList<>();
        /**
         * Stored apart from the list and not kept in step with rtmp.size() here.
         */
        public int count;
    }

    public static class RtmpAddress implements java.io.Serializable {
        /** Slot 1..5. */
        public int serial;
        /** -1 = all channels. */
        public int channel;
        /** 1 = on, 2 = off. */
        public int enable;
        /** 1 = sub stream, 2 = main stream. */
        public int stream;
        public String url;
    }
}
