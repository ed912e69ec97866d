/*
 * Exposes a shared INSTANCE whose produce delegates to a memoized source built around one
 * ConfigBeanImpl; isEnabled reads the flag from that produced bean.
 */
package app.core;

public final class ConfigSupplier implements ValueSource<ConfigBean> {
  public static final ConfigSupplier INSTANCE = new ConfigSupplier();
  public final ValueSource<ConfigBean> supplier;

  public ConfigSupplier() {
    ValueSource source = ValueSources.of(new ConfigBeanImpl());
    this.supplier = ValueSources.memoize(source);
  }

  public static boolean isEnabled() {
    return INSTANCE.produce().isEnabled();
  }

  @Override
  public final ConfigBean produce() {
    return supplier.produce();
  }
}
