package app.core;

/**
 * Holds a single Android resource id as a compile-time int constant.
 */
public final class LayoutIds2 {
  public static final int resourceId = 0x7f080190;
}
