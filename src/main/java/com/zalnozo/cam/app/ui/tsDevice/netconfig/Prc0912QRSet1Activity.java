/*
 * Reuses the WiFi input screen. When SSID and password are entered, it opens the prepare screen
 * with ACTION_QR_SET. startWithUmid only adds a "umid" extra to the same intent.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.content.Context;
import android.content.Intent;

/**
 * 二维码配网 - 填写WIFI SSID和密码
 */
public class Prc0912QRSet1Activity extends Prc0912InPutWiFiActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, Prc0912QRSet1Activity.class);
        context.startActivity(starter);
    }

    public static void startWithUmid(Context context, String umid) {
        Intent starter = new Intent(context, Prc0912QRSet1Activity.class);
        starter.putExtra("umid", umid);
        context.startActivity(starter);
    }

    @Override
    public void onInputDone(String ssid, String password) {
        Prc0912DevPrepareActivity.start(this.getActivity(), Prc0912DevPrepareActivity.ACTION_QR_SET, ssid, password);
    }

}
