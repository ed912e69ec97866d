package app.core;

import java.lang.reflect.Type;

/**
 * Converts a value of type {@code T} into a serialized element.
 */
public interface ValueSerializer<T> {

  /**
   * typeOfSrc carries the declared source type, including any generic parameters.
   */
  public SerializedElement serialize(T src, Type typeOfSrc, SerializerContext context);

}
