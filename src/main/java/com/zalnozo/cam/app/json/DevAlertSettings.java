package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * The single alarm of a channel on a camera without multi-alarm support (Operation 111): on/off
 * and the sensor that raises it.
 */
public class DevAlertSettings extends Prc0912BaseResultCommand<DevAlertSettings.ValueBean> {
    public static final int OPERATION = 111;

    public DevAlertSettings() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int channel;
        /** 1 = on, 2 = off. */
        public int Enable;
        /** 1-based entry of R.array.sensor_type. */
        public int Sensor;
    }
}
