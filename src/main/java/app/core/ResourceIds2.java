/*
 * Holds three fixed integer resource ids as compile-time constants.
 */
package app.core;

/**
 * Resource ids.
 */
public final class ResourceIds2 {

    public static final int firstResId = 2131099793;
    public static final int secondResId = 2131099795;
    public static final int thirdResId = 2131099796;
}
