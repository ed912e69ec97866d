/* Stand-in for Fetch2's com.tonyodev.fetch2.Priority (library not served by Maven): the priority a
 * request carries. This stand-in only stores it; downloads run in the order they were enqueued. */
package com.tonyodev.fetch2;

public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
