/*
 * Adapts UnknownFields to the FieldSchema operations. These cover sizing, writing, storing a long
 * field, creating a new instance, attaching to and reading from a GeneratedMessageLite, freezing
 * and merging.
 */
package app.core;

import java.io.IOException;

public final class UnknownFieldsSchema extends FieldSchema {

  @Override
  public final int getSerializedSize(Object message) {
    return ((UnknownFields) message).getSerializedSize();
  }

  @Override
  public final void writeTo(Object message, CodedWriter writer) throws IOException {
    ((UnknownFields) message).writeTo(writer);
  }

  /**
   * The field number is shifted left by three, which leaves the wire-type bits at 0, the varint
   * type in protobuf tags; for example, field 5 becomes 40.
   */
  @Override
  public final void putLong(Object message, int tag, long value) {
    ((UnknownFields) message).storeField(tag << 3, value);
  }

  @Override
  public final Object newBuilder() {
    return UnknownFields.newInstance();
  }

  /**
   * Replaces the message's unknown fields outright instead of merging them.
   */
  @Override
  public final void writeField(Object message, Object value) {
    ((GeneratedMessageLite) message).unknownFields = (UnknownFields) value;
  }

  /**
   * Freezes the unknown fields held by the message, not the message object itself.
   */
  @Override
  public final void makeImmutable(Object message) {
    ((GeneratedMessageLite) message).unknownFields.makeImmutable();
  }

  @Override
  public final int computeSize(Object message) {
    return ((UnknownFields) message).computeSize();
  }

  @Override
  public final Object mergeFields(Object destination, Object source) {
    UnknownFields sourceFields = (UnknownFields) source;
    // An empty source returns the destination unchanged, so no merged object is created.
    if (sourceFields.equals(UnknownFields.getDefaultInstance())) {
      return destination;
    }
    return UnknownFields.merge((UnknownFields) destination, sourceFields);
  }

  @Override
  public final Object readField(Object message) {
    return ((GeneratedMessageLite) message).unknownFields;
  }
}
