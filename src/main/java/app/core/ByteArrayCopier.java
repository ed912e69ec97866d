package app.core;

/**
 * Copies a range of a byte array into a new array.
 */
public final class ByteArrayCopier implements ByteTransform {

  public ByteArrayCopier(ProtoByteIterator iter) {
  }

  @Override
  public final byte[] transform(byte[] target, int offset, int length) {
    byte[] copy = new byte[length];
    System.arraycopy(target, offset, copy, 0, length);
    return copy;
  }
}
