/*
 * Byte iterator that adds nextByte, returning a primitive byte instead of the boxed Byte from
 * next.
 */
package app.core;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {
    byte nextByte();
}
