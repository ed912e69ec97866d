package quavavel;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "MBUSER_LIST".
 */
public class MBUserList {

    private Long id;
    private Integer loginLockType;
    private String digitalPin;
    private String gesturePin;
    /**
     * Primitive ints default to 0 when not set.
     */
    private int attemptLoginCounter;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private int smsSignType;
    /** Used for active entity operations. */
    private transient MBUserListDao myDao;
    private List<MBUser> mbUsers;

    public static final int SMS_SIGN_TYPE_VISA = 0;
    public static final int SMS_SIGN_TYPE_SIM_ID = 1;
    public static final int SMS_SIGN_TYPE_SMS = 2;
    public static final int COMPLEX_SIGN_TYPE = 100;

    public static final int TYPE_LOGIN_STANDART = 0;
    public static final int TYPE_LOGIN_WITHOUT_PASSWORD = 1;
    public static final int TYPE_LOGIN_SMART_CODE = 2;
    public static final int TYPE_LOGIN_GRAPHIC_KEY = 3;
    public static final int TYPE_LOGIN_FINGERPRINT = 4;

    public MBUserList() {
    }

    public MBUserList(Long id) {
        this.id = id;
    }

    public MBUserList(Long id, Integer loginLockType, String digitalPin, String gesturePin, int attemptLoginCounter, int smsSignType) {
        this.id = id;
        this.loginLockType = loginLockType;
        this.digitalPin = digitalPin;
        this.gesturePin = gesturePin;
        this.attemptLoginCounter = attemptLoginCounter;
        this.smsSignType = smsSignType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so delete, update and
        // refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getMBUserListDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLoginLockType() {
        return loginLockType;
    }

    public void setLoginLockType(Integer loginLockType) {
        this.loginLockType = loginLockType;
    }

    public String getDigitalPin() {
        return digitalPin;
    }

    public void setDigitalPin(String digitalPin) {
        this.digitalPin = digitalPin;
    }

    public String getGesturePin() {
        return gesturePin;
    }

    public void setGesturePin(String gesturePin) {
        this.gesturePin = gesturePin;
    }

    public int getAttemptLoginCounter() {
        return attemptLoginCounter;
    }

    public void setAttemptLoginCounter(int attemptLoginCounter) {
        this.attemptLoginCounter = attemptLoginCounter;
    }

    public int getSmsSignType() {
        return smsSignType;
    }

    public void setSmsSignType(int smsSignType) {
        this.smsSignType = smsSignType;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<MBUser> getMbUsers() {
        // The query runs outside the lock. If two threads race, both query, but only the first
        // result is kept, so every caller sees the same list.
        if (mbUsers == null) {
            __throwIfDetached();
            // id is unboxed to long here, so the entity must have an id before the first call.
            List<MBUser> mbUsersNew = daoSession.getMBUserDao()._queryMBUserList_MbUsers(id);
            synchronized (this) {
                if(mbUsers == null) {
                    mbUsers = mbUsersNew;
                }
            }
        }
        return mbUsers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMbUsers() {
        // Synchronized on the same monitor as the assignment in getMbUsers.
        mbUsers = null;
    }

    /** Convenient call for {@link MBUserListDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link MBUserListDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link MBUserListDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    public boolean isFastLogin() {
        // loginLockType is an Integer compared with int constants, so it is unboxed here and must
        // not be null.
        return loginLockType == TYPE_LOGIN_SMART_CODE ||
                loginLockType == TYPE_LOGIN_GRAPHIC_KEY ||
                loginLockType == TYPE_LOGIN_FINGERPRINT;
    }

    /**
     * myDao is set only by __setDaoSession with a non-null session.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
