/*
 * Lite protobuf message with an int limit, a boolean flag and two DepositListMessage submessages.
 * Presence is tracked in bitField0: bit 1 for limit, 2 for primary, 4 for secondary and 8 for
 * enabled. Static setters set the bit together with the value, and the has-methods test it. The
 * submessage getters return the shared default instance when the field holds null.
 */
package app.core;

public final class ProfileMessage extends GeneratedMessageLite<ProfileMessage, SettingsBuilder> implements MessageOrBuilder {
    private static final ProfileMessage defaultInstance = new ProfileMessage();
    private int bitField0;
    private boolean enabled;
    private int limit;
    private DepositListMessage primary;
    private DepositListMessage secondary;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProfileMessage.class, defaultInstance);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) defaultInstance.createBuilder();
    }

    public final DepositListMessage getSecondary() {
        DepositListMessage depositListMessage = this.secondary;
        return depositListMessage == null ? DepositListMessage.getDefaultInstance() : depositListMessage;
    }

    @Override
    public final Object dispatch(int i, Object input, Object extra) {
        // The code is shifted down by one. Then 0 returns the byte 1, 2 the layout of the five
        // fields, 3 a new instance, 4 a builder and 5 the default instance; any other code returns
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProfileMessage();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public final DepositListMessage getPrimary() {
        DepositListMessage depositListMessage = this.primary;
        return depositListMessage == null ? DepositListMessage.getDefaultInstance() : depositListMessage;
    }

    public static ProfileMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static void setLimit(ProfileMessage message, int value) {
        // For example, setLimit(m, 0) still sets bit 1, so hasLimit() becomes true even though the
        // value equals the default.
        message.bitField0 |= 1;
        message.limit = value;
    }

    public static void setPrimary(ProfileMessage message, DepositListMessage value) {
        if (value != null) {
            message.primary = value;
            message.bitField0 |= 2;
            return;
        }
        // A null primary raises NullPointerException and leaves the message unchanged.
        throw null;
    }

    public static void setSecondary(ProfileMessage message, DepositListMessage value) {
        // Here null is stored and the presence bit is still set; getSecondary then returns the
        // default instance.
        message.secondary = value;
        message.bitField0 |= 4;
    }

    public static void setEnabled(ProfileMessage message, boolean value) {
        message.bitField0 |= 8;
        message.enabled = value;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean hasLimit() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final boolean hasSecondary() {
        return (this.bitField0 & 4) != 0;
    }
}
