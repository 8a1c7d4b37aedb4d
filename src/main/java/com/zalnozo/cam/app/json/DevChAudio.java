package com.zalnozo.cam.app.json;

import android.content.Context;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseResultCommand;

/**
 * A channel's audio settings (Operation 133, read with Prc0912ChannelInfoReq).
 */
public class DevChAudio extends Prc0912BaseResultCommand<DevChAudio.ValueBean> {
    public static final int OPERATION = 133;

    public DevChAudio() {
        setOperation(OPERATION);
    }

    public static class ValueBean implements java.io.Serializable {
        public int channel;
        /** An AudioMode code. */
        public int encode_mode;
        public int volume_in;
        public int volume_out;
        /** The codes the channel can encode. */
        public int[] sup_encodes;
    }

    /** Names of the audio encoding codes (R.array.audio_encode_modes, indexed by code). */
    public static class AudioMode {

        /** The name of one code, or null for an unknown code. */
        public static String getAudioMode(Context context, int mode) {
            String[] names = context.getResources().getStringArray(R.array.audio_encode_modes);
            return mode >= 0 && mode < names.length && !names[mode].isEmpty() ? names[mode] : null;
        }

        /** The names of the codes, in order; null if any code is unknown. */
        public static String[] getAudioMode(Context context, int[] modes) {
            String[] out = new String[modes.length];
            for (int i = 0; i < modes.length; i++) {
                out[i] = getAudioMode(context, modes[i]);
                if (out[i] == null) return null;
            }
            return out;
        }
    }
}
