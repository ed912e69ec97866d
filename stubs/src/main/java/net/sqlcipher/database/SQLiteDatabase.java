/* Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (the real AAR holds only Android
 * native code): a thin wrapper that forwards to a plain android.database.sqlite.SQLiteDatabase.
 * Encryption is NOT reproduced: the database file is an ordinary, unencrypted SQLite file. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.SQLException;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    /** Makes cursors for queries; this stand-in always makes its own. */
    public interface CursorFactory {
    }

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; the stand-in has none to load. */
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new SQLiteCursor(database.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        database.execSQL(sql, bindArgs);
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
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
