/*
 * Definition that creates its instance on the first resolve and reuses it for later resolves.
 * release drops the stored instance, so the next resolve creates a new one.
 */
package app.core

import org.koin.core.definition.BeanDefinition

/**
 * Instance for holder which has single instance
 */
class SingleInstance<T>(
    beanDefinition: BeanDefinition<T>,
) : Definition<T>(beanDefinition) {
    private var instance: T? = null

    override fun release() {
        definition.e()?.invoke(instance)
        instance = null
    }

    override fun <T> resolve(context: ResolutionContext): T {
        // If create returns null, the slot stays empty and the next resolve calls create again.
        if (instance == null) {
            instance = create(context)
        }
        // A null instance makes this call throw.
        return instance as? T ?: error("Single instance created couldn't return value")
    }

    override fun prepare(context: ResolutionContext) {

    }
}
