/* Stand-in for SQLCipher's net.sqlcipher.database.SQLiteCursor (the real AAR holds only Android
 * native code): wraps the cursor of a plain android.database.sqlite query. */
package net.sqlcipher.database;

import android.database.CursorWrapper;

public class SQLiteCursor extends CursorWrapper implements net.sqlcipher.Cursor {

    public SQLiteCursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
