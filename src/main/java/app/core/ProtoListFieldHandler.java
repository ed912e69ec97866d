/*
 * Handles list fields found at a raw memory offset: it freezes them, and merges another message's
 * list into this one.
 */
package app.core;

import java.util.List;

public final class ProtoListFieldHandler extends ListFieldHandler {

    public ProtoListFieldHandler(ListFieldToken token) {
        super(null);
    }

    @Override
    public final void makeImmutable(Object obj, long offset) {
        ((ProtoList)FieldMemory.getObject(obj, offset)).makeImmutable();
    }

    @Override
    public final <E> void copyField(Object obj, Object other, long offset) {
        ProtoList list = (ProtoList)FieldMemory.getObject(obj, offset);
        List temp = (ProtoList)FieldMemory.getObject(other, offset);
        int listSize = list.size();
        int tempSize = temp.size();
        // Appends only when both lists are non-empty. An immutable list is copied first with room
        // for both; for example, sizes 2 and 3 give a mutable list of 5.
        if((listSize > 0) && (tempSize > 0)) {
            if(!list.isMutable()) {
                list = list.mutableCopyWithCapacity(tempSize + listSize);
            }

            list.addAll(temp);
        }

        // If this list was empty, the other message's list object is stored as is.
        FieldMemory.putObject(obj, offset, listSize > 0 ? list : temp);
    }
}
