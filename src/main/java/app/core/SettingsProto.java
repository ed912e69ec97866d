/*
 * Protobuf-lite message with a details submessage, four boolean flags, an int limit, a string
 * label and a repeated LabelMessage list. Whether optional fields are present is tracked as bits
 * in bitField. A shared default instance is registered when the class loads, and dynamicMethod
 * supplies builders, new instances and the message-info descriptor.
 */
package app.core;

import java.util.List;

public final class SettingsProto extends LiteMessage<SettingsProto, ListMessageBuilder> implements MessageView {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField;
    private DetailsMessage details;
    private boolean enabled;
    private boolean active;
    private boolean verified;
    private int limit;
    private String label;
    private ProtoList<LabelMessage> items;
    private boolean pending;

    static {
        DEFAULT_INSTANCE = new SettingsProto();
        LiteMessage.registerDefaultInstance(SettingsProto.class, SettingsProto.DEFAULT_INSTANCE);
    }

    /**
     * A fresh message starts with an empty label and the shared empty list, so neither getter
     * returns null for it.
     */
    public SettingsProto() {
        super();
        this.label = "";
        this.items = LiteMessage.emptyList();
    }

    public static SettingsProto getDefaultInstance() {
        return SettingsProto.DEFAULT_INSTANCE;
    }

    public static ListMessageBuilder newBuilder() {
        return (ListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodId, Object first, Object second) {
        // Dispatches on methodId minus one. For example, methodId 1 gives the byte 1, 3 the
        // message info, 4 a new message, 5 a builder and 6 the default instance; 2 and any other
        // id give null.
        switch(methodId - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = {"", "", "", "", LabelMessage.class, "", "", "", "", ""};
                return LiteMessage.newMessageInfo(SettingsProto.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsProto();
            }
            case 4: {
                return new ListMessageBuilder(null);
            }
            case 5: {
                return SettingsProto.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final LabelMessage getItemAt(int index) {
        return this.items.get(index);
    }

    public static void setLabel(SettingsProto message, String label) {
        // Bit 2 marks the label as set. hasLimit tests bit 8, hasDetails tests 0x40 and
        // hasBitField tests 1.
        message.bitField |= 2;
        message.label = label;
    }

    public static void setItem(SettingsProto message, int index, LabelMessage element) {
        // getClass() throws NullPointerException for a null element before anything changes.
        element.getClass();
        // Copy-on-write: a list that isn't mutable, such as the shared empty one, is replaced by a
        // mutable copy before set. The index must be below getItemsCount().
        if(!message.items.isMutable()) {
            message.items = LiteMessage.mutableCopy(message.items);
        }

        message.items.set(index, element);
    }

    public final boolean hasLimit() {
        return (this.bitField & 8) != 0;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final boolean hasDetails() {
        return (this.bitField & 0x40) != 0;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean hasBitField() {
        return (this.bitField & 1) != 0;
    }

    public final DetailsMessage getDetails() {
        // When no details are stored, returns the details default instance instead of null.
        DetailsMessage details = this.details;
        return details == null ? DetailsMessage.getDefaultInstance() : details;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List<LabelMessage> getItems() {
        return this.items;
    }
}
