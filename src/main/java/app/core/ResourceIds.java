package app.core;

public final class ResourceIds {
  // Attribute resource id.
  public static final int attributeId;

  static {
    // Set once in the static initializer so the field can stay final.
    attributeId = 2130969232;
  }
}
