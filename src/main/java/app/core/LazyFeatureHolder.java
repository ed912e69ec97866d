package app.core;

/**
 * Единая точка входа для проверки флага из {@link FeatureConfig}
 */
public final class LazyFeatureHolder implements ResultProducer<FeatureConfig> {

    /**
     * Every static isEnabled call goes through this one instance and its single delegate.
     */
    public static final LazyFeatureHolder INSTANCE = new LazyFeatureHolder();

    public final ResultProducer<FeatureConfig> delegate;

    public LazyFeatureHolder() {
        delegate = Providers.wrap(
                Providers.memoize(new ConfigSource())
        );
    }

    /**
     * @return состояние флага из {@link FeatureConfig}
     */
    public static boolean isEnabled() {
        // Calls produce on every check, so how often the config is re-read depends on the
        // delegate.
        return INSTANCE.produce().isEnabled();
    }

    @Override
    public final FeatureConfig produce() {
        return delegate.produce();
    }
}
