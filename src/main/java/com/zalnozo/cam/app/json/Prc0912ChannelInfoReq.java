/*
 * Requests one channel's data. Unlike most commands here it sets no Operation in a constructor, so
 * the caller must set 132 or 133.
 */
package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseReqCommand;

/**
 * Reads a channel's data; the Operation picks which (132 info, 133 audio).
 */
public class Prc0912ChannelInfoReq extends Prc0912BaseReqCommand<Prc0912ChannelInfoReq.ValueBean> {

    /**
     * The request payload: only the channel number is sent.
     */
    public static class ValueBean implements java.io.Serializable {
        private int channel;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }
}
