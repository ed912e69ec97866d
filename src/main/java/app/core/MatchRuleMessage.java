/*
 * A lite protobuf message for a match rule. It holds a match type enum, a single string value, a
 * repeated list of string values and an ignore-case flag, and records presence in bitField0_.
 * dynamicMethod dispatches generated-message operations by number and can return a fresh message,
 * a builder or the shared default instance created in the static block.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcj;

import java.util.List;

public final class MatchRuleMessage extends GeneratedMessageLite<MatchRuleMessage, MatchRuleBuilder> implements MessageLiteProvider {

    private boolean ignoreCase_;
    private int matchType_;
    private String value_;
    private ProtoList<String> values_;
    private int bitField0_;
    private static final MatchRuleMessage DEFAULT_INSTANCE;

    /**
     * On a fresh message, getValue and getValuesList return these values rather than null.
     */
    public MatchRuleMessage() {
        value_ = "";
        values_ = emptyProtobufList();
    }
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method number is shifted down by one. Method 2 and any number outside 1 to 6 return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                Object[] objects = {"", "", zzcj.zzb(), "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "",objects );
            case 3:
                return new MatchRuleMessage();
            case 4:
                return new MatchRuleBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public final boolean hasValue() {
        // Presence bits are 1 for match type, 2 for value and 4 for ignore case. The getters
        // return the stored fields whether or not the bit is set.
        return (this.bitField0_ & 2) != 0;
    }

    public final String getValue() {
        return this.value_;
    }

    public final int getValuesCount() {
        return this.values_.size();
    }

    public final List<String> getValuesList() {
        return this.values_;
    }

    public final boolean hasIgnoreCase() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean isIgnoreCase() {
        return this.ignoreCase_;
    }

    public final boolean hasMatchType() {
        return (this.bitField0_ & 1) != 0;
    }

    public final zzcj getMatchType() {
        // A stored number with no matching enum constant maps to UNKNOWN_MATCH_TYPE instead of
        // null.
        zzcj matchType = zzcj.zza(this.matchType_);
        return matchType == null ? zzcj.UNKNOWN_MATCH_TYPE : matchType;
    }

    public static MatchRuleMessage getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public static MatchRuleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance is built and registered when the class loads, before dynamicMethod
        // can return it.
        MatchRuleMessage defaultInstance = new MatchRuleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MatchRuleMessage.class, defaultInstance);
    }
}
