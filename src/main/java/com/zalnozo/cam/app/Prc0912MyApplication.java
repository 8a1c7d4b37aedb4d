package com.zalnozo.cam.app;

import android.app.Application;

/**
 * The app's Application, named in the manifest; screens reach the shared state through it.
 */
public class Prc0912MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
