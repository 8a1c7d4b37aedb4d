package com.zalnozo.cam.app.ui.play;

import android.os.Handler;
import android.os.Looper;

/**
 * The play-back screen's UI-thread handler (Prc0912PlayBackActivity keeps a field of this type).
 */
public class PlaybackHandler extends Handler {
    public PlaybackHandler() {
        super(Looper.getMainLooper());
    }
}
