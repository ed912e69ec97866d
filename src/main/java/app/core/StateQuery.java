/*
 * Declares three boolean state checks: active, closed and ready.
 */
package app.core;

public interface StateQuery {
    boolean isActive();

    boolean isClosed();

    boolean isReady();
}
