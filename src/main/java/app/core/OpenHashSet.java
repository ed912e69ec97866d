/*
 * Hash set of non-null elements using open addressing with linear probing. Slots are found by
 * scrambling hashCode and masking, then stepping one slot at a time and wrapping through the mask.
 * add doubles the table once size reaches threshold. remove closes the gap by backward shifting so
 * probe runs stay unbroken.
 */
package app.core;

public final class OpenHashSet<T> {
    public final float loadFactor;

    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    @SuppressWarnings("unchecked")
    public OpenHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // The & mask indexing needs the capacity to be a power of two. With a capacity of 16 and a
        // load factor of 0.75, mask is 15 and threshold 12, so the 12th distinct add resizes to 32
        // with threshold 24.
        int c = CapacityUtil.roundToPowerOfTwo(initialCapacity);
        mask = c - 1;
        threshold = (int)(c * loadFactor);
        table = (T[])new Object[c];
    }

    public static int hash(int code) {
        int h = code * -1640531527;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        T[] a = table;
        int m = mask;
        // value must not be null, because hashCode is called on it.
        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }
        a[pos] = value;
        if (++size >= threshold) {
            resize();
        }
        return true;
    }

    public Object[] toArray() {
        // Returns the backing table itself, null slots included.
        return table;
    }

    public void resize() {
        T[] a = table;
        int c = a.length;
        int len = c << 1;
        int m = len - 1;
        Object[] b = new Object[len];
        int s = size;
        // Walks the old table from the top down, skipping nulls, until size entries have moved,
        // and reprobes each one into the doubled table.
        while (s-- != 0) {
            int pos;
            do {
                --c;
            } while (a[c] == null);

            pos = hash(a[c].hashCode()) & m;
            if (b[pos] != null) {
                do {
                    pos = (pos + 1) & m;
                } while (b[pos] != null);
            }

            b[pos] = a[c];
        }
        mask = m;
        threshold = (int)(len * loadFactor);
        table = (T[])b;
    }

    public boolean remove(T value) {
        T[] a = table;
        int m = mask;
        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];
        if (curr == null) {
            return false;
        }
        if (curr.equals(value)) {
            return shiftBack(pos, a, m);
        }
        for (;;) {
            pos = (pos + 1) & m;
            curr = a[pos];
            if (curr == null) {
                return false;
            }
            if (curr.equals(value)) {
                return shiftBack(pos, a, m);
            }
        }
    }

    public boolean shiftBack(int pos, T[] a, int m) {
        --size;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            T curr;
            for (;;) {
                curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & m;
                // An entry may fill the gap at last only if its home slot lies cyclically outside
                // (last, pos]; the two branches test that range without and with wraparound.
                // Otherwise it would sit before its home slot and become unreachable.
                if (last <= pos) {
                    if (last >= slot || slot > pos) {
                        break;
                    }
                } else if (last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            a[last] = curr;
        }
    }
}
