/*
 * greenDAO access object that stores MBUserList entities in the MBUSER_LIST table. Properties
 * defines the column order and names, createTable and dropTable manage the schema, bindValues
 * writes an entity into six statement parameters, and readEntity rebuilds one from a cursor.
 * Column positions must match in Properties, the CREATE statement, the 1-based bind indexes and
 * the cursor offsets counted from offset. The id is the SQLite row id, written back after insert.
 * attachEntity gives each managed entity the DAO session.
 */
package quavavel;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MBUSER_LIST".
*/
public class MBUserListDao extends AbstractDao<MBUserList, Long> {

    public static final String TABLENAME = "MBUSER_LIST";

    /**
     * Properties of entity MBUserList.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor position relative to offset and is one less than
         * its bind index. Id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginLockType = new Property(1, Integer.class, "loginLockType", false, "LOGIN_LOCK_TYPE");
        public final static Property DigitalPin = new Property(2, String.class, "digitalPin", false, "DIGITAL_PIN");
        public final static Property GesturePin = new Property(3, String.class, "gesturePin", false, "GESTURE_PIN");
        /**
         * The primitive int columns are NOT NULL and always bound. The nullable Integer and String
         * columns are left unbound when null, which stores NULL.
         */
        public final static Property AttemptLoginCounter = new Property(4, int.class, "attemptLoginCounter", false, "ATTEMPT_LOGIN_COUNTER");
        public final static Property SmsSignType = new Property(5, int.class, "smsSignType", false, "SMS_SIGN_TYPE");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;


    public MBUserListDao(DaoConfig config) {
        super(config);
    }

    public MBUserListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MBUSER_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGIN_LOCK_TYPE\" INTEGER," + // 1: loginLockType
                "\"DIGITAL_PIN\" TEXT," + // 2: digitalPin
                "\"GESTURE_PIN\" TEXT," + // 3: gesturePin
                "\"ATTEMPT_LOGIN_COUNTER\" INTEGER NOT NULL ," + // 4: attemptLoginCounter
                "\"SMS_SIGN_TYPE\" INTEGER NOT NULL );"); // 5: smsSignType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBUSER_LIST\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(MBUserList entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final Long updateKeyAfterInsert(MBUserList entity, long rowId) {
        // Copies the generated row id into the entity; an insert that returns row 7 leaves the
        // entity with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MBUserList entity) {
        // A null entity gives a null key, but hasKey below reads getId without a null check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MBUserList entity) {
        return entity.getId() != null;
    }

    @Override
    public final void bindValues(android.database.sqlite.SQLiteStatement stmt, MBUserList entity) {
        // Cleared first because statements are reused. Without this, a field skipped as null would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one: id is 1, and smsSignType is 6.
            stmt.bindLong(1, id);
        }
 
        Integer loginLockType = entity.getLoginLockType();
        if (loginLockType != null) {
            stmt.bindLong(2, loginLockType);
        }
 
        String digitalPin = entity.getDigitalPin();
        if (digitalPin != null) {
            stmt.bindString(3, digitalPin);
        }
 
        String gesturePin = entity.getGesturePin();
        if (gesturePin != null) {
            stmt.bindString(4, gesturePin);
        }
        stmt.bindLong(5, entity.getAttemptLoginCounter());
        stmt.bindLong(6, entity.getSmsSignType());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MBUserList entity) {
        // Same mapping as the SQLiteStatement overload, written against greenDAO's Database
        // statement; the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer loginLockType = entity.getLoginLockType();
        if (loginLockType != null) {
            stmt.bindLong(2, loginLockType);
        }
 
        String digitalPin = entity.getDigitalPin();
        if (digitalPin != null) {
            stmt.bindString(3, digitalPin);
        }
 
        String gesturePin = entity.getGesturePin();
        if (gesturePin != null) {
            stmt.bindString(4, gesturePin);
        }
        stmt.bindLong(5, entity.getAttemptLoginCounter());
        stmt.bindLong(6, entity.getSmsSignType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column from offset, read as null when the stored id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MBUserList readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row. With offset 3, id is read
        // from column 3 and smsSignType from column 8. The NOT NULL int columns are read without a
        // null check.
        MBUserList entity = new MBUserList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // loginLockType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // digitalPin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gesturePin
            cursor.getInt(offset + 4), // attemptLoginCounter
            cursor.getInt(offset + 5) // smsSignType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MBUserList entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginLockType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDigitalPin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGesturePin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttemptLoginCounter(cursor.getInt(offset + 4));
        entity.setSmsSignType(cursor.getInt(offset + 5));
     }
}
