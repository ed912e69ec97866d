/*
 * Abstract field operations addressed by an object and a long offset, with two shared
 * implementations exposed through static getters. The constructor ignores its argument, which both
 * instances pass as null.
 */
package app.core;

public abstract class MemoryAccessor {
    public static final MemoryAccessor noOpAccessor = new ListSchemaHelper(null);
    public static final MemoryAccessor unsafeAccessor = new ListFieldSchemaFull(null);

    public abstract void clearField(Object obj, long j);

    public abstract <L> void copyField(Object obj, Object obj2, long j);

    public MemoryAccessor(EmptyHolder2 emptyHolder2) {
    }

    public static MemoryAccessor getUnsafeAccessor() {
        return unsafeAccessor;
    }

    public static MemoryAccessor getNoOpAccessor() {
        return noOpAccessor;
    }
}
