/*
 * Base for ByteIterator implementations: next() returns the result of nextByte() as an Object, and
 * remove() always throws UnsupportedOperationException.
 */
package app.core;

public abstract class BaseIterator implements ByteIterator {

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object next() {
    return nextByte();
  }
}
