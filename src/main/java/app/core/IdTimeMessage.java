/*
 * Message holding an int sequence and a long timestamp, each with its own presence bit in
 * bitField. The static setters write a field and set its bit, and hasSequence and hasTimestamp
 * read those bits. v answers the base class's numbered requests with fresh instances, builders,
 * the shared default or the result of u.
 */
package app.core;

public final class IdTimeMessage extends GeneratedMessageLite<IdTimeMessage, SizedBuilder> implements MessageLiteProvider {
    private static final IdTimeMessage DEFAULT_INSTANCE;
    private int bitField;
    private int sequence;
    private long timestamp;

    static {
        IdTimeMessage idTimeMessage = new IdTimeMessage();
        DEFAULT_INSTANCE = idTimeMessage;
        GeneratedMessageLite.t(IdTimeMessage.class, idTimeMessage);
    }

    public static SizedBuilder newBuilder() {
        return (SizedBuilder) DEFAULT_INSTANCE.q();
    }

    @Override
    public final Object v(int i, Object obj, Object obj2) {
        // Cases by i−1: 0 returns 1, 2 returns u's result for DEFAULT_INSTANCE, 3 a new message, 4
        // a new SizedBuilder and 5 the shared default. Any other value returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new IdTimeMessage();
            }
            if (i2 == 4) {
                return new SizedBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objArr = {"", "", ""};
        return GeneratedMessageLite.u(DEFAULT_INSTANCE, "", objArr);
    }

    public static IdTimeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSequence(IdTimeMessage idTimeMessage, int i) {
        // Bit 1 marks the sequence as set, so hasSequence is true even when the value is 0. Bit 2
        // plays the same role for the timestamp.
        idTimeMessage.bitField |= 1;
        idTimeMessage.sequence = i;
    }

    public static void setTimestamp(IdTimeMessage idTimeMessage, long j) {
        idTimeMessage.bitField |= 2;
        idTimeMessage.timestamp = j;
    }

    public final boolean hasSequence() {
        return (this.bitField & 1) != 0;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
