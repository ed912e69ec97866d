/*
 * Lite protocol message with four repeated fields: ids and codes as long lists, deposits as
 * IdTimeMessage entries and documents as DocumentItem3 entries. Each list starts as an empty list
 * from GeneratedMessageLite. Before changing a list, every static mutator checks isMutable and,
 * when it is false, swaps in a mutable copy and changes that copy instead. One default instance,
 * created and registered in the static block, backs newBuilder and both default-instance getters.
 * dynamicMethod answers the framework's numbered requests.
 */
package app.core;

import java.util.List;

public final class DepositListMessage extends GeneratedMessageLite<DepositListMessage, IdListBuilder> implements MessageLiteProvider {
    private LongList ids = GeneratedMessageLite.emptyLongList();
    private LongList codes = GeneratedMessageLite.emptyLongList();
    private ProtoList<IdTimeMessage> deposits = GeneratedMessageLite.emptyProtoList();
    private ProtoList<DocumentItem3> documents = GeneratedMessageLite.emptyProtoList();
    /**
     * Assigned in the static block below, before any static method can read it.
     */
    private static final DepositListMessage DEFAULT_INSTANCE;

    static {
        DepositListMessage depositListMessageProto = new DepositListMessage();
        DEFAULT_INSTANCE = depositListMessageProto;
        GeneratedMessageLite.registerDefaultInstance(DepositListMessage.class, depositListMessageProto);
    }

    public static IdListBuilder newBuilder() {
        return (IdListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getIdsCount() {
        return ids.size();
    }

    public final int getCodesCount() {
        return codes.size();
    }

    public final int getDepositsCount() {
        return deposits.size();
    }

    public final IdTimeMessage getDeposit(int index) {
        return deposits.get(index);
    }

    public final int getDocumentsCount() {
        return documents.size();
    }

    public final DocumentItem3 getDocument(int i) {
        return documents.get(i);
    }

    public static DepositListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DepositListMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copy-on-write: a list that is not mutable is replaced by a mutableCopyLong copy before the
     * elements of iterable are appended, so the list it came from is left untouched.
     */
    public static void addAllIds(DepositListMessage message, Iterable iterable) {
        if (!message.ids.isMutable()) {
            message.ids = GeneratedMessageLite.mutableCopyLong(message.ids);
        }
        CollectionUtils.addAll(iterable, message.ids);
    }

    /**
     * Replaces the field with a fresh empty list instead of clearing it in place, so a list
     * obtained earlier from getIdsList keeps its elements.
     */
    public static void clearIds(DepositListMessage depositListMessage) {
        depositListMessage.ids = GeneratedMessageLite.emptyLongList();
    }

    public static void addAllCodes(DepositListMessage message, Iterable iterable) {
        if (!message.codes.isMutable()) {
            message.codes = GeneratedMessageLite.mutableCopyLong(message.codes);
        }
        CollectionUtils.addAll(iterable, message.codes);
    }

    public static void clearCodes(DepositListMessage depositListMessage) {
        depositListMessage.codes = GeneratedMessageLite.emptyLongList();
    }

    /**
     * Shared by the deposit mutators below; once deposits holds a mutable copy, later calls skip
     * the copy for as long as the list stays mutable.
     */
    public final void ensureDepositsIsMutable() {
        if (!deposits.isMutable()) {
            deposits = GeneratedMessageLite.mutableCopyProto(this.deposits);
        }
    }

    public static void addAllDeposits(DepositListMessage message, Iterable iterable) {
        message.ensureDepositsIsMutable();
        CollectionUtils.addAll(iterable, message.deposits);
    }

    public static void removeDeposit(DepositListMessage message, int index) {
        message.ensureDepositsIsMutable();
        message.deposits.remove(index);
    }

    public final void ensureDocumentsIsMutable() {
        if (!documents.isMutable()) {
            documents = GeneratedMessageLite.mutableCopyProto(this.documents);
        }
    }

    public static void addAllDocuments(DepositListMessage message, Iterable iterable) {
        message.ensureDocumentsIsMutable();
        CollectionUtils.addAll(iterable, message.documents);
    }

    public static void removeDocument(DepositListMessage message, int index) {
        message.ensureDocumentsIsMutable();
        message.documents.remove(index);
    }

    /**
     * Each list getter returns the field itself, not a copy, so the result shows later in-place
     * adds and removes until a clear method replaces the field.
     */
    public final List<IdTimeMessage> getDepositsList() {
        return this.deposits;
    }

    public final List<DocumentItem3> getDocumentsList() {
        return this.documents;
    }

    public final List<Long> getIdsList() {
        return ids;
    }

    public final List<Long> getCodesList() {
        return codes;
    }

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        // Dispatch on method - 1: method 1 yields the byte 1, method 3 the message info naming the
        // field classes, method 4 a new empty message, method 5 a new IdListBuilder and method 6
        // the default instance; method 2 and every other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", IdTimeMessage.class, "", DocumentItem3.class});
            case 3:
                return new DepositListMessage();
            case 4:
                return new IdListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
