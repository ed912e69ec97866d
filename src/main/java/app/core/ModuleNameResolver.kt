/*
 * Module classes, descriptors and names are looked up through reflection once, on the first call,
 * and the result is cached. A failed lookup caches a fallback marker, after which every call gives
 * null. Otherwise each call walks class, module, descriptor and name, stopping at the first null.
 */
package app.core

import java.lang.reflect.Method

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Looks up the module name of a continuation's class through reflection; gives null where modules are not available.
 */
object ModuleNameResolver {

    class ModuleReflection(val getModuleMethod: Method?, val getDescriptorMethod: Method?, val getNameMethod: Method?)

    /**
     * Set by the first resolve, whether it succeeded or fell back, and never reset.
     */
    private var cache: ModuleReflection? = null
    /**
     * Marker compared by identity to tell a failed lookup apart from a working one.
     */
    private val fallback = ModuleReflection(null, null, null)

    private fun resolveModuleInfo(impl: BaseContinuationImpl): ModuleReflection {
        val result = try {
            val cls = impl.javaClass
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            // Types are loaded through the continuation class's loader; if java.lang.Module cannot
            // be loaded, the exception selects the fallback.
            val getDescriptorMethod = cls.classLoader.loadClass("java.lang.Module").getDeclaredMethod("getDescriptor")
            val getNameMethod = cls.classLoader.loadClass("java.lang.module.Mod" + "uleDescriptor").getDeclaredMethod("name")
            ModuleReflection(getModuleMethod, getDescriptorMethod, getNameMethod)
        } catch (t: Exception) {
            fallback
        }
        cache = result
        return result
    }

    /**
     * The continuation passed on the first call only triggers the lookup; later calls reuse the
     * cached methods for any continuation.
     */
    fun getModuleName(continuation: BaseContinuationImpl): String? = (cache ?: resolveModuleInfo(continuation))
            .takeUnless { it === fallback }
            ?.run {
                getModuleMethod
                        ?.invoke(continuation.javaClass)
                        ?.let { getDescriptorMethod?.invoke(it) }
                        ?.let { getNameMethod?.invoke(it) }
                        ?.let { it as? String }
            }
}
