/*
 * Immutable holder of two untyped references, fixed at construction.
 */
package app.core;

public class ObjectPair {

  public final Object first;
  public final Object second;

  public ObjectPair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
