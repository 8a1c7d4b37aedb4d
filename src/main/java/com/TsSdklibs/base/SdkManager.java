package com.TsSdklibs.base;

import android.content.Context;

import com.zalnozo.cam.app.Prc0912MyApplication;

import sdk.AppController;
import util.AppEnv;

/**
 * The app's hold on the vendor SDKs (cloud client and device client).
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops everything of the last account: the cloud session, the open device log trace and the
     * device list in memory.
     */
    public void reset() {
        AppController.getInstance().logout();
        if (Prc0912MyApplication.deviceClient != null) {
            Prc0912MyApplication.deviceClient.release();
        }
        Context context = AppEnv.getContext();
        if (context instanceof Prc0912MyApplication) {
            ((Prc0912MyApplication) context).setNodeList(null);
        }
    }
}
