/*
 * Abstract operations that read a T value from a message object, write one back, merge two values,
 * freeze the message, create B builders, compute sizes and write T to a CodedWriter.
 */
package app.core;

import java.io.IOException;

public abstract class ProtoFieldSchema<T, B> {
	public abstract void putLong(B b, int number, long count);

	public abstract T mergeFields(T first, T another);

	public abstract T readField(Object message);

	public abstract void writeField(Object message, T value);

	public abstract void makeImmutable(Object message);

	public abstract B newBuilder();

	public abstract int getSerializedSize(T value);

	public abstract int computeSize(T value);

	public abstract void writeTo(T value, CodedWriter writer) throws IOException;
}
