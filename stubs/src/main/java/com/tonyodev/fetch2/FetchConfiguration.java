/* Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration (library not served by Maven):
 * the settings a Fetch instance (fetch2.fetch.FetchImpl) is built from: the application context
 * (used to check the network state), the namespace its downloads are recorded under and how many
 * downloads run at the same time. */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2.util.FetchDefaults;

public class FetchConfiguration {
    private final Context appContext;
    private final String namespace;
    private final int concurrentLimit;

    private FetchConfiguration(Context appContext, String namespace, int concurrentLimit) {
        this.appContext = appContext;
        this.namespace = namespace;
        this.concurrentLimit = concurrentLimit;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getNamespace() {
        return namespace;
    }

    public int getConcurrentLimit() {
        return concurrentLimit;
    }

    public static class Builder {
        private final Context appContext;
        private String namespace = FetchDefaults.defaultNamespace;
        private int concurrentLimit = FetchDefaults.defaultConcurrentLimit;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        /** How many downloads run at the same time (at least 1). */
        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            if (downloadConcurrentLimit < 1) {
                throw new IllegalArgumentException("Concurrent limit cannot be less than 1");
            }
            this.concurrentLimit = downloadConcurrentLimit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(appContext, namespace, concurrentLimit);
        }
    }
}
