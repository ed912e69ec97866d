/*
 * Builds lookups on deferred providers: get resolves the provider for a type and returns null when
 * there is none, while getSet resolves its set provider directly.
 */
package app.core;

import java.util.Set;

public abstract class ComponentContainer implements ComponentProvider {

    @Override
    public <T> T get(Class<T> anInterface) {
        Supplier3<T> provider = getDeferred(anInterface);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public <T> Set<T> getSet(Class<T> anInterface) {
        return getDeferredSet(anInterface).get();
    }
}
