/*
 * Maps MBUser entities to rows of the MBUSER table through greenDAO's AbstractDao. Static methods
 * create and drop the table and its LAST_AUTH_DATE index. The bindValues overloads copy entity
 * fields into a statement's positional parameters, and the readEntity overloads copy a cursor row
 * back into an entity. The column order 0 to 19 in Properties is shared by createTable, both
 * bindValues, readKey and both readEntity, so any column change must be made in all of them
 * together. The DaoSession given at construction attaches loaded entities and reaches the
 * MBUserList DAO, which the deep methods use to load each user with its list row through a LEFT
 * JOIN.
 */
package quavavel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "MBUSER".
*/
public class MBUserDao extends AbstractDao<MBUser, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable and the FROM clause built in
     * getSelectDeep.
     */
    public static final String TABLENAME = "MBUSER";

    /**
     * Properties of entity MBUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property ordinal is the column's cursor offset in readEntity, and ordinal plus one is
         * its bind index in bindValues. This is the only primary-key column, named "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserSession = new Property(1, String.class, "userSession", false, "USER_SESSION");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property ClientId = new Property(3, Long.class, "clientId", false, "CLIENT_ID");
        public final static Property ClientName = new Property(4, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property RegName = new Property(6, String.class, "regName", false, "REG_NAME");
        public final static Property Login = new Property(7, String.class, "login", false, "LOGIN");
        public final static Property Unp = new Property(8, String.class, "unp", false, "UNP");
        /**
         * Stored in an INTEGER column as the Date's epoch milliseconds, and turned back into a
         * Date on read.
         */
        public final static Property LastAuthDate = new Property(9, java.util.Date.class, "lastAuthDate", false, "LAST_AUTH_DATE");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
        public final static Property Email = new Property(11, String.class, "email", false, "EMAIL");
        /**
         * Boolean columns are stored as INTEGER 1 or 0, and null stays SQL NULL.
         */
        public final static Property IsIp = new Property(12, Boolean.class, "isIp", false, "IS_IP");
        /**
         * The table declares this column NOT NULL, so it is bound and read without a null check.
         */
        public final static Property Modules = new Property(13, String.class, "modules", false, "MODULES");
        public final static Property Password = new Property(14, String.class, "password", false, "PASSWORD");
        public final static Property Lang = new Property(15, String.class, "lang", false, "LANG");
        public final static Property OrderIndex = new Property(16, Integer.class, "orderIndex", false, "ORDER_INDEX");
        public final static Property IsPasswordSaved = new Property(17, Boolean.class, "isPasswordSaved", false, "IS_PASSWORD_SAVED");
        public final static Property IsDemo = new Property(18, Boolean.class, "isDemo", false, "IS_DEMO");
        /**
         * Primitive long backed by a NOT NULL column. It holds the MBUSER_LIST "_id" that the deep
         * join and the to-many query match on.
         */
        public final static Property MbUserListId = new Property(19, long.class, "mbUserListId", false, "MB_USER_LIST_ID");
    }

    /**
     * Stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by _queryMBUserList_MbUsers and reused after that. Its creation is
     * guarded by synchronized(this).
     */
    private Query<MBUser> mBUserList_MbUsersQuery;

    /**
     * Leaves daoSession null, so attachEntity hands entities a null session and getSelectDeep and
     * loadCurrentDeep cannot reach the MBUserList DAO.
     */
    public MBUserDao(DaoConfig config) {
        super(config);
    }
    
    public MBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional prefix is applied to both the table and the index statement, so a
        // repeated call with true does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here equals the Property ordinals. Because "_id" is INTEGER PRIMARY KEY,
        // SQLite assigns the rowid when no id is bound, and updateKeyAfterInsert copies that rowid
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MBUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_SESSION\" TEXT," + // 1: userSession
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"CLIENT_ID\" INTEGER," + // 3: clientId
                "\"CLIENT_NAME\" TEXT," + // 4: clientName
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"REG_NAME\" TEXT," + // 6: regName
                "\"LOGIN\" TEXT," + // 7: login
                "\"UNP\" TEXT," + // 8: unp
                "\"LAST_AUTH_DATE\" INTEGER," + // 9: lastAuthDate
                "\"ADDRESS\" TEXT," + // 10: address
                "\"EMAIL\" TEXT," + // 11: email
                "\"IS_IP\" INTEGER," + // 12: isIp
                "\"MODULES\" TEXT NOT NULL ," + // 13: modules
                "\"PASSWORD\" TEXT," + // 14: password
                "\"LANG\" TEXT," + // 15: lang
                "\"ORDER_INDEX\" INTEGER," + // 16: orderIndex
                "\"IS_PASSWORD_SAVED\" INTEGER," + // 17: isPasswordSaved
                "\"IS_DEMO\" INTEGER," + // 18: isDemo
                "\"MB_USER_LIST_ID\" INTEGER NOT NULL );"); // 19: mbUserListId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBUSER_LAST_AUTH_DATE ON MBUSER" +
                " (\"LAST_AUTH_DATE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_MBUSER_LAST_AUTH_DATE.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBUSER\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(MBUser entity) {
        // super runs first so the framework's attach work is done before the entity receives the
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MBUser entity) {
        // Statements are reused across entities. Clearing first makes every parameter skipped for
        // a null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so the bind index is the ordinal plus one: id (ordinal 0)
        // binds at 1, and mbUserListId (ordinal 19) binds at 20.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userSession = entity.getUserSession();
        if (userSession != null) {
            stmt.bindString(2, userSession);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(4, clientId);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(5, clientName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String regName = entity.getRegName();
        if (regName != null) {
            stmt.bindString(7, regName);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(8, login);
        }
 
        String unp = entity.getUnp();
        if (unp != null) {
            stmt.bindString(9, unp);
        }
 
        java.util.Date lastAuthDate = entity.getLastAuthDate();
        if (lastAuthDate != null) {
            // Stored as milliseconds from Date.getTime(). readEntity rebuilds the Date with new
            // Date(long).
            stmt.bindLong(10, lastAuthDate.getTime());
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        Boolean isIp = entity.getIsIp();
        if (isIp != null) {
            // true binds 1 and false binds 0. A null Boolean is left unbound and so becomes NULL.
            stmt.bindLong(13, isIp ? 1L: 0L);
        }
        // Bound without a null check, so the entity must supply a value for this NOT NULL column.
        stmt.bindString(14, entity.getModules());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(16, lang);
        }
 
        Integer orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindLong(17, orderIndex);
        }
 
        Boolean isPasswordSaved = entity.getIsPasswordSaved();
        if (isPasswordSaved != null) {
            stmt.bindLong(18, isPasswordSaved ? 1L: 0L);
        }
 
        Boolean isDemo = entity.getIsDemo();
        if (isDemo != null) {
            stmt.bindLong(19, isDemo ? 1L: 0L);
        }
        // The primitive value is always bound, which satisfies the column's NOT NULL constraint.
        stmt.bindLong(20, entity.getMbUserListId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MBUser entity) {
        // Does the same as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // must keep identical indices and conversions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userSession = entity.getUserSession();
        if (userSession != null) {
            stmt.bindString(2, userSession);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(4, clientId);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(5, clientName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String regName = entity.getRegName();
        if (regName != null) {
            stmt.bindString(7, regName);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(8, login);
        }
 
        String unp = entity.getUnp();
        if (unp != null) {
            stmt.bindString(9, unp);
        }
 
        java.util.Date lastAuthDate = entity.getLastAuthDate();
        if (lastAuthDate != null) {
            stmt.bindLong(10, lastAuthDate.getTime());
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        Boolean isIp = entity.getIsIp();
        if (isIp != null) {
            stmt.bindLong(13, isIp ? 1L: 0L);
        }
        stmt.bindString(14, entity.getModules());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(16, lang);
        }
 
        Integer orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindLong(17, orderIndex);
        }
 
        Boolean isPasswordSaved = entity.getIsPasswordSaved();
        if (isPasswordSaved != null) {
            stmt.bindLong(18, isPasswordSaved ? 1L: 0L);
        }
 
        Boolean isDemo = entity.getIsDemo();
        if (isDemo != null) {
            stmt.bindLong(19, isDemo ? 1L: 0L);
        }
        stmt.bindLong(20, entity.getMbUserListId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity within the cursor row. The key sits at offset
        // + 0 because id has ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MBUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinal order of the MBUser constructor. Only modules (13) and
        // mbUserListId (19) skip the isNull test, because their columns are NOT NULL. Booleans
        // come back true for any nonzero stored value.
        MBUser entity = new MBUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userSession
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // clientId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // login
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unp
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // lastAuthDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // email
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isIp
            cursor.getString(offset + 13), // modules
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // password
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lang
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // orderIndex
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isPasswordSaved
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isDemo
            cursor.getLong(offset + 19) // mbUserListId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MBUser entity, int offset) {
        // Overwrites every field of an existing instance from the row in the same ordinal order,
        // so one already in memory takes the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserSession(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setClientId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setClientName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastAuthDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsIp(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        // No isNull test because the column is NOT NULL.
        entity.setModules(cursor.getString(offset + 13));
        entity.setPassword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLang(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderIndex(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIsPasswordSaved(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsDemo(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setMbUserListId(cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MBUser entity, long rowId) {
        // The rowid from the insert becomes the id, because "_id" is the INTEGER PRIMARY KEY alias
        // for it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MBUser entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MBUser entity) {
        // Unlike getKey, this dereferences the entity, so it requires a non-null argument.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on this entity type.
        return true;
    }
    
    /** Internal query to resolve the "mbUsers" to-many relationship of MBUserList. */
    public List<MBUser> _queryMBUserList_MbUsers(long mbUserListId) {
        // Only the lazy creation is under the lock. mbUserListId is passed, with index 0, to the
        // object returned by forCurrentThread(), outside the lock.
        synchronized (this) {
            // The WHERE value null is only a placeholder. Each call replaces it through
            // setParameter(0, ...), so the compiled query is built only once.
            if (mBUserList_MbUsersQuery == null) {
                QueryBuilder<MBUser> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MbUserListId.eq(null));
                mBUserList_MbUsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting the parameter here does
        // not interfere with other threads using the shared query.
        Query<MBUser> query = mBUserList_MbUsersQuery.forCurrentThread();
        // Index 0 is the single MB_USER_LIST_ID = ? condition, for example 5 selects every user
        // whose mbUserListId is 5.
        query.setParameter(0, mbUserListId);
        // Runs the query anew on each call. MBUserList.getMbUsers keeps the result until
        // resetMbUsers clears it.
        return query.list();
    }

    /**
     * Caches the SELECT ... FROM ... LEFT JOIN prefix after the first getSelectDeep call. Every
     * build produces the same string.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // MBUSER columns (alias T) come first and MBUSER_LIST columns (alias T0) come after.
            // loadCurrentDeep relies on this order to find where the list columns start.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMBUserListDao().getAllColumns());
            builder.append(" FROM MBUSER T");
            // LEFT JOIN keeps users whose MB_USER_LIST_ID matches no list row. For such a user
            // every T0 column is NULL.
            builder.append(" LEFT JOIN MBUSER_LIST T0 ON T.\"MB_USER_LIST_ID\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public MBUser loadCurrentDeep(Cursor cursor, boolean lock) {
        // The user's columns start at 0. lock is passed through to the base class's loadCurrent.
        MBUser entity = loadCurrent(cursor, 0, lock);
        // The list columns begin right after the user columns. With the 20 MBUSER columns,
        // MBUserList is read from index 20.
        int offset = getAllColumns().length;

        // The relation is only set when a list entity comes back. A null result leaves the user's
        // mbUserList untouched.
        MBUserList mbUserList = loadCurrentOther(daoSession.getMBUserListDao(), cursor, offset);
        if (mbUserList != null) {
            entity.setMBUserList(mbUserList);
        }

        return entity;    
    }

    public MBUser loadDeep(Long key) {
        // Fails unless the entity has exactly one primary-key column, because the WHERE clause
        // binds a single key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // Produces the join prefix plus a primary-key equality on alias T, with the key bound as a
        // string argument.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws with the actual count. Exactly one row
            // is loaded.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true for the base class's lock flag on this single-row load.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the exception and null-result paths.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new MBUser objects. */
    public List<MBUser> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes both the list and the identity-scope reservation.
        int count = cursor.getCount();
        List<MBUser> list = new ArrayList<MBUser>(count);
        
        // An empty cursor returns an empty list without locking the identity scope.
        if (cursor.moveToFirst()) {
            // lock() and reserveRoom(count) come before the loop, and unlock() in the finally block runs even if
            // loading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes false for the lock flag, since this method already holds the
                    // identity-scope lock for the whole loop.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws, so the caller must not use it
     * afterwards.
     */
    public List<MBUser> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<MBUser> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the join prefix, so it must begin with WHERE or another
        // clause, and selectionArg fills its ? placeholders in order. Both tables have "_id", so
        // column references should use the T or T0 alias.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
