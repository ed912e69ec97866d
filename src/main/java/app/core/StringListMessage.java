/*
 * Message with a text string that defaults to empty and a repeated list of AttrEntry items. v
 * answers the base class's numbered requests in the same pattern as the other messages here. It
 * returns 1, a new instance, a new ConfigBuilder, the shared default or the result of u.
 */
package app.core;

public final class StringListMessage extends GeneratedMessageLite<StringListMessage, ConfigBuilder> implements MessageLiteProvider {
    private static final StringListMessage DEFAULT_INSTANCE;
    private int bitField;
    private String text = "";
    private ProtoList<AttrEntry> items = GeneratedMessageLite.o();

    static {
        StringListMessage stringListMessage = new StringListMessage();
        DEFAULT_INSTANCE = stringListMessage;
        GeneratedMessageLite.t(StringListMessage.class, stringListMessage);
    }

    @Override
    public final Object v(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new StringListMessage();
            }
            if (i2 == 4) {
                return new ConfigBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // AttrEntry.class goes in the array and matches the element type of the items list.
        Object[] objArr = {"", "", "", AttrEntry.class};
        return GeneratedMessageLite.u(DEFAULT_INSTANCE, "", objArr);
    }

    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
