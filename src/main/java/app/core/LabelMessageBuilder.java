/*
 * Builder that starts from LabelMessage's default instance and sets the label through
 * LabelMessage's static setter.
 */
package app.core;

public final class LabelMessageBuilder extends GeneratedMessageBuilder<LabelMessage, LabelMessageBuilder> implements MessageLiteProvider {

    public LabelMessageBuilder() {
        super(LabelMessage.getDefaultInstance());
    }

    public final LabelMessageBuilder setLabel(String str) {
        // Once the builder has been built, copyOnWrite runs before the change and the flag is
        // cleared, so later setters skip the copy.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        LabelMessage.setLabel((LabelMessage) this.instance, str);
        return this;
    }

    public LabelMessageBuilder(Placeholder2 placeholder2) {
        this();
    }
}
