// Stand-in for com.raizlabs.android.dbflow.config.FlowManager (DBFlow, not served here). The app
// declares no DBFlow database, so there is nothing to open: init keeps the config.
package com.raizlabs.android.dbflow.config;

/**
 * Holds the DBFlow configuration of the process.
 */
public final class FlowManager {

    static FlowConfig config;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
    }
}
