/*
 * Holds one account row: balances, currency, flags, a display position and the id of the owning
 * MBUser. convert copies AccountData into a new unsaved instance. delete, refresh, update and
 * getMBUser need __setDaoSession to have attached a session first, or they throw DaoException.
 * equals and hashCode rest on accountId alone, sorting uses position with nulls last, and
 * matchesAllFields runs a text search over the title and the number.
 */
package quavavel;

import by.st.bmobile.enumes.account.AccountType;

import app.core.AccountData;
import app.core.AccountFormatter;

import java.util.regex.Pattern;

import org.greenrobot.greendao.DaoException;

public class MBAccount implements Comparable<MBAccount> {

	/**
	 * id is the row key, while equals compares accountId, so two rows with different ids but the
	 * same accountId count as equal.
	 */
	private Long id;
	private Long accountId;
	private Long clientId;
	private String number;
	private String title;
	private Boolean isVal;
	private String currIso;
	private Integer currCode;
	private Integer icon;
	private String lastTransactionDate;
	private Boolean isOpen;
	private Boolean isMain;
	private Double amount;
	private Double amountNV;
	private String restDate;
	private Integer position;
	/**
	 * The key is a primitive, so it cannot be null; until it is set it holds 0, and getMBUser
	 * would then load key 0.
	 */
	private long mbUserId;
	/**
	 * Only setCorpCardContractID assigns this field; neither constructor nor convert does, so it
	 * starts at 0.
	 */
	private int corpCardContractID;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient MBAccountDao myDao;

	private MBUser mBUser;
	/**
	 * Holds the mbUserId for which the cached mBUser was loaded; getMBUser compares the two to
	 * decide whether to reload.
	 */
	private transient Long mBUser__resolvedKey;

	public MBAccount() {
	}

	public MBAccount(Long id) {
		this.id = id;
	}

	public static MBAccount convert(AccountData data) {
		MBAccount account = new MBAccount();
		// The ids go through Integer and are widened to long, so 42 becomes 42L. convert leaves
		// id, position and mbUserId at their defaults, so the caller sets them before saving.
		account.setAccountId(Integer.valueOf(data.getAccountId()).longValue());
		account.setClientId(Integer.valueOf(data.getClientId()).longValue());
		account.setNumber(data.getNumber());
		account.setTitle(data.getTitle());
		account.setIsVal(data.getIsVal());
		account.setCurrIso(data.getCurrIso());
		account.setCurrCode(data.getCurrCode());
		account.setIcon(data.getIcon());
		account.setLastTransactionDate(data.getLastTransactionDate());
		account.setIsOpen(data.getIsOpen());
		account.setIsMain(data.getIsMain());
		account.setAmount(data.getAmount());
		account.setAmountNV(data.getAmountNV());
		account.setRestDate(data.getRestDate());
		return account;
	}

	public MBAccount(Long id, Long accountId, Long clientId, String number, String title, Boolean isVal,
	                 String currIso, Integer currCode, Integer icon, String lastTransactionDate, Boolean isOpen,
	                 Boolean isMain, Double amount, Double amountNV, String restDate, Integer position,
	                 long mbUserId) {
		this.id = id;
		this.accountId = accountId;
		this.clientId = clientId;
		this.number = number;
		this.title = title;
		this.isVal = isVal;
		this.currIso = currIso;
		this.currCode = currCode;
		this.icon = icon;
		this.lastTransactionDate = lastTransactionDate;
		this.isOpen = isOpen;
		this.isMain = isMain;
		this.amount = amount;
		this.amountNV = amountNV;
		this.restDate = restDate;
		this.position = position;
		this.mbUserId = mbUserId;
	}

	private boolean matchesNumber(Pattern pattern) {
		// A null number is searched as an empty string, so find() never meets null.
		String number = this.number == null ? "" : this.number;
		return pattern.matcher(number).find();
	}

