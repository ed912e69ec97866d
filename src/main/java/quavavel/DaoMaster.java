/*
 * Sets up a greenDAO database for three entity tables. Static helpers create or drop the user,
 * account and user-list tables in a fixed order. The constructor registers the three DAO classes
 * with the base master under the schema version, and each newSession call passes the base class's
 * config map to a new DaoSession. OpenHelper builds the tables when a database has no schema yet,
 * while DevOpenHelper handles any version change by dropping every table and recreating it, so all
 * stored rows are lost. newDevSession chains these steps: the helper opens a writable database, a
 * master wraps it, and a session is returned.
 */
package quavavel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Both the master and the open helpers use this value, so raising it makes the helper call
	 * onUpgrade on existing databases, and DevOpenHelper then wipes all three tables.
	 */
	public static final int SCHEMA_VERSION = 2;

	/** Creates underlying database tables using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		MBUserDao.createTable(db, ifNotExists);
		MBAccountDao.createTable(db, ifNotExists);
		MBUserListDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database tables using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		MBUserDao.dropTable(db, ifExists);
		MBAccountDao.dropTable(db, ifExists);
		MBUserListDao.dropTable(db, ifExists);
	}

	/**
	 * WARNING: Drops all tables on upgrade!
	 * Convenience method using a {@link DevOpenHelper}.
	 */
	public static DaoSession newDevSession(Context context, String name) {
		Database db = new DevOpenHelper(context, name).getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		return daoMaster.newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		// Registration fills daoConfigMap, which newSession hands to DaoSession; a class not
		// registered here has no map entry, and DaoSession's map.get(...).clone() would throw
		// NullPointerException.
		super(db, SCHEMA_VERSION);
		registerDaoClass(MBUserDao.class);
		registerDaoClass(MBAccountDao.class);
		registerDaoClass(MBUserListDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Session scope makes a session hand back the same object when the same row is loaded
		// twice.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	public static abstract class OpenHelper extends DatabaseOpenHelper {

		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// onCreate runs only on a database with no schema, so the tables are created without
			// the if-not-exists guard.
			createAllTables(db, false);
		}
	}

	/** WARNING: Drops all tables on upgrade! */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Passing true lets the drop succeed even where a table is missing; onCreate then
			// rebuilds the schema, whatever oldVersion was.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
