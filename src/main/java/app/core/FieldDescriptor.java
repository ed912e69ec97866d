package app.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

  /**
   * Creates a {@link FieldDescriptor} with the provided field {@code name} and no properties.
   *
   * @param name The name of this field.
   * @return A {@link FieldDescriptor} instance with the given name.
   */
  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  public final String name;

  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(
          String name,
          Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Gets the name of this field. */
  @NonNull
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @Override
  @NonNull
  public String toString() {
    return "FieldDescriptor{"
            + "name="
            + name
            + ", properties="
            + properties.values()
            + "}";
  }
}
