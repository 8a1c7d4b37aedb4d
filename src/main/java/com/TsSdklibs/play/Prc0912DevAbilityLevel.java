/*
 * Holds a camera's ability answer as a ValueBean of private int flags and per-channel arrays, each
 * behind a plain getter and setter pair. Fields that are never set stay 0 or null, so a flag of 0
 * reads the same as not supported, and the channel arrays and Light_Conf may be null. Reading a
 * channel index past the end of a per-channel array throws, so a length check comes before
 * indexing by channel number.
 */
package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

import java.util.List;

/**
 * A camera's abilities (answer to Operation 0x6D). Flags are 1 = supported.
 */
public class Prc0912DevAbilityLevel extends Prc0912BaseResultCommand<Prc0912DevAbilityLevel.ValueBean> {

    /**
     * Setters only store what they get; nothing checks ranges, so any int value given is kept as
     * it is.
     */
    public static class ValueBean implements java.io.Serializable {
        /** Lenses: 2 = binocular. */
        private int Eyes;
        private int Enable_Inversion;
        private int Enable_Milti_Alarm;
        private int Enable_ApList;
        private int EWireLessNet;
        private int System_server;
        private int Dev_Type;
        private int Picture_Ctrl;
        private int Lamp_Light;
        /** Per channel: 1 = the channel has a light. */
        private List<Integer> Light_Conf;
        private int Rtmp;
        private int Shrink_frame;
        /** Per channel: 1 = channel info can be read. */
        private int[] Ch_info;
        /** Per channel: 1 = the audio encoding can be set. */
        private int[] Ch_audio_encode;

        public int getEyes() {
            return Eyes;
        }

        public void setEyes(int eyes) {
            Eyes = eyes;
        }

        public int getEnable_Inversion() {
            return Enable_Inversion;
        }

        public void setEnable_Inversion(int enable_Inversion) {
            Enable_Inversion = enable_Inversion;
        }

        public int getEnable_Milti_Alarm() {
            return Enable_Milti_Alarm;
        }

        public void setEnable_Milti_Alarm(int enable_Milti_Alarm) {
            Enable_Milti_Alarm = enable_Milti_Alarm;
        }

        public int getEnable_ApList() {
            return Enable_ApList;
        }

        public void setEnable_ApList(int enable_ApList) {
            Enable_ApList = enable_ApList;
        }

        public int getEWireLessNet() {
            return EWireLessNet;
        }

        public void setEWireLessNet(int EWireLessNet) {
            this.EWireLessNet = EWireLessNet;
        }

        public int getSystem_server() {
            return System_server;
        }

        public void setSystem_server(int system_server) {
            System_server = system_server;
        }

        public int getDev_Type() {
            return Dev_Type;
        }

        public void setDev_Type(int dev_Type) {
            Dev_Type = dev_Type;
        }

        public int getPicture_Ctrl() {
            return Picture_Ctrl;
        }

        public void setPicture_Ctrl(int picture_Ctrl) {
            Picture_Ctrl = picture_Ctrl;
        }

        public int getLamp_Light() {
            return Lamp_Light;
        }

        public void setLamp_Light(int lamp_Light) {
            Lamp_Light = lamp_Light;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean.
         */
        public List<Integer> getLight_Conf() {
            return Light_Conf;
        }

        /**
         * Keeps the given list reference without copying it.
         */
        public void setLight_Conf(List<Integer> light_Conf) {
            Light_Conf = light_Conf;
        }

        public int getRtmp() {
            return Rtmp;
        }

        public void setRtmp(int rtmp) {
            Rtmp = rtmp;
        }

        public int getShrink_frame() {
            return Shrink_frame;
        }

        public void setShrink_frame(int shrink_frame) {
            Shrink_frame = shrink_frame;
        }

        /**
         * Returns the array itself, null until set; writing into it changes this bean.
         */
        public int[] getCh_info() {
            return Ch_info;
        }

        public void setCh_info(int[] ch_info) {
            Ch_info = ch_info;
        }

        /**
         * Same as getCh_info: the live array, or null.
         */
        public int[] getCh_audio_encode() {
            return Ch_audio_encode;
        }

        public void setCh_audio_encode(int[] ch_audio_encode) {
            Ch_audio_encode = ch_audio_encode;
        }
    }
}
