package com.TsSdklibs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sdk.AppController;

/**
 * Watches the phone's connectivity: when a network comes back the cloud link is resumed, except
 * while a hotspot setup (Prc0912APSet2Activity) has the phone on a camera's network.
 */
public class NetworkChangeBroadcast extends BroadcastReceiver {
    /** Set while the phone is on a camera's hotspot to hand it the Wi-Fi. */
    public static volatile boolean apConfiguring;

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        if (apConfiguring || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            AppController.getInstance().resume(AppController.HOST, AppController.PORT);
        }
    }
}
