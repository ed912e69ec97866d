/*
 * Exposes one shared Availability through the static instance: the constructor wraps a
 * DefaultGetSupplier with Providers.singleton and then Providers.memoize, and both produce() and
 * isReady() read through that delegate.
 */
package app.core;

public final class AvailabilityHolder implements ResultProducer<Availability> {

  public static final AvailabilityHolder instance = new AvailabilityHolder();

  public final ResultProducer<Availability> delegate;

  public AvailabilityHolder() {
    ResultProducer availabilityProducer = Providers.singleton(new DefaultGetSupplier());
    delegate = Providers.memoize(availabilityProducer);
  }

  public static boolean isReady() {
    return instance.produce().isAvailable();
  }

  @Override
  public final Availability produce() {
    return delegate.produce();
  }
}
