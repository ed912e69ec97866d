package app.core;

import com.google.android.gms.internal.measurement.zzic;

/**
 * Base for UTF-8 encoding, decoding and validation over byte ranges.
 */
public abstract class Utf8Processor {
    public abstract int encodeUtf8(CharSequence text, byte[] bytes, int offset, int length);

    public abstract int validateUtf8Partial(int state, byte[] bytes, int index, int limit);

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzic;

    public final boolean isValid(byte[] bytes, int index, int limit) {
        // Starts from state 0 and treats a final state of 0 as a complete, valid sequence.
        return validateUtf8Partial(0, bytes, index, limit) == 0;
    }
}
