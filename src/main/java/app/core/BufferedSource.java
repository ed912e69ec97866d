/*
 * Declares a blocking-style byte reader that is both a Source and a NIO ReadableByteChannel, so
 * one object can serve either API. It declares signatures only: its shared DataBuffer, fixed-width
 * reads in two byte-order variants, length-prefixed and delimited reads, skipping and an
 * InputStream view. Byte order, end-of-input handling and buffering are left to implementations.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

import okio.ByteString;

public interface BufferedSource extends Source, ReadableByteChannel {
    public DataBuffer buffer();

    public boolean exhausted() throws IOException;

    public void require(long byteCount) throws IOException;

    public byte readByte() throws IOException;

    public short readShort() throws IOException;
    public short readShortLe() throws IOException;
    public int readInt() throws IOException;

    public int readIntLe() throws IOException;

    public long readLong() throws IOException;

    public long readLongLe() throws IOException;

    public ByteString readByteString(long byteCount) throws IOException;

    public long indexOf (byte b) throws IOException;

    public byte [] readByteArray() throws IOException;
    public String readUtf8Line() throws IOException;

    public void skip(long byteCount) throws IOException;

    public byte [] readByteArrayOf (long count) throws IOException;

    public InputStream inputStream();
}
