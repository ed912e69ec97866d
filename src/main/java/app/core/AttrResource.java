/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package app.core;

public final class AttrResource {
    public static final int id = 2130968750;
}
