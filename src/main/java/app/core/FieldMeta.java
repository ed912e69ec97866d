/*
 * Describes a field by its number, whether it repeats, and a MessageLite descriptor.
 */
package app.core;

public interface FieldMeta {
  boolean isRepeated();
  int getNumber();
  MessageLite getDescriptor();
}
