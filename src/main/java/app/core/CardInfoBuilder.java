/*
 * A builder over a ProtoConfig message. It reads the message's name, enabled and visible flags and
 * position, and it sets the name, copying the instance first when it was already built.
 */
package app.core;

public final class CardInfoBuilder extends GeneratedMessageBuilder<ProtoConfig, CardInfoBuilder> implements MessageOrBuilder {
    public CardInfoBuilder() {
        super(ProtoConfig.getDefaultInstance());
    }

    public final String getDescription() {
        return ((ProtoConfig) instance).getName();
    }
    public final CardInfoBuilder setDescription(String description) {
        // copyOnWrite runs only on the first write after a build. Clearing isBuilt makes later
        // setters skip it.
        if(isBuilt) { copyOnWrite(); isBuilt = false; }
        ProtoConfig.setName((ProtoConfig) instance, description);
        return this;
    }
    public final boolean isEnabled() {
        return ((ProtoConfig) instance).isEnabled();
    }
    public final boolean isVisible() {
        return ((ProtoConfig) instance).isVisible();
    }
    /**
     * isLocked reports whether a position is set, and getCount returns that position.
     */
    public final boolean isLocked() {
        return ((ProtoConfig) instance).hasPosition();
    }
    public final int getCount() {
        return ((ProtoConfig) instance).getPosition();
    }

    public CardInfoBuilder(BuilderAccessMarker marker) {
        super(ProtoConfig.getDefaultInstance());
    }
}
