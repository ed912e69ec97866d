/* Stand-in for Fetch2's com.tonyodev.fetch2core.Func2 (library not served by Maven): the one-method
 * callback for a result that may be null (Fetch.getDownload gives null when no download has the
 * id). */
package com.tonyodev.fetch2core;

public interface Func2<R> {
    void call(R result);
}
