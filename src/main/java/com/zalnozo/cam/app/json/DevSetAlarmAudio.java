package com.zalnozo.cam.app.json;

import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * Sets the sound a channel plays on alarm (Operation 120): the default one, or a file it downloads.
 */
public class DevSetAlarmAudio extends Prc0912BaseResultCommand<DevSetAlarmAudio.ValueBean> {
    public static final int OPERATION = 120;

    public DevSetAlarmAudio() {
        setOperation(OPERATION);
        setRequest_Type(1);
    }

    public static class ValueBean implements java.io.Serializable {
        /** 1 = the built-in sound, 2 = the file at file_url. */
        private int default_type;
        private AlarmAudio alarm_audio;
        private int channel;
        public String file_url;
        private long file_len;

        public void setDefault_type(int default_type) {
            this.default_type = default_type;
        }

        public void setAlarm_audio(AlarmAudio alarm_audio) {
            this.alarm_audio = alarm_audio;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setFile_len(long file_len) {
            this.file_len = file_len;
        }
    }

    /** Format of the file: codec 2 = G.711 A-law, bits per sample, samples per second. */
    public static class AlarmAudio implements java.io.Serializable {
        public int audio_code;
        public int audio_bit;
        public int audio_sample;
    }
}
