/*
 * Exposes the coroutine dispatchers as JVM statics for Java callers. dispatcherScope returns
 * Dispatchers.Main typed as MainCoroutineDispatcher, while mainDispatcher has the wider
 * CoroutineDispatcher type.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

public object AppDispatchers {

    @JvmStatic
    public val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    @JvmField
    public val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    @JvmStatic
    public val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    public val dispatcherScope: MainCoroutineDispatcher get() = Dispatchers.Main

}
