package app.core

import org.koin.core.definition.BeanDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Holds the bean definitions of a scope, identified by its qualifier
 */
data class ScopeDefinition(val qualifier: Qualifier) {

    /**
     * A HashSet holds each equal definition once, so duplicates are visited only once.
     */
    val definitions = HashSet<BeanDefinition<*>>()

    // Hands the given scope to the instance holder of every definition
    fun c(instance: Scope) {
        definitions.forEach {
            // Definitions where d() yields null are skipped; the others get a context carrying
            // this scope.
            it.d()?.release(ResolutionContext(scope = instance))
        }
    }
}
