/*
 * Treats the first stored user row as the current user and reaches the data through the DAO from
 * the application's DAO session. A new row is inserted only when the table is empty, and the lock
 * type applies only to that new row.
 */
package app.core;

import android.content.Context;

import quavavel.MBUserList;
import quavavel.MBUserListDao;

import by.st.bmobile.BMobileApp;

import java.util.List;

/**
 * Менеджер работы с текущим пользователем
 */
public class UserListRepository {

    public static MBUserList getFirstUser(Context context) {
        List<MBUserList> userList = getUserListDao(context).loadAll();
        // A null or empty result gives null instead of throwing.
        return ((userList != null) && !userList.isEmpty()) ? userList.get(0) : null;
    }

    public static MBUserList getOrCreateUser(Context context) {
        // A newly created user gets lock type 0.
        return getOrCreateUserWithLockType(context, 0);
    }

    public static MBUserList getOrCreateUserWithLockType(Context context, int lockType) {
        MBUserList currentUser = getFirstUser(context);
        if (currentUser == null) {
            currentUser = new MBUserList();
            currentUser.setLoginLockType(lockType);
            getUserListDao(context).insert(currentUser);
        }
        return currentUser;
    }

    public static void deleteAll(Context context) {
        getUserListDao(context).deleteAll();
    }

    public static MBUserListDao getUserListDao(Context context) {
        // The application context must be a BMobileApp, or the cast fails.
        return ((BMobileApp) context.getApplicationContext()).getDaoSession().getMBUserListDao();
    }
}
