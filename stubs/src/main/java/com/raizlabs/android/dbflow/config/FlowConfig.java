// Stand-in for com.raizlabs.android.dbflow.config.FlowConfig (DBFlow, not served here). The app
// declares no DBFlow database, so the config only records what it was built with.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Settings handed to FlowManager.init.
 */
public final class FlowConfig {

    public final Context context;
    public final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static class Builder {
        final Context context;
        boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
