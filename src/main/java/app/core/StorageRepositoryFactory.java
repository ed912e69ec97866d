/*
 * A Provider2 that builds a new StorageRepository on every get() from a context and two
 * FileStores, each pulled from its own Supplier at call time.
 */
package app.core;

import android.content.Context;

public final class StorageRepositoryFactory implements Provider2<StorageRepository> {
    public final Supplier<Context> contextProvider;
    public final Supplier<FileStore> primaryProvider;
    public final Supplier<FileStore> secondaryProvider;

    public StorageRepositoryFactory(
            Supplier<Context> contextProvider,
            Supplier<FileStore> primaryProvider,
            Supplier<FileStore> secondaryProvider
    ) {
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * Does the same as the constructor and keeps the three suppliers as given.
     */
    public static StorageRepositoryFactory create(
            Supplier<Context> contextProvider,
            Supplier<FileStore> primaryProvider,
            Supplier<FileStore> secondaryProvider
    ) {
        return new StorageRepositoryFactory(contextProvider, primaryProvider, secondaryProvider);
    }

    /**
     * Builds a repository straight from resolved values, with no suppliers involved.
     */
    public static StorageRepository newStorageRepository(
            Context context,
            FileStore primary,
            FileStore secondary) {
        return new StorageRepository(
                context,
                primary,
                secondary
        );
    }

    @Override
    public StorageRepository get() {
        // Each call queries the three suppliers left to right (context, primary, secondary) and
        // returns a fresh instance; nothing is cached.
        return newStorageRepository(
                contextProvider.get(),
                primaryProvider.get(),
                secondaryProvider.get()
        );
    }
}
