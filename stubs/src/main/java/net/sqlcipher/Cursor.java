/* Stand-in for SQLCipher's net.sqlcipher.Cursor (the real AAR holds only Android native code): the
 * cursor type its database's queries answer with, an android.database.Cursor. */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
