/*
 * Read-only list view over a ProtoList2: size, get, raw access and the underlying elements all
 * delegate to the wrapped list, so changes made to it show through here. add throws
 * UnsupportedOperationException, and iteration uses ReadOnlyStringIterator and
 * ReadOnlyStringListIterator over this view.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzgs;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList implements RandomAccess, ProtoList2 {

    public final ProtoList2 list;

    public UnmodifiableLazyStringList(ProtoList2 list) {
        this.list = list;
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    @Override
    public List<?> getUnderlyingElements() {
        return list.getUnderlyingElements();
    }

    @Override public Iterator<String> iterator() {
        return new ReadOnlyStringIterator(this);
    }
    @Override public ListIterator<String> listIterator(int index) {
        return new ReadOnlyStringListIterator(this, index);
    }

    @Override
    public void add(zzgs value) {
        throw new UnsupportedOperationException();
    }
    @Override
    public int size() {
        return list.size();
    }

    @Override
    public ProtoList2 asUnmodifiableView() {
        // Returns this same object, since it is already an unmodifiable view.
        return this;
    }

    @Override
    public Object get(int index) {
        // Casts the wrapped list to ProtoArrayList, so wrapping any other ProtoList2 makes get
        // throw ClassCastException.
        return ((ProtoArrayList)list).get(index);
    }
}
