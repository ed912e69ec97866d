/*
 * A protobuf-lite message holding an optional header message and a repeated list of AttrEntry
 * items. Only the shared default instance is exposed. The GeneratedMessageLite runtime creates
 * instances and builders and looks up the schema by calling dynamicMethod with an operation code.
 */
package app.core;

public final class AttrListMessage extends GeneratedMessageLite<AttrListMessage, AttrListBuilder> implements MessageLiteProvider {
    private static final AttrListMessage DEFAULT_INSTANCE = new AttrListMessage();
    private int bitField;
    private ItemsMessage header;
    private ProtoList<AttrEntry> attrs = GeneratedMessageLite.emptyProtobufList();

    static {
        // Registering at class load lets the runtime find the default instance by class before any
        // message is built.
        GeneratedMessageLite.registerDefaultInstance(AttrListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        // Codes start at 1, so subtracting one maps them onto the cases. Code 2 lands on the
        // missing case 1 and, like any unknown code, falls to default and returns null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", AttrEntry.class, ""});
            case 3:
                return new AttrListMessage();
            case 4:
                return new AttrListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static AttrListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
