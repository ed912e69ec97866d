/*
 * Holds one shared StatusCheck supplier built from a StatusCheckFactory wrapped by
 * Providers.singleton and doubleCheck. initialize calls isActive only for its side effects and
 * always returns true; isReady returns isEnabled from the same StatusCheck.
 */
package app.core;

public final class SingletonProvider implements Supplier<StatusCheck> {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final Supplier<StatusCheck> provider;

    public static boolean initialize() {
        INSTANCE.produce().isActive();
        return true;
    }

    public static boolean isReady() {
        return INSTANCE.produce().isEnabled();
    }
    public SingletonProvider() {
        Supplier supplier = Providers.singleton(new StatusCheckFactory());
        this.provider = Providers.doubleCheck(supplier);
    }
    @Override
    public StatusCheck produce() {
        return this.provider.produce();
    }
}
