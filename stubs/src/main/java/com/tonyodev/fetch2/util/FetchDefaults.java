/* Stand-in for Fetch2's com.tonyodev.fetch2.util.FetchDefaults (library not served by Maven): the
 * starting values of a download record that is made from a Request. */
package com.tonyodev.fetch2.util;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Status;

public final class FetchDefaults {
    public static final Status defaultStatus = Status.QUEUED;
    public static final Error defaultNoError = Error.NONE;
    public static final String defaultNamespace = "LibGlobalFetchLib";
    public static final int defaultConcurrentLimit = 1;

    private FetchDefaults() {
    }
}
