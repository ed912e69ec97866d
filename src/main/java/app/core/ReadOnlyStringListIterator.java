/*
 * A read-only ListIterator over the backing list of a ReadOnlyStringList. Navigation calls go to a
 * delegate iterator opened at startIndex, while remove, add and set always throw
 * UnsupportedOperationException. The list therefore cannot be changed through this iterator.
 */
package app.core;

import java.util.ListIterator;

public final class ReadOnlyStringListIterator implements ListIterator<String> {

    public final ReadOnlyStringList list;

    /** The start index. */
    public final int startIndex;

    public final ListIterator<String> delegate;

    public ReadOnlyStringListIterator(final ReadOnlyStringList list, final int startIndex) {
        this.list = list;
        this.startIndex = startIndex;
        // listIterator rejects a startIndex below 0 or above the list size with
        // IndexOutOfBoundsException, so a bad index fails here in the constructor.
        delegate = ReadOnlyStringList.getBackingList(list).listIterator(startIndex);
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(String e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String next() {
        return delegate.next();
    }

    @Override
    public final String previous() {
        return delegate.previous();
    }

    @Override
    public final void set(String e) {
        throw new UnsupportedOperationException();
    }
}
