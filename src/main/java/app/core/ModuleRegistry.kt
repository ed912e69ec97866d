/*
 * Keeps definition groups keyed by each set's key string, and scopes keyed by the scope's g()
 * value, in concurrent maps. Loading modules feeds every definition set through addDefinition.
 * registerKoin stores the container's root scope.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope

class ModuleRegistry {
    @JvmField
    val definitions = ConcurrentHashMap<String, DefinitionGroup>()
    @JvmField
    val scopes = ConcurrentHashMap<String, Scope>()

    fun loadModule(module: DefinitionModule) {
        module.definitionSets().forEach {
            addDefinition(it)
        }
    }

    fun deleteScope(id: String) {
        scopes.remove(id)
    }

    fun getDefinitions() = definitions.values

    fun registerKoin(koin: DiContext) {
        addScope(koin.rootScope)
    }

    fun loadModules(modules: Iterable<DefinitionModule>) {
        modules.forEach {
            loadModule(it)
        }
    }

    /**
     * If a group already exists under the key, the set's definitions are added to it; otherwise
     * the set becomes a new group.
     */
    fun addDefinition(iu: DefinitionSet) {
        definitions[iu.key().toString()]?.also {
            it.definitions.addAll(iu.definitions())
        } ?: definitions.put(iu.key().toString(), iu.toGroup())
    }

    fun addScope(scope: Scope) {
        scopes[scope.g()] = scope
    }
}
