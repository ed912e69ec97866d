/*
 * Reports two separate boolean states: whether something is available and whether it is enabled.
 */
package app.core;

public interface StatusSource {
    boolean isAvailable();

    boolean isEnabled();
}
