/*
 * Small static helpers for null checks and three-way comparison of ints and longs.
 */
package app.core;

import java.util.Objects;

public final class ObjectUtils {

    public static <T> T requireNonNull(T instance, String name) {
        return Objects.requireNonNull(instance, name);
    }
    
    public static int compareInts(int a, int b) {
        // Compares directly instead of subtracting, so Integer.MIN_VALUE against 1 gives -1 rather
        // than an overflowed result.
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static int compareLongs(long a, long b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static final class NaturalOrder implements Comparator2<Object, Object> {

    }

    /**
     * One shared instance of NaturalOrder.
     */
    public static final Comparator2<Object, Object> NATURAL_ORDER = new NaturalOrder();

}
