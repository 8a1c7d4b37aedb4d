package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * A channel's light (Operation 121): lamp kind, light sensor, night time, how long and how bright
 * it lights. A value the camera leaves out (null) is a setting it does not have.
 */
public class DevLightSettings extends Prc0912BaseResultCommand<DevLightSettings.ValueBean> {
    public static final int OPERATION = 121;

    public DevLightSettings() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int channel;
        /** 1 = infrared, 2 = white light, 3 = smart (white light on an alarm). */
        public Integer light_type;
        /** Light-sensor sensitivity: 1 = low, 2 = medium, 3 = high. */
        public Integer photosensitive;
        /** 1 = steady, 2 = flashing. */
        public Integer flash_mode;
        /** 1 = on, 2 = off. */
        public Integer enable;
        /** 1 = night told by the light sensor, 2 = night from night_start to night_end. */
        public Integer night_mode;
        /** Seconds since midnight. */
        public Integer night_start;
        public Integer night_end;
        /** Seconds the light stays on once triggered. */
        public Integer light_time;
        /** Percent. */
        public Integer brightness;
        /** Light-sensor levels (percent): below sensor_open the light may come on, above sensor_close it goes off. */
        public Integer sensor_open;
        public Integer sensor_close;
        /** Minutes after which a light switched on by hand goes off. */
        public Integer close_time;
    }
}
