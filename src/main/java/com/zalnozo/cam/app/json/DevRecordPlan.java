package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's recording schedule (Operation 124): for each weekday (0 = Sunday) the times of day
 * it records.
 */
public class DevRecordPlan extends Prc0912BaseResultCommand<DevRecordPlan.ValueBean> {
    public static final int OPERATION = 124;

    public DevRecordPlan() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int channel;
        /** Seven days, Sunday first. */
        public List<DayPlan> Plan = new ArrayList<>();
    }

    public static class DayPlan implements java.io.Serializable {
        public List<TimeSlot> Time = new ArrayList<>();
    }

    /** Seconds since midnight. */
    public static class TimeSlot implements java.io.Serializable {
        public int Start;
        public int End;
    }
}
