/*
 * Iterates a zzgs source byte by byte, from index 0 up to the limit read once from source.d() at
 * construction. nextByte returns source.c(i) and throws NoSuchElementException once position
 * reaches the limit.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzgs;

import java.util.NoSuchElementException;

public final class ProtoByteIterator extends BaseIterator {
    public int position = 0;
    public final int limit;
    public final zzgs source;

    public ProtoByteIterator(zzgs source) {
        super();

        this.source = source;
        limit = source.d();
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final byte nextByte() {
        int i = position;
        if (i >= limit) throw new NoSuchElementException();
        position = i + 1;
        return source.c(i);
    }
}
