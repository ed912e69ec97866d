/*
 * A single-method contract that reports through a boolean whether something is available.
 */
package app.core;

public interface FingerprintAvailability {

    boolean isAvailable();
}
