/*
 * Maps MBAccount objects to rows of the SQLite table MBACCOUNT through greenDAO. Properties
 * describes the 17 columns, createTable and dropTable issue the DDL, bindValues writes entity
 * fields into statement slots 1 to 17, and the readEntity methods read them back from a cursor at
 * a given offset. Property ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus
 * one) and the cursor offsets must all stay in the same order. The DAO also caches a query that
 * lists the accounts of one MBUser, and a LEFT JOIN select that reads each account together with
 * its MBUser row in one pass; both the deep loads and attachEntity depend on the DaoSession given
 * to the two-argument constructor.
 */
package quavavel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "MBACCOUNT".
 */
public class MBAccountDao extends AbstractDao<MBAccount, Long> {

    public static final String TABLENAME = "MBACCOUNT";

    /**
     * Properties of entity MBAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor offset and its bind index minus one; "_id" is
         * the only column marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, Long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property ClientId = new Property(2, Long.class, "clientId", false, "CLIENT_ID");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property IsVal = new Property(5, Boolean.class, "isVal", false, "IS_VAL");
        public final static Property CurrIso = new Property(6, String.class, "currIso", false, "CURR_ISO");
        public final static Property CurrCode = new Property(7, Integer.class, "currCode", false, "CURR_CODE");
        public final static Property Icon = new Property(8, Integer.class, "icon", false, "ICON");
        public final static Property LastTransactionDate = new Property(9, String.class, "lastTransactionDate", false, "LAST_TRANSACTION_DATE");
        public final static Property IsOpen = new Property(10, Boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property IsMain = new Property(11, Boolean.class, "isMain", false, "IS_MAIN");
        public final static Property Amount = new Property(12, Double.class, "amount", false, "AMOUNT");
        public final static Property AmountNV = new Property(13, Double.class, "amountNV", false, "AMOUNT_NV");
        public final static Property RestDate = new Property(14, String.class, "restDate", false, "REST_DATE");
        public final static Property Position = new Property(15, Integer.class, "position", false, "POSITION");
        /**
         * A primitive long to match the NOT NULL column, so it is always bound and always read
         * without a null check.
         */
        public final static Property MbUserId = new Property(16, long.class, "mbUserId", false, "MB_USER_ID");
    }

    /**
     * Only the two-argument constructor sets this. attachEntity, getSelectDeep and loadCurrentDeep
     * all read it.
     */
    private DaoSession daoSession;

    /**
     * Built once, the first time _queryMBUser_MbAccounts runs, and reused for every later user id.
     */
    private Query<MBAccount> mBUser_MbAccountsQuery;
    /**
     * The joined SELECT text, built on the first getSelectDeep call and returned unchanged after
     * that.
     */
    private String selectDeep;

    public MBAccountDao(DaoConfig config) {
        super(config);
    }
    
    public MBAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals. In SQLite an "INTEGER PRIMARY KEY"
        // column aliases the rowid, so a row inserted with no id gets one assigned, and
        // updateKeyAfterInsert stores that value. MB_USER_ID is the only column declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MBACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT_ID\" INTEGER," + // 1: accountId
                "\"CLIENT_ID\" INTEGER," + // 2: clientId
                "\"NUMBER\" TEXT," + // 3: number
                "\"TITLE\" TEXT," + // 4: title
                "\"IS_VAL\" INTEGER," + // 5: isVal
                "\"CURR_ISO\" TEXT," + // 6: currIso
                "\"CURR_CODE\" INTEGER," + // 7: currCode
                "\"ICON\" INTEGER," + // 8: icon
                "\"LAST_TRANSACTION_DATE\" TEXT," + // 9: lastTransactionDate
                "\"IS_OPEN\" INTEGER," + // 10: isOpen
                "\"IS_MAIN\" INTEGER," + // 11: isMain
                "\"AMOUNT\" REAL," + // 12: amount
                "\"AMOUNT_NV\" REAL," + // 13: amountNV
                "\"REST_DATE\" TEXT," + // 14: restDate
                "\"POSITION\" INTEGER," + // 15: position
                "\"MB_USER_ID\" INTEGER NOT NULL );"); // 16: mbUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MBAccount entity) {
        // Clears values left on a reused statement by a previous entity. A slot skipped below
        // because its field is null then binds as SQL NULL, not as the old value.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays NULL and SQLite picks the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(3, clientId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(4, number);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Boolean isVal = entity.getIsVal();
        if (isVal != null) {
            // Booleans are stored as 1 or 0. readEntity turns any nonzero value back into true.
            stmt.bindLong(6, isVal ? 1L: 0L);
        }
 
        String currIso = entity.getCurrIso();
        if (currIso != null) {
            stmt.bindString(7, currIso);
        }
 
        Integer currCode = entity.getCurrCode();
        if (currCode != null) {
            stmt.bindLong(8, currCode);
        }
 
        Integer icon = entity.getIcon();
        if (icon != null) {
            stmt.bindLong(9, icon);
        }
 
        String lastTransactionDate = entity.getLastTransactionDate();
        if (lastTransactionDate != null) {
            stmt.bindString(10, lastTransactionDate);
        }
 
        Boolean isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(11, isOpen ? 1L: 0L);
        }
 
        Boolean isMain = entity.getIsMain();
        if (isMain != null) {
            stmt.bindLong(12, isMain ? 1L: 0L);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(13, amount);
        }
 
        Double amountNV = entity.getAmountNV();
        if (amountNV != null) {
            stmt.bindDouble(14, amountNV);
        }
 
        String restDate = entity.getRestDate();
        if (restDate != null) {
            stmt.bindString(15, restDate);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(16, position);
        }
        // Bound with no null check because mbUserId is a primitive and the column is NOT NULL.
        stmt.bindLong(17, entity.getMbUserId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MBAccount entity) {
        // Does the same as the DatabaseStatement overload, for Android's SQLiteStatement. Both
        // overloads must list the same slots in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(2, accountId);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(3, clientId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(4, number);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        Boolean isVal = entity.getIsVal();
        if (isVal != null) {
            stmt.bindLong(6, isVal ? 1L: 0L);
        }
 
        String currIso = entity.getCurrIso();
        if (currIso != null) {
            stmt.bindString(7, currIso);
        }
 
        Integer currCode = entity.getCurrCode();
        if (currCode != null) {
            stmt.bindLong(8, currCode);
        }
 
        Integer icon = entity.getIcon();
        if (icon != null) {
            stmt.bindLong(9, icon);
        }
 
        String lastTransactionDate = entity.getLastTransactionDate();
        if (lastTransactionDate != null) {
            stmt.bindString(10, lastTransactionDate);
        }
 
        Boolean isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(11, isOpen ? 1L: 0L);
        }
 
        Boolean isMain = entity.getIsMain();
        if (isMain != null) {
            stmt.bindLong(12, isMain ? 1L: 0L);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(13, amount);
        }
 
        Double amountNV = entity.getAmountNV();
        if (amountNV != null) {
            stmt.bindDouble(14, amountNV);
        }
 
        String restDate = entity.getRestDate();
        if (restDate != null) {
            stmt.bindString(15, restDate);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(16, position);
        }
        stmt.bindLong(17, entity.getMbUserId());
    }

    @Override
    public final void attachEntity(MBAccount entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to every entity it attaches. When the one-argument constructor
        // was used, that session is null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MBAccount readEntity(Cursor cursor, int offset) {
        // The offset lets this read rows where the account columns do not start at 0. For example,
        // MBUser columns that follow 17 account columns in the joined select start at offset 17.
        // Nullable columns become null, and booleans become true when the stored short is nonzero.
        MBAccount entity = new MBAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // clientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isVal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currIso
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // currCode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // icon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastTransactionDate
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isOpen
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isMain
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // amount
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // amountNV
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // restDate
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // position
            cursor.getLong(offset + 16) // mbUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MBAccount entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column offsets
        // as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setClientId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsVal(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCurrIso(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrCode(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIcon(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLastTransactionDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsOpen(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsMain(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setAmount(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setAmountNV(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setRestDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPosition(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // Read without a null check, matching the NOT NULL MB_USER_ID column.
        entity.setMbUserId(cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MBAccount entity, long rowId) {
        // The rowId that the insert reports becomes the entity's id. For example, inserting into
        // an empty table usually yields 1, and the entity then holds id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MBAccount entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(MBAccount entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "mbAccounts" to-many relationship of MBUser. */
    public List<MBAccount> _queryMBUser_MbAccounts(long mbUserId) {
        // The lock covers only the lazy build, so that concurrent first calls build the query
        // once. Running it happens outside the lock.
        synchronized (this) {
            if (mBUser_MbAccountsQuery == null) {
                QueryBuilder<MBAccount> queryBuilder = queryBuilder();
                // eq(null) creates the single WHERE parameter (index 0); setParameter fills in the
                // real user id on each call.
                queryBuilder.where(Properties.MbUserId.eq(null));
                mBUser_MbAccountsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here does not
        // change the parameter another thread is using.
        Query<MBAccount> query = mBUser_MbAccountsQuery.forCurrentThread();
        query.setParameter(0, mbUserId);
        return query.list();
    }

    /**
     * Builds (once) the SELECT clause that joins MBACCOUNT with its MBUSER row.
     */
    public String getSelectDeep() {
        if (selectDeep == null) {
            // For example, this builds SELECT T."_id",…,T0."_id",… FROM MBACCOUNT T LEFT JOIN
            // MBUSER T0 ON T."MB_USER_ID"=T0."_id" followed by a trailing space, so that loadDeep
            // and queryDeep can append a WHERE clause directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The MBUser columns follow all account columns. loadCurrentDeep relies on this order
            // to start reading the user at offset getAllColumns().length.
            SqlUtils.appendColumns(builder, "T0", daoSession.getMBUserDao().getAllColumns());
            builder.append(" FROM MBACCOUNT T");
            // A LEFT JOIN keeps accounts whose MB_USER_ID matches no MBUSER row; for those
            // accounts the T0 columns are NULL.
            builder.append(" LEFT JOIN MBUSER T0 ON T.\"MB_USER_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Reads all available rows from the given cursor and returns a list of MBAccount objects
     * with their joined MBUser.
     */
    public List<MBAccount> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list up front and, when an identity scope exists, reserves room
        // in it.
        int count = cursor.getCount();
         List<MBAccount> list = new ArrayList<MBAccount>(count);

        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            IdentityScope<Long, MBAccount> identityScope = this.identityScope;
            if (identityScope != null) {
                // The scope stays locked for the whole loop. That is why each row is read with
                // lock=false, and the finally block unlocks it even if a read throws.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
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
     * Reads the current cursor row as an MBAccount together with its joined MBUser.
     */
    public MBAccount loadCurrentDeep(Cursor cursor, boolean lock) {
        // The account columns start at offset 0 of the joined row.
        MBAccount entity = loadCurrent(cursor, 0, lock);
        // This is 17 for MBACCOUNT, which is where the T0 (MBUser) columns begin in
        // getSelectDeep's column list.
        int offset = getAllColumns().length;

        // When this returns null, the account's MBUser relation is left as it was.
        MBUser mBUser = loadCurrentOther(daoSession.getMBUserDao(), cursor, offset);
        if (mBUser != null) {
            entity.setMBUser(mBUser);
        }

        return entity;    
    }

    /** Reads a deeply joined MBAccount. */
    public MBAccount loadDeep(Long key) {
        // Runs before building the WHERE clause, because the clause compares a single key column
        // to a single argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key comparison on alias T, giving WHERE T."_id"=?.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument bound to the ? placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws IllegalStateException with the row
            // count, for example "count was 2".
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock=true here, because unlike loadAllDeepFromCursor no outer lock is held.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and closes the cursor. */
    public List<MBAccount> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<MBAccount> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after getSelectDeep's trailing space, so it must start
        // with its own keyword (for example "WHERE T.\"TITLE\"=?"). The selection arguments fill
        // its ? placeholders, and the cursor is closed after reading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
