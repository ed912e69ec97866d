package app.core;

/**
 * Flag states source.
 */
public interface FlagSource2 {
    /**
     * Determines if particular flag is active or inactive.
     *
     * @return true for active flag.
     */
    boolean isActive();

    /**
     * Determines if particular flag is enabled.
     *
     * @return true if the flag is enabled.
     */
    boolean isEnabled();
}
