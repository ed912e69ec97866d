/*
 * FieldMeta whose every method throws a NullPointerException, because throw null raises one.
 */
package app.core;

public final class NullFieldMeta implements FieldMeta {
  @Override
  public final boolean isRepeated() {
    throw null;
  }

  @Override
  public final int getNumber() {
    throw null;
  }

  @Override
  public final MessageLite getDescriptor() {
    throw null;
  }
}
