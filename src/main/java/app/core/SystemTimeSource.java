/*
 * TimeProvider backed by the system wall clock; getInstance creates one shared instance on its
 * first call and returns that same instance afterwards.
 */
package app.core;

// wraps System.currentTimeMillis()
public class SystemTimeSource implements TimeProvider {
    public static SystemTimeSource instance;

    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }
        return instance;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
