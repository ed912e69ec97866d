/*
 * Declares a closeable download controller with start, stop, bulk pause, resume and cancel, a
 * network type setting and state flags.
 */
package app.core

import com.tonyodev.fetch2.NetworkType
import java.io.Closeable

public interface Downloader2<T> : Closeable {

    public val isEnabled: Boolean

    public val isCancelled: Boolean

    public fun setNetworkType(networkType: NetworkType)

    public fun start()

    public fun stop()

    public fun pauseAll()

    public fun resumeAll()

    public fun cancelAll()

}
