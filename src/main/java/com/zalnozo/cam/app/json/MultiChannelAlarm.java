/*
 * Models a channel's alarm settings as nested beans: ValueBean holds one switch-and-timer object
 * per alarm kind, each Timer holds seven daily TimePlans, and each TimePlan holds TimeSlots. Seven
 * kinds use Enable, which adds repeater switches; TripWire uses TripWireEnable, which adds a
 * picture frame of an area and lines. Every kind field starts null, and AlarmTimerAdapter shows
 * one TimePlan per row with the row position as the day.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * A channel's alarms (Operation 112): per kind its weekly time plan, and the human alarm's
 * repeaters and the trip-wire's area and lines. A set carries only the kinds it changes.
 */
public class MultiChannelAlarm extends Prc0912BaseReqCommand<MultiChannelAlarm.ValueBean> {
    public static final int OPERATION = 112;

    /**
     * Tags every new instance with Operation 112 through the base request.
     */
    public MultiChannelAlarm() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        /**
         * An int, so 0 unless set, while each kind below is null unless set.
         */
        private int channel;
        private Enable Human;
        private Enable Motion;
        private Enable VideoBlind;
        private Enable Helmet;
        private Enable Flame;
        private Enable Ebike;
        private Enable FaceCapture;
        private TripWireEnable TripWire;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public Enable getHuman() {
            return Human;
        }

        public void setHuman(Enable human) {
            Human = human;
        }

        public Enable getMotion() {
            return Motion;
        }

        public void setMotion(Enable motion) {
            Motion = motion;
        }

        public Enable getVideoBlind() {
            return VideoBlind;
        }

        public void setVideoBlind(Enable videoBlind) {
            VideoBlind = videoBlind;
        }

        public Enable getHelmet() {
            return Helmet;
        }

        public void setHelmet(Enable helmet) {
            Helmet = helmet;
        }

        public Enable getFlame() {
            return Flame;
        }

        public void setFlame(Enable flame) {
            Flame = flame;
        }

        public Enable getEbike() {
            return Ebike;
        }

        public void setEbike(Enable ebike) {
            Ebike = ebike;
        }

        public Enable getFaceCapture() {
            return FaceCapture;
        }

        public void setFaceCapture(Enable faceCapture) {
            FaceCapture = faceCapture;
        }

        public TripWireEnable getTripWire() {
            return TripWire;
        }

        public void setTripWire(TripWireEnable tripWire) {
            TripWire = tripWire;
        }
    }

    /** What every alarm kind has: its on/off switch and its weekly time plan. */
    public static class BaseEnable implements java.io.Serializable {
        /** The alarm kind as a whole: 1 = on, 2 = off. */
        private int Enable;
        private Timer Timer;

        /**
         * Reads 0 when never set, which is neither on (1) nor off (2).
         */
        public int getEnable() {
            return Enable;
        }

        public void setEnable(int enable) {
            Enable = enable;
        }

        public Timer getTimer() {
            return Timer;
        }

        public void setTimer(Timer timer) {
            Timer = timer;
        }
    }

    /**
     * The type of all seven kinds other than TripWire in ValueBean, not only Human.
     */
    public static class Enable extends BaseEnable {
        /** Three repeaters: 1 = on, 2 = off. */
        private int[] Repeater;

        /**
         * Returns the bean's own array, so writing to it changes the bean.
         */
        public int[] getRepeater() {
            return Repeater;
        }

        public void setRepeater(int[] repeater) {
            Repeater = repeater;
        }
    }

    /**
     * TripWire's type: the same switch and timer as the other kinds, but a picture frame in place
     * of repeaters.
     */
    public static class TripWireEnable extends BaseEnable {
        private TripWirePicFrame PicFrame;

        public TripWirePicFrame getPicFrame() {
            return PicFrame;
        }

        public void setPicFrame(TripWirePicFrame picFrame) {
            PicFrame = picFrame;
        }
    }

    public static class Timer implements java.io.Serializable {
        /** Seven days. */
        private TimePlan[] TimePlan;

        /**
         * Returns the bean's own array; editing a day through it edits this Timer.
         */
        public TimePlan[] getTimePlan() {
            return TimePlan;
        }

        public void setTimePlan(TimePlan[] timePlan) {
            TimePlan = timePlan;
        }
    }

    /**
     * AlarmTimerAdapter never shows more than the first four slots of a plan.
     */
    public static class TimePlan implements java.io.Serializable {
        private TimeSlot[] Time;
        /** 1 = on, 2 = off. */
        private int Enable;

        /**
         * May be null or shorter than four; the adapter then hides the missing slot views.
         */
        public TimeSlot[] getTime() {
            return Time;
        }

        public void setTime(TimeSlot[] time) {
            Time = time;
        }

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int enable) {
            Enable = enable;
        }
    }

    /** Seconds of the day; an end of 86400 is midnight. */
    public static class TimeSlot implements java.io.Serializable {
        /**
         * AlarmTimerAdapter formats a value as hours = s / 3600 and minutes = s % 3600 / 60, so
         * 30600 shows as 08:30 and an End of 86400 as 24:00.
         */
        private int Start;
        private int End;

        public int getStart() {
            return Start;
        }

        public void setStart(int start) {
            Start = start;
        }

        public int getEnd() {
            return End;
        }

        public void setEnd(int end) {
            End = end;
        }
    }

    public static class TripWirePicFrame implements java.io.Serializable {
        /** 0 = none, otherwise the picture frame can carry an area or lines. */
        public int Type;
        /**
         * Public fields with no defaults: Area and Line are null unless filled.
         */
        public TripWireArea Area;
        public TripWireLine Line;
    }

    /** A polygon in 0..8192 picture units. */
    public static class TripWireArea implements java.io.Serializable {
        public int[][] Coord;
        public int Count;
        /** 1-based entry of the direction list. */
        public int Direction;
    }

    public static class TripWireLine implements java.io.Serializable {
        public int MaxNumber;
        public TripWireLineData[] Coord;
    }

    /** One line in 0..8192 picture units. */
    public static class TripWireLineData implements java.io.Serializable {
        public int Index;
        public int StartX;
        public int StartY;
        public int EndX;
        public int EndY;
        public int Direction;

        /** A line slot with no line drawn. */
        public boolean isNull() {
            // True only when all four ends are 0: a line with one end at the origin still counts
            // as drawn, but a zero-length line at the origin reads as an empty slot.
            return StartX == 0 && StartY == 0 && EndX == 0 && EndY == 0;
        }
    }
}
