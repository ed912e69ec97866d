/*
 * Process-wide ServiceApi producer: the single INSTANCE delegates produce to Providers.memoize
 * wrapped around a ServiceFactory, and isAvailable asks the produced ServiceApi whether it is
 * enabled.
 */
package app.core;

public final class SingletonProvider2 implements ResultProducer<ServiceApi> {

    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();

    public final ResultProducer<ServiceApi> delegate;

    public SingletonProvider2()
    {
        final ResultProducer<ServiceApi> ecProducer = Providers.ofInstance(
                new ServiceFactory());
        delegate = Providers.memoize(ecProducer);
    }

    public static boolean isAvailable() {
        return INSTANCE.produce().isEnabled();
    }

    @Override
    public final ServiceApi produce() {
        return delegate.produce();
    }
}
