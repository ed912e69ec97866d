package app.core;

import java.util.Arrays;

/**
 * Copies a range of a byte array
 */
public final class ByteRangeCopier implements ByteTransform {
    public ByteRangeCopier(ProtoByteIterator src) {
    }

    @Override
    public final byte[] transform(byte[] inBytes, int start, int end) {
        // end is used as a length: start 2 and end 3 copy bytes 2 to 4.
        return Arrays.copyOfRange(inBytes, start, start + end);
    }
}
