package app.core;

public final class ResourceIds {
  // The chip group of the documents list that holds its status filter chips.
  public static final int filterChips = by.st.vtb.business.R.id.filterChips;

  // Attribute resource id.
  public static final int attributeId;

  static {
    // Set once in the static initializer so the field can stay final.
    attributeId = 2130969232;
  }
}
