/*
 * Holds a channel's image settings as private ints behind getters and setters. Only setChannel
 * returns the bean, so a chain can start with new ValueBean().setChannel(0), while the other
 * setters return void and end the chain.
 */
package com.TsSdklibs.play;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Image settings of a channel (Operation 13): flip, mirror, inversion, anti-flicker.
 */
public class Prc0912VideoImageInfo extends Prc0912BaseResultCommand<Prc0912VideoImageInfo.ValueBean> {

    public static class ValueBean implements java.io.Serializable {
        private int channel;
        /** 0 = not supported, 1 = on, 2 = off. */
        private int antiFlicker;
        /** 1 = on, 0 = off (also for pictureFlip and mirror). */
        private int inversion;
        private int pictureFlip;
        private int mirror;

        public int getChannel() {
            return channel;
        }

        /**
         * Returning this lets the channel be set where the bean is built, for example passing new
         * ValueBean().setChannel(1) straight into a request.
         */
        public ValueBean setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        /**
         * A value of 0 means the camera lacks the feature, so check for it before offering on or
         * off.
         */
        public int getAntiFlicker() {
            return antiFlicker;
        }

        public void setAntiFlicker(int antiFlicker) {
            this.antiFlicker = antiFlicker;
        }

        public int getInversion() {
            return inversion;
        }

        public void setInversion(int inversion) {
            this.inversion = inversion;
        }

        public int getPictureFlip() {
            return pictureFlip;
        }

        public void setPictureFlip(int pictureFlip) {
            this.pictureFlip = pictureFlip;
        }

        public int getMirror() {
            return mirror;
        }

        public void setMirror(int mirror) {
            this.mirror = mirror;
        }
    }
}
