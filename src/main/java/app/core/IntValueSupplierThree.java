/*
 * Returns the result of AppConfig.getIntValueSettingThree, cast to int and boxed, through a shared
 * INSTANCE.
 */
package app.core;

public final class IntValueSupplierThree implements Supplier2 {
  public static final Supplier2 INSTANCE = new IntValueSupplierThree();

  @Override
  public final Object get() {
    ConfigKey<Long> configKey = Constants.LONG_KEY;
    return (int) AppConfig.getIntValueSettingThree();
  }
}
