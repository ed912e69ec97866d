/*
 * Holds one shared FeatureFlagSet producer, built from a DefaultSetSupplier wrapped by
 * Providers.singleton and then Providers.memoize; the static helpers query the set that the shared
 * instance produces.
 */
package app.core;

public final class FeatureFlagSetHolder implements ResultProducer<FeatureFlagSet> {

  public static final FeatureFlagSetHolder instance = new FeatureFlagSetHolder();

    public final ResultProducer<FeatureFlagSet> delegate;

    public FeatureFlagSetHolder() {
    ResultProducer producer = Providers.singleton(new DefaultSetSupplier());
    delegate = Providers.memoize(producer);
  }

  /**
   * isActive() is called only to force the set to be produced; its result is discarded and true is
   * always returned.
   */
  public static boolean ensureReady() {
      instance.produce().isActive();
      return true;
  }

    public static boolean isEnabled() {
        return instance.produce().isEnabled();
    }

    @Override
    public final FeatureFlagSet produce() {
    return delegate.produce();
  }
}
