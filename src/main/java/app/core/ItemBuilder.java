/*
 * Applies setters, clears and merges to an ItemProto message through ItemProto's static helpers,
 * using copy-on-write. Each mutating method checks needsCopy, calls copyMessage once and clears
 * the flag, then changes this.message and returns this for chaining. getCount reads the message
 * without the copy step.
 */
package app.core;

public final class ItemBuilder extends ProtoBuilder<ItemProto, ItemBuilder> implements ProtoMessageType {
    public ItemBuilder() {
        super(ItemProto.getDefaultInstance());
    }

    /**
     * The tag is ignored; this behaves exactly like the no-argument constructor.
     */
    public ItemBuilder(ConstructorTag tag) {
        this();
    }

    public final ItemBuilder clearItems() {
        // The copy step must run before the ItemProto call so the change lands on the message
        // copyMessage leaves in place. Resetting needsCopy means only the first mutator after the
        // flag was set does the copy.
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.clearItems((ItemProto) this.message);
        return this;
    }

    public final ItemBuilder setName(String value) {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.setName((ItemProto) this.message, value);
        return this;
    }

    public final ItemBuilder setCode(String value) {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.setCode((ItemProto) this.message, value);
        return this;
    }

    public final ItemBuilder clearCode() {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.clearCode((ItemProto) this.message);
        return this;
    }

    public final ItemBuilder setId(long value) {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.setId((ItemProto) this.message, value);
        return this;
    }

    public final ItemBuilder clearId() {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.clearId((ItemProto) this.message);
        return this;
    }

    public final ItemBuilder setAmount(double value) {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.setAmount((ItemProto) this.message, value);
        return this;
    }

    public final ItemBuilder clearAmount() {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.clearAmount((ItemProto) this.message);
        return this;
    }

    public final int getCount() {
        return ((ItemProto) this.message).getCount();
    }

    public final ItemBuilder mergeFrom(ItemBuilder itemBuilder) {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        // Builds the other builder into an ItemProto and merges that result into this message.
        ItemProto.mergeFrom((ItemProto) this.message, (ItemProto) itemBuilder.build());
        return this;
    }

    public final ItemBuilder addAllItems(Iterable<? extends ItemProto> iterable) {
        if (needsCopy) {
            copyMessage();
            needsCopy = false;
        }
        ItemProto.addAllItems((ItemProto) this.message, iterable);
        return this;
    }

}
