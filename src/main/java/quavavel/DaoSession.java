/*
 * Builds one set of DAOs per session for the three entities. For each entity, the constructor
 * clones the master's config and gives the copy an identity scope of the requested type. It then
 * creates the DAO on that copy with this session and registers the DAO under its entity class.
 * clear empties all three scopes so that later loads read from the database again.
 */
package quavavel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig mBUserDaoConfig;
	private final DaoConfig mBAccountDaoConfig;
	private final DaoConfig mBUserListDaoConfig;

	private final MBUserDao mBUserDao;
	private final MBAccountDao mBAccountDao;
	private final MBUserListDao mBUserListDao;

	public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
		super(db);

		// Cloning before initIdentityScope gives each session its own cache instead of changing
		// the master's shared config; a missing map entry throws NullPointerException here.
		mBUserDaoConfig = map.get(MBUserDao.class).clone();
		mBUserDaoConfig.initIdentityScope(type);

		mBAccountDaoConfig = map.get(MBAccountDao.class).clone();
		mBAccountDaoConfig.initIdentityScope(type);

		mBUserListDaoConfig = map.get(MBUserListDao.class).clone();
		mBUserListDaoConfig.initIdentityScope(type);

		// The DAOs are built after their configs are scoped, because each DAO takes the config it
		// is given.
		mBUserDao = new MBUserDao(mBUserDaoConfig, this);
		mBAccountDao = new MBAccountDao(mBAccountDaoConfig, this);
		mBUserListDao = new MBUserListDao(mBUserListDaoConfig, this);

		registerDao(MBUser.class, mBUserDao);
		registerDao(MBAccount.class, mBAccountDao);
		registerDao(MBUserList.class, mBUserListDao);
	}

	public void clear() {
		mBUserDaoConfig.clearIdentityScope();
		mBAccountDaoConfig.clearIdentityScope();
		mBUserListDaoConfig.clearIdentityScope();
	}

	public MBUserDao getMBUserDao() {
		return mBUserDao;
	}

	public MBAccountDao getMBAccountDao() {
		return mBAccountDao;
	}

	public MBUserListDao getMBUserListDao() {
		return mBUserListDao;
	}

}
