/* Stand-in for Fetch2's com.tonyodev.fetch2core.Func (library not served by Maven): the one-method
 * callback FetchImpl hands results to (an enqueued Request or an Error). */
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
