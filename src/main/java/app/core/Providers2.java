/*
 * Holds the process-wide PlatformProvider, which defaults to a ServiceProxy built with null;
 * volatile makes any reassignment visible to all threads.
 */
package app.core;

public final class Providers2 {
    public static final PlatformProvider DEFAULT = new ServiceProxy(null);
    public static volatile PlatformProvider current = DEFAULT;

    public static PlatformProvider getCurrent() {
        return Providers2.current;
    }
}
