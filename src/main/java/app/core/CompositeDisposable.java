package app.core;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Disposable} container that allows adding and removing Disposables in a thread-safe way
 * and guarantees that once this container is disposed,
 * the {@code add()} method will immediately dispose the given Disposable as well.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Indicates once this container has been disposed.
     */
    public volatile boolean disposed;

    /**
     * The set of resources currently held.
     */
    public OpenHashSet<Disposable> disposables;

    /**
     * Removes the given disposable if it is part of this
     * container, without disposing it.
     *
     * @param disposable the disposable to remove, not null
     * @return true if the operation was successful
     */
    @Override
    public boolean remove(Disposable disposable) {
        ObjectUtils.requireNonNull(disposable, "disposables is null");

        // Fast path that avoids locking once the container is disposed
        if (disposed) {
            return false;
        }

        // Re-checked under the lock because dispose() may run between the unlocked read and taking
        // the lock.
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;

            // A null set means nothing was added since creation or since the last clear().
            if (set == null || !set.remove(disposable)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     *
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // Only a disposable this container actually held is disposed; others are left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }


    /**
     * Adds a disposable to this container or disposes the disposable if the
     * container has been disposed.
     *
     * @param disposable the disposable to add, not null
     * @return true if the operation was successful
     */
    @Override
    public boolean add(Disposable disposable) {
        ObjectUtils.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                // Same double check as remove(): once disposed is seen under the lock, the
                // argument is never stored.
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the argument is disposed at once
        // instead of being kept.
        disposable.dispose();
        return false;
    }


    /**
     * Removes and disposes all disposables held, without disposing the container itself.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = disposables;
            // The set is detached under the lock and disposed outside it, so other threads are not
            // blocked while disposables run.
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Dispose all disposables and empty the container.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set before the lock is released, so any later add() disposes its argument instead of
            // storing it.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }


    /**
     * Disposes the contents of the OpenHashSet by suppressing non-fatal
     * Throwables till the end.
     *
     * @param set the OpenHashSet to dispose elements of
     */
    public void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> list = null;
        for (Object o : set.toArray()) {
            // The instanceof check also skips null entries.
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Each failure is reported and collected so every remaining element is still
                    // disposed before anything is thrown.
                    ExceptionHelper2.reportError(ex);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(ex);
                }
            }
        }
        if (list != null) {
            if (list.size() == 1) {
                // A single failure is rethrown alone rather than inside a CompositeException.
                throw ExceptionHelper.wrapOrThrow(list.get(0));
            }
            throw new CompositeException(list);
        }
    }

    /**
     * Returns true if this container has been disposed.
     *
     * @return {@code true} if this container has been disposed
     */
    public boolean isDisposed() {
        return disposed;
    }
}
