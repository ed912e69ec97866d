package app.core;

/**
 * Service availability check.
 */
public interface Availability {

    /**
     * Determines if service is enabled at the moment.
     *
     * @return true if the service should be on.
     */
    boolean isAvailable();
}
