package app.core;

import android.database.Cursor;
import android.database.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Adapts a SQLCipher database to DatabaseConnection. Each method forwards directly to the wrapped
 * database.
 */
public class SqlCipherDatabase implements DatabaseConnection {
    public final SQLiteDatabase database;

    public SqlCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Object getUnderlyingDatabase() {
        return this.database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return this.database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void beginTransaction() {
        // Must be paired with endTransaction. Changes are committed only if
        // setTransactionSuccessful is called before the end.
        this.database.beginTransaction();
    }

    @Override
    public Statement compileStatement(String sql) {
        // Wrapped so that callers get the same Statement interface as with other connections.
        return new SqlCipherStatement(this.database.compileStatement(sql));
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        this.database.execSQL(sql);
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return this.database.isDbLockedByCurrentThread();
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }
}
