/*
 * Collects the home Wi-Fi SSID and password, then hands them with the device type to the
 * preparation screen in access-point mode.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.content.Context;
import android.content.Intent;

public class Prc0912APSet1Activity extends Prc0912InPutWiFiActivity {

    @Override
    public void onInputDone(String wifiSsid, String wifiPwd) {
        // The device type defaults to 1 when the caller passed none. This matches launch, which
        // always passes one.
        int devType = getIntent().getIntExtra("devType", 1);
        Prc0912DevPrepareActivity.start(getActivity(), Prc0912DevPrepareActivity.ACTION_AP_SET, wifiSsid, wifiPwd, devType);
        // Finishing removes this input screen from the back stack.
        finish();
    }

    public static void launch(Context context, int devType) {
        Intent intent = new Intent(context, Prc0912APSet1Activity.class);
        intent.putExtra("devType", devType);
        context.startActivity(intent);
    }
}
