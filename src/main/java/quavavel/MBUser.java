/*
 * Holds one MBUSER row as a plain object and, once __setDaoSession has attached it to a
 * DaoSession, loads its relations on demand. The to-one MBUserList is loaded through mbUserListId
 * and cached per key. The to-many list of MBAccount objects comes from
 * MBAccountDao._queryMBUser_MbAccounts using this user's id and stays cached until
 * resetMbAccounts. delete, update and refresh forward to the MBUserDao taken from the session, and
 * throw DaoException while the entity is detached. The writes to both relation caches happen
 * inside synchronized blocks on the entity.
 */
package quavavel;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "MBUSER".
 */
public class MBUser {

    /**
     * Besides being the primary key, this value is what getMbAccounts queries MBACCOUNT.MB_USER_ID
     * with.
     */
    private Long id;
    private String userSession;
    private Long userId;
    private Long clientId;
    private String clientName;
    private String userName;
    private String regName;
    private String login;
    private String unp;
    private String aCode;
    private Date lastAuthDate;
    private String address;
    public Date dateOfReceiving;
    public int isAdmin;
    private String email;
    private Boolean isIp;
    private String modules;
    private String password;
    private Boolean isISO;
    private String lang;
    private Integer orderIndex;
    private Boolean isPasswordSaved;
    private Boolean isDemo;
    /**
     * Stored as an int. isExsistPhoneNum() treats only the value 1 as true.
     */
    private int isExsistPhoneNum;
    public Boolean isNeedAgreementPersonalData;
    /**
     * A primitive foreign key to MBUserList, so it can never be null. getMBUserList loads by this
     * value.
     */
    private long mbUserListId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MBUserDao myDao;

    /**
     * The cached result of the last getMBUserList lookup, which may be null if no row matched.
     */
    private MBUserList mBUserList;
    /**
     * The mbUserListId value the cache was loaded for; null means the relation has never been
     * resolved.
     */
    private transient Long mBUserList__resolvedKey;

    /**
     * null means the list is not loaded yet, or was cleared by resetMbAccounts.
     */
    private List<MBAccount> mbAccounts;

    public MBUser() {
    }

    public MBUser(Long id) {
        this.id = id;
    }

    /**
     * This constructor leaves aCode, dateOfReceiving, isAdmin, isISO, isExsistPhoneNum and
     * isNeedAgreementPersonalData at their Java defaults (null or 0).
     */
    public MBUser(Long id, String userSession, Long userId, Long clientId, String clientName, String userName, String regName, String login, String unp, Date lastAuthDate, String address, String email, Boolean isIp, String modules, String password, String lang, Integer orderIndex, Boolean isPasswordSaved, Boolean isDemo, long mbUserListId) {
        this.id = id;
        this.userSession = userSession;
        this.userId = userId;
        this.clientId = clientId;
        this.clientName = clientName;
        this.userName = userName;
        this.regName = regName;
        this.login = login;
        this.unp = unp;
        this.lastAuthDate = lastAuthDate;
        this.address = address;
        this.email = email;
        this.isIp = isIp;
        this.modules = modules;
        this.password = password;
        this.lang = lang;
        this.orderIndex = orderIndex;
        this.isPasswordSaved = isPasswordSaved;
        this.isDemo = isDemo;
        this.mbUserListId = mbUserListId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getMBUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserSession() {
        return userSession;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getUnp() {
        return unp;
    }

    public void setUnp(String unp) {
        this.unp = unp;
    }

    public String getaCode() {
        return aCode;
    }

    public void setaCode(String aCode) {
        this.aCode = aCode;
    }

    public Date getLastAuthDate() {
        return lastAuthDate;
    }

    public void setLastAuthDate(Date lastAuthDate) {
        this.lastAuthDate = lastAuthDate;
    }

    public Date getDateOfReceiving() {
        return dateOfReceiving;
    }

    public void setDateOfReceiving(Date dateOfReceiving) {
        this.dateOfReceiving = dateOfReceiving;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getIsIp() {
        return isIp;
    }

    public void setIsIp(Boolean isIp) {
        this.isIp = isIp;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getISO() {
        return isISO;
    }

    public void setISO(Boolean ISO) {
        isISO = ISO;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Boolean getIsPasswordSaved() {
        return isPasswordSaved;
    }

    public void setIsPasswordSaved(Boolean isPasswordSaved) {
        this.isPasswordSaved = isPasswordSaved;
    }

    public Boolean getIsDemo() {
        return isDemo;
    }

    public void setIsDemo(Boolean isDemo) {
        this.isDemo = isDemo;
    }

    public Boolean getIsNeedAgreementPersonalData() {
        return isNeedAgreementPersonalData;
    }

    public void setIsNeedAgreementPersonalData(Boolean isNeedAgreementPersonalData) {
        this.isNeedAgreementPersonalData = isNeedAgreementPersonalData;
    }

    public boolean isExsistPhoneNum() {
        // Only exactly 1 counts as true; for example, 0 and 2 both return false.
        return isExsistPhoneNum == 1;
    }

    public int getIsExsistPhoneNum() {
        return isExsistPhoneNum;
    }

    public void setIsExsistPhoneNum(int isExsistPhoneNum) {
        this.isExsistPhoneNum = isExsistPhoneNum;
    }

    public long getMbUserListId() {
        return mbUserListId;
    }

    public void setMbUserListId(long mbUserListId) {
        this.mbUserListId = mbUserListId;
    }

    /** To-one relationship, resolved on first access. */
    public MBUserList getMBUserList() {
        long __key = this.mbUserListId;
        // Reloads when the relation was never resolved or when mbUserListId has changed since the
        // last load. For example, after resolving key 3, calling setMbUserListId(5) makes the next
        // call load 5.
        if (mBUserList__resolvedKey == null || !mBUserList__resolvedKey.equals(__key)) {
            __throwIfDetached();
            MBUserListDao targetDao = daoSession.getMBUserListDao();
            // The loaded value, even null when no row exists, is cached with its key, so the same
            // missing key is not queried again.
            MBUserList mBUserListNew = targetDao.load(__key);
            synchronized (this) {
                mBUserList = mBUserListNew;
            	mBUserList__resolvedKey = __key;
            }
        }
        return mBUserList;
    }

    public void setMBUserList(MBUserList mBUserList) {
        // A null target is rejected because MB_USER_LIST_ID cannot be null.
        if (mBUserList == null) {
            throw new DaoException("To-one property 'mbUserListId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.mBUserList = mBUserList;
            mbUserListId = mBUserList.getId();
            // Setting the resolved key to the new id means the next getMBUserList returns this
            // object instead of reloading it.
            mBUserList__resolvedKey = mbUserListId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<MBAccount> getMbAccounts() {
        if (mbAccounts == null) {
            __throwIfDetached();
            MBAccountDao targetDao = daoSession.getMBAccountDao();
            // The query runs outside the lock, so two threads may both run it; id is unboxed into
            // the long parameter.
            List<MBAccount> mbAccountsNew = targetDao._queryMBUser_MbAccounts(id);
            synchronized (this) {
                // Checked again under the lock, so the first list stored wins and a list loaded
                // later by another thread is discarded.
                if(mbAccounts == null) {
                    mbAccounts = mbAccountsNew;
                }
            }
        }
        return mbAccounts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMbAccounts() {
        // The next getMbAccounts runs the query again and caches the fresh result.
        mbAccounts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // Forwards to the session's MBUserDao; it requires a prior __setDaoSession with a non-null
        // session.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }
 
    /**
     * myDao is null until __setDaoSession gets a non-null session, or after it gets a null one.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
