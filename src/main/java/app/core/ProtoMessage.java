/*
 * Protobuf-lite style message with one string field and one long field, whose presence is tracked
 * by bits in bitField0. The static initializer creates one default instance and registers it.
 * newBuilder, getDefaultInstance and dynamicMethod all return or derive from that instance.
 */
package app.core;

public final class ProtoMessage extends LiteMessage<ProtoMessage, ProtoMessageBuilder> implements MessageLiteProvider {
    private static final ProtoMessage DEFAULT_INSTANCE;

    private int bitField0;

    private String stringField = "";

    private long longField;

    static {
        ProtoMessage message = new ProtoMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, message);
    }

    public static ProtoMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The switch is keyed on method minus one. Method 1 returns byte 1, 3 builds message info
        // from the default instance, 4 gives a new message, 5 a new builder and 6 the default
        // instance. Method 2 and any other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStringField(ProtoMessage msg, String value) {
        // getClass on a null value throws NullPointerException before bitField0 or the field
        // changes.
        value.getClass();
        // Bit 1 marks the string field as set and bit 2 the long field, so setting both leaves
        // bitField0 at 3.
        msg.bitField0 |= 1;
        msg.stringField = value;
    }

    public static void setLongField(ProtoMessage msg, long value) {
        msg.bitField0 |= 2;
        msg.longField = value;
    }
}
