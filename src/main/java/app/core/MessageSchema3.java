package app.core;

import java.io.IOException;

/**
 * Declares what a schema does to messages of type T from outside them: checking, serializing and
 * sizing, merging from another message or from a byte range, hashing, comparing and creating new
 * instances.
 */
public interface MessageSchema3<T> {
    boolean isInitialized(T message);

    void writeTo(T message, CodedWriter writer) throws IOException;

    int getSerializedSize(T message);

    void makeImmutable(T message);

    void mergeFrom(T message, T other);

    int computeHash(T message);

    void mergeFromStream(T message, byte[] stream, int start, int end, ParseContext context) throws IOException;

    boolean fieldsEqual(T message, T other);

    T newInstance();
}
