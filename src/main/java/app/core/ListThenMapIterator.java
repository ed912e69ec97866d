/*
 * Walks a ListMap's entries: first the list by position, then the map through its entry iterator,
 * which is created lazily. It can remove the last returned entry from whichever side it came from.
 * index counts every next call, so once it passes the list size, further entries come from the
 * map.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ListThenMapIterator implements Iterator {
    public boolean canRemove;
    public Iterator<Map.Entry> entryIterator;
    public int index = -1;
    public final ListMap listMap;

    public ListThenMapIterator(ListMap listMap, ListMapMarker marker) {
        this.listMap = listMap;
    }

    public final Iterator<Map.Entry> getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = ListMap.getMap(this.listMap).entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override
    public final boolean hasNext() {
        // isEmpty is checked first, so an empty map never forces the entry iterator to be created.
        return this.index + 1 < ListMap.getList(this.listMap).size() || (!ListMap.getMap(this.listMap).isEmpty() && getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        // With a list of two, the first two calls return list items 0 and 1, and the third call,
        // at index 2, switches to the map.
        return (Map.Entry) (ListMap.getList(this.listMap).size() > i ? ListMap.getList(this.listMap).get(this.index) : getEntryIterator().next());
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            ListMap.markModified(this.listMap);
            if (this.index < ListMap.getList(this.listMap).size()) {
                ListMap listMap = this.listMap;
                int i = this.index;
                // Removing a list item shifts later items down, so index steps back and the next
                // call returns the item that moved into this slot.
                this.index = i - 1;
                ListMap.removeAt(listMap, i);
                return;
            }
            getEntryIterator().remove();
            return;
        }
        // canRemove is cleared on each remove, so only one remove is allowed per next.
        throw new IllegalStateException("remove() was called before next()");
    }
}
