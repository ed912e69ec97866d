/*
 * Builder for IdTimeMessage that starts from its default instance and sets a sequence count and a
 * timestamp, each setter returning this for chaining.
 */
package app.core;

public final class SizedBuilder extends AbstractMessageBuilder<IdTimeMessage, SizedBuilder> implements MessageView {

    public SizedBuilder() {
        super(IdTimeMessage.getDefaultInstance());
    }

    public SizedBuilder(BuilderMarker marker) {
        super(IdTimeMessage.getDefaultInstance());
    }

    public final SizedBuilder setCount(int n) {
        // When isBuilt is set, copyOnWrite runs first and the flag is cleared, so later setters in
        // the same round don't copy again.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        IdTimeMessage.setSequence((IdTimeMessage)this.message, n);

        return this;
    }

    public final SizedBuilder setTimestamp(long timestamp) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        IdTimeMessage.setTimestamp((IdTimeMessage)this.message, timestamp);

        return this;
    }
}
