/*
 * Implements PlatformProvider; the constructor accepts a ServiceBinder but keeps no state.
 */
package app.core;

public final class ServiceProxy implements PlatformProvider {
    public ServiceProxy(ServiceBinder serviceBinder) {
    }
}