	private boolean matchesTitle(Pattern pattern) {
		String title = this.title == null ? "" : this.title;
		return pattern.matcher(title).find();
	}

	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null clears myDao as well, which detaches the entity, and later active calls
		// throw.
		myDao = daoSession != null ? daoSession.getMBAccountDao() : null;
	}

	/**
	 * Deletes this entity through its DAO.
	 * Entity must be attached to an entity context.
	 */
	public void delete() {
		__throwIfDetached();
		myDao.delete(this);
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof MBAccount)) return false;
		MBAccount account = (MBAccount) object;
		// Two accounts whose accountId is null are equal only when they are the same object.
		return this.accountId != null && this.accountId.equals(account.getAccountId());
	}

	public Long getAccountId() {
		return accountId;
	}

	public AccountType getAccountType() {
		return AccountType.getAccountType(this.icon);
	}

	public Double getAmount() {
		return this.amount;
	}

	public Double getAmountNV() {
		return this.amountNV;
	}

	public Long getClientId() {
		return this.clientId;
	}

	public int getCorpCardContractID() {
		return this.corpCardContractID;
	}

	public Integer getCurrCode() {
		return this.currCode;
	}

	public String getCurrIso() {
		return this.currIso;
	}

	public String getFormattedNumber() {
		return AccountFormatter.format(this.number);
	}

	public String getFormattedTitle() {
		// The title is formatted only when it equals the raw number, which means the account has
		// no separate name. Any other title, including null, is returned as it is.
		if (this.title != null && this.title.equals(this.number))
			return AccountFormatter.format(this.title);
		return this.title;
	}

	public Integer getIcon() {
		return this.icon;
	}

	public Long getId() {
		return this.id;
	}

	public Boolean getIsMain() {
		return this.isMain;
	}

	public Boolean getIsOpen() {
		return this.isOpen;
	}

	public Boolean getIsVal() {
		return this.isVal;
	}

	public String getLastTransactionDate() {
		return this.lastTransactionDate;
	}

	/**
	 * To-one relationship, resolved on first access.
	 */
	public MBUser getMBUser() {
		long __key = this.mbUserId;
		// The user is reloaded if it was never resolved or if mbUserId has changed since. For
		// example, setMbUserId(7) after a load for 5 causes a load for 7. The load runs outside
		// the lock, and only the paired assignment is synchronized.
		if (mBUser__resolvedKey == null || !mBUser__resolvedKey.equals(__key)) {
			__throwIfDetached();
			MBUser mBUserNew = daoSession.getMBUserDao().load(__key);
			synchronized (this) {
				mBUser = mBUserNew;
				mBUser__resolvedKey = __key;
			}
		}
		return mBUser;
	}

	public long getMbUserId() {
		return this.mbUserId;
	}

	public String getNumber() {
		return this.number;
	}

	public Integer getPosition() {
		return this.position;
	}

	public String getRestDate() {
		return this.restDate;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public int hashCode() {
		// Hashes the same field that equals compares; a null id hashes to 0. The cast keeps the low
		// 32 bits, so 4294967297 hashes to 1.
		return this.accountId == null ? 0 : (int) this.accountId.longValue();
	}

	/**
	 * Reloads this entity through its DAO.
	 * Entity must be attached to an entity context.
	 */
	public void refresh() {
		__throwIfDetached();
		myDao.refresh(this);
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setAmountNV(Double amountNV) {
		this.amountNV = amountNV;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public void setCorpCardContractID(int corpCardContractID) {
		this.corpCardContractID = corpCardContractID;
	}

	public void setCurrCode(Integer currCode) {
		this.currCode = currCode;
	}

	public void setCurrIso(String currIso) {
		this.currIso = currIso;
	}

	public void setIcon(Integer icon) {
		this.icon = icon;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsMain(Boolean isMain) {
		this.isMain = isMain;
	}

	public void setIsOpen(Boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsVal(Boolean isVal) {
		this.isVal = isVal;
	}

	public void setLastTransactionDate(String lastTransactionDate) {
		this.lastTransactionDate = lastTransactionDate;
	}

	/**
	 * Sets the to-one relationship and its key.
	 */
	public void setMBUser(MBUser mBUser) {
		if (mBUser == null) {
			// A null value is rejected because the primitive mbUserId cannot express a missing
			// user.
			throw new DaoException("To-one property 'mbUserId' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this) {
			this.mBUser = mBUser;
			// The key and the resolved key are set together with the object, so the next getMBUser
			// returns this object without a load.
			mbUserId = mBUser.getId();
			mBUser__resolvedKey = mbUserId;
		}
	}

	/**
	 * The cached user is left alone, but the changed key no longer matches mBUser__resolvedKey, so
	 * the next getMBUser reloads.
	 */
	public void setMbUserId(long mbUserId) {
		this.mbUserId = mbUserId;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public void setRestDate(String restDate) {
		this.restDate = restDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Updates this entity through its DAO.
	 * Entity must be attached to an entity context.
	 */
	public void update() {
		__throwIfDetached();
		myDao.update(this);
	}

	@Override
	public int compareTo(MBAccount o) {
		// Null positions sort after all others, and two nulls compare equal. For example,
		// positions 2, null, 1 sort to 1, 2, null.
		if (position == null) return o.position == null ? 0 : 1;
		else if (o.position == null) return -1;
		else return position.compareTo(o.position);
	}

	public boolean matchesAllFields(Pattern pattern) {
		// The title is tried first and the number only if the title fails. find() accepts a match
		// anywhere, so the pattern "12" matches a number that merely contains 12.
		return matchesTitle(pattern) || matchesNumber(pattern);
	}

	private void __throwIfDetached() {
		// myDao is null until __setDaoSession attaches a session, and again after it is called
		// with null.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
	}

}
