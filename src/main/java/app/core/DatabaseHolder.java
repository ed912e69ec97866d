/*
 * Wraps an SQLiteDatabase as a Storage.DatabaseAccess, so that get hands the held database to
 * Storage.fromDatabase and returns that result.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHolder implements Storage.DatabaseAccess {
    public final SQLiteDatabase database;

    public DatabaseHolder(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * A static factory that does the same as the constructor, but is typed as the interface.
     */
    public static Storage.DatabaseAccess wrap(SQLiteDatabase database) {
        return new DatabaseHolder(database);
    }

    @Override
    public Object get() {
        return Storage.fromDatabase(this.database);
    }
}
