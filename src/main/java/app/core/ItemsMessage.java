/*
 * Lite protobuf message holding a single repeated field of StringListMessage entries; its shared
 * default instance is registered when the class loads.
 */
package app.core;

public final class ItemsMessage extends GeneratedMessageLite<ItemsMessage, ProfileBuilder> implements MessageOrBuilder {
    private static final ItemsMessage defaultInstance = new ItemsMessage();
    /**
     * Starts as the shared empty protobuf list until the message is parsed or built.
     */
    private ProtoList<StringListMessage> items = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ItemsMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int i, Object input, Object extra) {
        // Codes arrive one-based and are shifted down by one. Then 0 returns the byte 1, 2 the
        // field layout, 3 a fresh message, 4 a new builder and 5 the default instance; every other
        // code, including 1, returns null.
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return newMessageInfo(defaultInstance, "", new Object[]{"", StringListMessage.class});
        }
        if (index == 3) {
            return new ItemsMessage();
        }
        if (index == 4) {
            return new ProfileBuilder(null);
        }
        if (index != 5) {
            return null;
        }
        return defaultInstance;
    }

    public static ItemsMessage getDefaultInstance() {
        return defaultInstance;
    }
}
