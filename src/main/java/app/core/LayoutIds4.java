/*
 * Holds four fixed int constants in a final class with no other members.
 */
package app.core;

public final class LayoutIds4 {

    public static final int LAYOUT_FIRST = 2131558735;
    public static final int LAYOUT_SECOND = 2131558736;
    public static final int LAYOUT_THIRD = 2131558743;
    public static final int LAYOUT_FOURTH = 2131558750;
}
