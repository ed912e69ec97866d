/* Stand-in for Fetch2's com.tonyodev.fetch2.NetworkType (library not served by Maven): which
 * connection a request may download over. */
package com.tonyodev.fetch2;

public enum NetworkType {
    /** Any connected network. */
    ALL,
    WIFI_ONLY
}
