/*
 * Weak reference whose equality and hash rest on the throwable's identity, so it can serve as a
 * key in a map or set without keeping the throwable alive.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a throwable, equal to another one with the same identity hash and referent.
 */
public final class ThrowableWeakRef extends WeakReference<Throwable> {

    public final int identityHash;

    public ThrowableWeakRef(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        // The hash is taken here so that hashCode stays the same after the referent is collected
        // and get() returns null.
        identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object other) {
        if(other == null || other.getClass() != ThrowableWeakRef.class) {
            return false;

        } else if (this == other) {
            return true;

        } else {
            ThrowableWeakRef otherRef = (ThrowableWeakRef)other;
            // Referents are compared by identity; once both are cleared, two refs with the same
            // identityHash compare equal.
            return identityHash == otherRef.identityHash &&
                    this.get() == otherRef.get();
        }
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
