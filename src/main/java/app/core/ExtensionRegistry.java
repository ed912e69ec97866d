/*
 * Looks up extensions by the pair of containing message and field number. getInstance lazily
 * installs a shared empty registry, and getGeneratedInstance lazily builds one through
 * RegistryFactory. Both use double-checked locking on the class with volatile fields, so each is
 * created at most once.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    public static volatile ExtensionRegistry generatedInstance = null;
    public static volatile ExtensionRegistry instance = null;
    public final Map<IdentityPair, ProtoExtension<?, ?>> extensionsByKey;

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap<>();
    }

    /**
     * The flag is not read: this constructor always uses an immutable empty map, so lookups on it
     * always return null.
     */
    public ExtensionRegistry(boolean empty) {
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistry getInstance() {
        ExtensionRegistry registry = instance;
        if (registry == null) {
            synchronized (ExtensionRegistry.class) {
                registry = instance;
                if (registry == null) {
                    // The first caller installs the shared empty registry, and later calls return
                    // that same object.
                    registry = EMPTY_REGISTRY;
                    instance = registry;
                }
            }
        }
        return registry;
    }

    public static ExtensionRegistry getGeneratedInstance() {
        Class<ExtensionRegistry> cls = ExtensionRegistry.class;
        ExtensionRegistry cached = generatedInstance;
        if (cached != null) {
            return cached;
        }
        synchronized (cls) {
            ExtensionRegistry current = generatedInstance;
            if (current != null) {
                return current;
            }
            ExtensionRegistry created = RegistryFactory.createInstance(ExtensionRegistry.class);
            generatedInstance = created;
            return created;
        }
    }

    public final <ContainingType extends MessageLite> ProtoExtension<ContainingType, ?> findLiteExtensionByNumber(ContainingType containingType, int i) {
        // Returns null when no extension is registered for this message and number.
        return (ProtoExtension) this.extensionsByKey.get(new IdentityPair(containingType, i));
    }
}
