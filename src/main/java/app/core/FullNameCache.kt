/*
 * Memoizes the JVM class name for each KClass in a concurrent map. getFullName computes and stores
 * the name on a miss, then returns the cached name on later calls.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

public object FullNameCache {

    @JvmField
    public val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

    @JvmStatic
    public fun getFullName(clazz: KClass<*>): String =
        cache[clazz] ?: computeFullName(clazz)

    @JvmStatic
    public fun computeFullName(clazz: KClass<*>): String =
        clazz.java.name.also {
            cache[clazz] = it
        }
}
