/*
 * Lets greenDAO run its queries, compiled statements and transactions against a SQLCipher
 * connection through its own Database interface.
 */
package app.core;

import android.database.Cursor;
import android.database.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.EncryptedDatabaseStatement;

/**
 * Adapts a SQLCipher database to greenDAO's Database. Each method forwards directly to the wrapped
 * database.
 */
public class SqlCipherDatabase implements Database {
    /**
     * The single SQLCipher connection that all calls use; getRawDatabase returns it as Object, so
     * callers must cast it back to the SQLCipher type.
     */
    public final SQLiteDatabase database;

    public SqlCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Object getRawDatabase() {
        return this.database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return this.database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void beginTransaction() {
        // Open a transaction here, call setTransactionSuccessful once the work succeeds, then
        // endTransaction; if the success call is skipped, endTransaction rolls the changes back.
        this.database.beginTransaction();
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        // Wrapped so that callers get the same DatabaseStatement interface as with other connections.
        return new EncryptedDatabaseStatement(this.database.compileStatement(sql));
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

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    /**
     * bindArgs fill the ? placeholders in order, which keeps the values out of the SQL text.
     */
    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        this.database.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public void close() {
        this.database.close();
    }
}
