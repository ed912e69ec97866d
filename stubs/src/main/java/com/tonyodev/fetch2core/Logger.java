/* Stand-in for Fetch2's com.tonyodev.fetch2core.Logger (library not served by Maven): the logger a
 * Fetch database manager hands out. The app only names the type (app.core.DownloadRepository), so
 * the stand-in declares no members. */
package com.tonyodev.fetch2core;

public interface Logger {
}
