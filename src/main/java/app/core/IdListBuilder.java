/*
 * Builder for DepositListMessage that changes the wrapped message through static
 * DepositListMessage helpers. It covers id and code lists, deposits, and documents. Each mutator
 * first checks needsCopy, calls copyOnWrite and clears the flag, then applies the change to
 * this.message and returns this for chaining. Because of this order, copyOnWrite runs at most once
 * until needsCopy is set true again by code outside this class.
 */
package app.core;

public final class IdListBuilder extends GeneratedMessageBuilder<DepositListMessage, IdListBuilder> implements MessageLiteProvider
{
    public IdListBuilder()
    {
        super(DepositListMessage.getDefaultInstance());
    }

    public final IdListBuilder addAllIds(final Iterable<? extends Long> instance)
    {
        // Must come before the change, so the change is applied to the message that copyOnWrite
        // leaves in this.message rather than to the one held before.
        if (this.needsCopy)
        {
            copyOnWrite();
            this.needsCopy = false;
        }

        // The cast relies on the message starting as DepositListMessage.getDefaultInstance(), as
        // the constructor sets it.
        DepositListMessage.addAllIds((DepositListMessage) this.message, instance);
        return this;
    }

    public final IdListBuilder clearIds()
    {
        if (this.needsCopy)
        {
            copyOnWrite();
            this.needsCopy = false;
        }
        DepositListMessage.clearIds((DepositListMessage) this.message);
        return this;
    }

    public final IdListBuilder addAllCodes(Iterable<? extends Long> values) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        final DepositListMessage current = (DepositListMessage) this.message;
        DepositListMessage.addAllCodes(current, values);
        return this;
    }

    public final IdListBuilder clearCodes() {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        final DepositListMessage current = (DepositListMessage) this.message;
        DepositListMessage.clearCodes(current);
        return this;
    }

    public final IdListBuilder addAllDeposits(final Iterable<? extends IdTimeMessage> values) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        final DepositListMessage current = (DepositListMessage) this.message;
        DepositListMessage.addAllDeposits(current, values);
        return this;
    }

    /**
     * Removes the deposit at index n; the index range is checked by
     * DepositListMessage.removeDeposit, not here.
     */
    public final IdListBuilder removeDeposit(final int n) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        final DepositListMessage current = (DepositListMessage) this.message;
        DepositListMessage.removeDeposit(current, n);
        return this;
    }

    public final IdListBuilder addAllDocuments(final Iterable<? extends DocumentItem3> values) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        final DepositListMessage current = (DepositListMessage) this.message;
        DepositListMessage.addAllDocuments(current, values);
        return this;
    }

    public final IdListBuilder removeDocument(final int n) {
        if (this.needsCopy) {
            copyOnWrite();
            this.needsCopy = false;
        }
        final DepositListMessage current = (DepositListMessage) this.message;
        DepositListMessage.removeDocument(current, n);
        return this;
    }

    /**
     * Delegates to the no-argument constructor, so the tag is not stored and the builder starts
     * from the default instance.
     */
    public IdListBuilder(final DepositListTag tag) {
        this();
    }
}
