/* Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration (library not served by Maven):
 * the settings a Fetch instance (fetch2.fetch.FetchImpl) is built from; here only the application
 * context, which is used to check the network state. */
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    private final Context appContext;

    private FetchConfiguration(Context appContext) {
        this.appContext = appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public static class Builder {
        private final Context appContext;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(appContext);
        }
    }
}
