/*
 * Holds a single public static int constant named layout.
 */
package app.core;

public final class LayoutIds3 {
	public static final int layout = 0x7f090000;
}
