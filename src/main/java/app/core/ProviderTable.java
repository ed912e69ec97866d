/*
 * Builds a fixed two-element array of p60 providers once, when the class loads.
 */
package app.core;

public final class ProviderTable {
  public static final p60[] providers;

  static {
    providers = new p60[]{new t60(p60.m("")), new u60(p60.m(""))};
  }
}
