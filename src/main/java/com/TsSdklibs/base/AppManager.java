/*
 * Frees storage by deleting every file and subfolder inside the internal and external cache dirs,
 * leaving the dirs themselves.
 */
package com.TsSdklibs.base;

import android.content.Context;

import java.io.File;

import util.AppEnv;

/**
 * App-wide housekeeping.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the app's cached files (internal and external cache dirs). */
    public void clear() {
        Context context = AppEnv.getContext();
        if (context == null) return;
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null, which deleteContents skips.
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a missing dir or a read error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Empties a subfolder first, since File.delete fails on a non-empty directory.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
