/*
 * Handles repeated fields stored directly in message objects at a raw memory offset. clearField
 * freezes a list in place: lazy text lists become their unmodifiable view, mutable primitive
 * protobuf lists are made immutable, and other lists are wrapped unless they are already
 * unmodifiable. copyField merges another message's list into this one. It first swaps an empty or
 * read-only target for a growable list with room for both.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListSchemaHelper extends MemoryAccessor {
    /**
     * Runtime class of the JDK's unmodifiable list wrapper, used to spot lists that are already
     * read-only.
     */
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListSchemaHelper(SchemaMarker marker) {
        super(null);
    }

    @Override
    public final void clearField(Object message, long offset) {
        List list = (List) UnsafeUtil.getObject(message, offset);
        if (list instanceof LazyTextList) {
            list = ((LazyTextList) list).getUnmodifiableView();
        } else if (!unmodifiableListClass.isAssignableFrom(list.getClass())) {
            // Primitive protobuf lists are frozen in place, so no new object has to be stored.
            if ((list instanceof PrimitiveListMarker) && (list instanceof ProtoList)) {
                ProtoList protoList = (ProtoList) list;
                if (protoList.isMutable()) {
                    protoList.makeImmutable();
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        } else {
            return;
        }
        UnsafeUtil.putObject(message, offset, list);
    }

    @Override
    public final <E> void copyField(Object message, Object other, long offset) {
        List list = (List) UnsafeUtil.getObject(other, offset);
        int size = list.size();
        List list2 = (List) UnsafeUtil.getObject(message, offset);
        // An empty target is replaced by a new list sized to the source, keeping the lazy-text or
        // primitive kind where it applies.
        if (list2.isEmpty()) {
            if (list2 instanceof LazyTextList) {
                list2 = new ProtoArrayList(size);
            } else if (!(list2 instanceof PrimitiveListMarker) || !(list2 instanceof ProtoList)) {
                list2 = new ArrayList(size);
            } else {
                list2 = ((ProtoList) list2).mutableCopyWithCapacity(size);
            }
            UnsafeUtil.putObject(message, offset, list2);
        } else {
            // A read-only target is copied into a growable list sized for both lists; for example,
            // 2 existing plus 3 incoming gives capacity 5.
            if (unmodifiableListClass.isAssignableFrom(list2.getClass())) {
                ArrayList arrayList = new ArrayList(list2.size() + size);
                arrayList.addAll(list2);
                UnsafeUtil.putObject(message, offset, arrayList);
                list2 = arrayList;
            } else if (list2 instanceof UnmodifiableLazyStringList) {
                ProtoArrayList protoArrayList = new ProtoArrayList(list2.size() + size);
                protoArrayList.addAll(protoArrayList.size(), (UnmodifiableLazyStringList) list2);
                UnsafeUtil.putObject(message, offset, protoArrayList);
                list2 = protoArrayList;
            } else if ((list2 instanceof PrimitiveListMarker) && (list2 instanceof ProtoList)) {
                ProtoList protoList = (ProtoList) list2;
                if (!protoList.isMutable()) {
                    list2 = protoList.mutableCopyWithCapacity(list2.size() + size);
                    UnsafeUtil.putObject(message, offset, list2);
                }
            }
        }
        int size2 = list2.size();
        int size3 = list.size();
        // Elements are appended only when both sides are non-empty.
        if (size2 > 0 && size3 > 0) {
            list2.addAll(list);
        }
        // If the target was empty, the source list object itself is stored, so both messages refer
        // to the same list. For example, with an empty target and a source of 3, the source is
        // stored, not the fresh list created above.
        UnsafeUtil.putObject(message, offset, size2 > 0 ? list2 : list);
    }
}
