/*
 * Declares five getters on a flag: three state checks, a boolean value and a long value.
 */
package app.core;

public interface FeatureFlags2 {
    boolean isForced();

    boolean getFlagValue();

    boolean isDefault();

    boolean isActive();

    long getLongValue();
}
