package app.core;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Hands out a plain SQLite database as greenDAO's Database.
 */
public final class Storage {

    /** Gives the database on each call to get. */
    public interface DatabaseAccess {
        Object get();
    }

    private Storage() {
    }

    public static StandardDatabase fromDatabase(SQLiteDatabase database) {
        return new StandardDatabase(database);
    }
}
