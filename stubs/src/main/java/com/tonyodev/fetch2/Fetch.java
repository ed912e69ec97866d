/* Stand-in for Fetch2's com.tonyodev.fetch2.Fetch (library not served by Maven): the download
 * manager the app talks to, with the members the app calls. getInstance gives a new
 * fetch2.fetch.FetchImpl for the configuration. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

public interface Fetch {

    static Fetch getInstance(FetchConfiguration fetchConfiguration) {
        return FetchImpl.newInstance(fetchConfiguration);
    }

    boolean isClosed();

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch getDownload(int id, Func2<Download> func2);

    Fetch retry(int id);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    void close();
}
