/* Stand-in for Fetch2's com.tonyodev.fetch2.PrioritySort (library not served by Maven): the order
 * in which downloads of one priority are listed (oldest first or newest first). The app uses it
 * only as a parameter type. */
package com.tonyodev.fetch2;

public enum PrioritySort {
    ASC,
    DESC
}
