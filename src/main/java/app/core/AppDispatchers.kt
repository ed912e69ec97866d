package app.core

import kotlinx.coroutines.CoroutineDispatcher

public object AppDispatchers {

    @JvmStatic
    public val mainDispatcher: CoroutineDispatcher = DispatcherFactory.createDefault()
    @JvmField
    public val defaultDispatcher: CoroutineDispatcher = DefaultDispatcher.instance
    @JvmStatic
    public val ioDispatcher: CoroutineDispatcher = IoScheduler.instance.asDispatcher()

    /**
     * Read through the loader on every access instead of being stored here.
     */
    @JvmStatic
    public val dispatcherScope: DispatcherScope get() = DispatcherScopeLoader.scope

}
