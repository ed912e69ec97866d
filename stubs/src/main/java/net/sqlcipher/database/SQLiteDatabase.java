/* Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (the real AAR holds only Android
 * native code): a thin wrapper that forwards to a plain android.database.sqlite.SQLiteDatabase.
 * Encryption is NOT reproduced: the database file is an ordinary, unencrypted SQLite file. */
package net.sqlcipher.database;

import android.database.Cursor;
import android.database.SQLException;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
