package app.core;

/**
 * Holds the default sizes 1 and 2. defaultCount is taken from the array length, so it is 2.
 */
public final class LayoutDefaults {
  public static final int[] defaultSizes = { 1, 2 };
  public static final int defaultCount = defaultSizes.length;
}
