/*
 * Two boolean queries that a feature implementation answers: isAvailable and isEnabled.
 */
package app.core;

public interface FeatureToggles {
    boolean isAvailable();

    boolean isEnabled();
}
