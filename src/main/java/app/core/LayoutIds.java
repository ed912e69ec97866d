/*
 * Holds two layout resource ids as constants assigned in a static block.
 */
package app.core;

public final class LayoutIds {
    public static final int LAYOUT_ITEM;
    public static final int LAYOUT_ROOT;

    static {
        LAYOUT_ITEM = 2131558782;
        LAYOUT_ROOT = 2131558815;
    }
}
