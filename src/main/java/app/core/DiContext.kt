/*
 * Owns a scope registry, an instance registry and a root scope with id "-Root-"; getInstance
 * delegates to the root scope and deleteScope to the scope registry.
 */
package app.core

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DiContext {

    val scopeRegistry = ModuleRegistry()
    val instanceRegistry = InstanceRegistry()
    val rootScope = Scope("-Root-", true, this)

    fun close() {
        rootScope.c()
    }

    fun deleteScope(scopeId: String) {
        scopeRegistry.deleteScope(scopeId)
    }

    /**
     * T is inferred from the call site; nothing here checks it against kClass.
     */
    fun <T> getInstance(kClass: KClass<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T = rootScope.e(kClass, qualifier, parameters)
}
