/*
 * A JsonElement subclass with a shared INSTANCE. All of its instances are equal to each other and
 * share one class-based hash code.
 */
package app.core;

public final class EmptyExtensionRegistry extends JsonElement {

  public static final EmptyExtensionRegistry INSTANCE = new EmptyExtensionRegistry();

  @Deprecated
  public EmptyExtensionRegistry() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof EmptyExtensionRegistry;
  }

  @Override
  public int hashCode() {
    return EmptyExtensionRegistry.class.hashCode();
  }
}
