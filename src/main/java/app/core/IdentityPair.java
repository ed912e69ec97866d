/*
 * Pairs an object reference with an int so the pair can serve as a hash key compared by the
 * object's reference identity, not by its equals method.
 */
package app.core;

public final class IdentityPair {
    public final Object target;
    public final int index;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityPair)) {
            return false;
        }
        IdentityPair pair = (IdentityPair)other;
        return target == pair.target && index == pair.index;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash to stay consistent with the == test in equals; for example,
        // identity hash 2 and index 3 give 2*65535+3 = 131073.
        return System.identityHashCode(target) * 65535 + index;
    }

    public IdentityPair(Object object, int n) {
        target = object;
        index = n;
    }
}
