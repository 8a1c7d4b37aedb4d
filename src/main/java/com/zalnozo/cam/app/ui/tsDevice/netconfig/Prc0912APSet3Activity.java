package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.content.Context;
import android.content.Intent;

/**
 * The wait step of the QR setup: the camera read the QR code and registers under its random code.
 */
public class Prc0912APSet3Activity extends Prc0912APSetWaitActivity {

    /** payload: a WifiConfigResult.build text. */
    public static void start(Context context, String payload) {
        Intent intent = new Intent(context, Prc0912APSet3Activity.class);
        intent.putExtra("result", payload);
        context.startActivity(intent);
    }
}
