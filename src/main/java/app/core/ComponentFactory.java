/*
 * Shared singleton value function; createComponent passes the provider to a static factory method
 * of TransportRegistrar and returns what that method builds.
 */
package app.core;

import com.google.firebase.datatransport.TransportRegistrar;

public final class ComponentFactory implements ValueFunction {

    public static final ComponentFactory INSTANCE =
            new ComponentFactory();

    public static ValueFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object createComponent(ComponentProvider componentProvider) {
        return TransportRegistrar._lambda$getComponents$0(componentProvider);
    }
}
