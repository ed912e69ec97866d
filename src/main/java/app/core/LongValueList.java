/*
 * Extends ProtoList of Long with a primitive long getter and a copy method taking a capacity.
 */
package app.core;

public interface LongValueList extends ProtoList<Long> {
  long getLongAt(int index);

  LongValueList copyWithCapacity(int capacity);
}
