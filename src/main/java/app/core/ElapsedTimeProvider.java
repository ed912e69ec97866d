package app.core;

public final class ElapsedTimeProvider implements Supplier2 {
    public static final Supplier2 INSTANCE = new ElapsedTimeProvider();

    @Override
    public final Object get() {
        // Reading the key makes sure ConfigKeys is initialized
        ConfigKey<Long> key = ConfigKeys.LONG_VALUE_KEY;
        // Narrowed to int: values above 2147483647 ms, about 24.8 days, wrap around.
        return (int) AppConfig.getElapsedMillis();
    }
}
