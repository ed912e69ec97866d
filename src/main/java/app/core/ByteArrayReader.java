/*
 * A reader backed by a byte array that keeps a size limit and two read positions. pushLimit
 * installs a new limit and returns the one it replaced.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzic;

public final class ByteArrayReader extends ByteReader {
    public final byte[] buffer;
    public int sizeLimit;
    public int position;
    public int bufferPos;

    public ByteArrayReader(byte[] buf, int off, int len, boolean param, ConstantHolder pool) {
        super(null);
        sizeLimit = Integer.MAX_VALUE;

        buffer = buf;
        position = 0;
    }

    public final int pushLimit(int byteLimit) throws zzic {
        int oldLimit = sizeLimit;
        sizeLimit = byteLimit;
        // Folds position into bufferPos. For example, position 3 and bufferPos 5 leave bufferPos 8
        // and position 0. If the sum is 0, both end at 0.
        int totalBytesRead = position + bufferPos;
        position = totalBytesRead;
        if (position > 0) {
            bufferPos = totalBytesRead;
            position = 0;
        } else {
            bufferPos = 0;
        }

        return oldLimit;
    }
}
