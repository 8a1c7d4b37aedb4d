package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Device attributes (Operation 10): video standard, silent mode, time zone. A set carries only
 * what changes, so the optional values are objects that stay out of the JSON when null.
 */
public class RepDevAttribute extends Prc0912BaseResultCommand<RepDevAttribute.ValueBean> {
    public static final int OPERATION = 10;

    public RepDevAttribute() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int channel;
        public VideoStream stream;
        /** 0 = not supported, 1 = on, 2 = off. */
        public Integer silent_mode;
        public TimeZone time;
        /** In answers: 1 = the change takes effect after a reboot. */
        public int reboot;
    }

    public static class VideoStream implements java.io.Serializable {
        /** 1 = PAL, 2 = NTSC, 0 = not supported (channel and device standard). */
        public Integer standard_ch;
        public Integer standard_base;
    }

    public static class TimeZone implements java.io.Serializable {
        /** e.g. "Europe/Berlin". */
        public String zone_info;
    }
}
