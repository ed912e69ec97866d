/* Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (the real AAR holds only Android
 * native code): an unchecked database error, here simply a subclass of Android's own
 * android.database.sqlite.SQLiteException. */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message) {
        super(message);
    }
}
