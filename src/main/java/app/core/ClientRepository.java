package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import by.st.bmobile.BMobileApp;
import quavavel.DaoSession;
import quavavel.MBAccount;
import quavavel.MBAccountDao;
import quavavel.MBUser;
import quavavel.MBUserDao;

/**
 * The clients (companies) stored on the device: one MBUser each, in the order the user gave them.
 * Logins are compared without regard to case.
 */
public final class ClientRepository {

    private ClientRepository() {
    }

    static DaoSession session(Context context) {
        // The application context must be a BMobileApp, or the cast throws ClassCastException.
        return ((BMobileApp) context.getApplicationContext()).getDaoSession();
    }

    static MBUserDao dao(Context context) {
        return session(context).getMBUserDao();
    }

    /** Every stored client, in the user's order (clients without a place come last). */
    public static List<MBUser> getClients(Context context) {
        List<MBUser> clients = new ArrayList<>(dao(context).queryBuilder()
                .where(MBUserDao.Properties.OrderIndex.isNotNull())
                .orderAsc(MBUserDao.Properties.OrderIndex).list());
        clients.addAll(dao(context).queryBuilder().where(MBUserDao.Properties.OrderIndex.isNull()).list());
        return clients;
    }

    /** Every stored client, in the order they were stored. */
    public static List<MBUser> getUsers(Context context) {
        return dao(context).loadAll();
    }

    /** The first client of the list, whom fast login logs in; null when none is stored. */
    public static MBUser getActiveUser(Context context) {
        List<MBUser> clients = getClients(context);
        return clients.isEmpty() ? null : clients.get(0);
    }

    public static MBUser findUserByLogin(Context context, String login) {
        if (login == null) {
            return null;
        }
        for (MBUser user : getUsers(context)) {
            if (login.equalsIgnoreCase(user.getLogin())) {
                return user;
            }
        }
        return null;
    }

    public static MBUser findClientByLogin(Context context, String login) {
        return findUserByLogin(context, login);
    }

    public static MBUser findUser(Context context, String login) {
        return findUserByLogin(context, login);
    }

    /** Stores the clients' places as they are set on them (orderIndex). */
    public static void updateOrder(Context context, List<MBUser> clients) {
        dao(context).updateInTx(clients);
    }

    /** Inserts a new client, or writes a stored one's changes. */
    public static void saveClient(Context context, MBUser client) {
        if (client.getId() == null) {
            dao(context).insert(client);
        } else {
            dao(context).update(client);
        }
    }

    /** Removes a client and the accounts stored for it. */
    public static void deleteClient(Context context, MBUser client) {
        if (client.getId() == null) {
            return;
        }
        List<MBAccount> accounts = session(context).getMBAccountDao().queryBuilder()
                .where(MBAccountDao.Properties.MbUserId.eq(client.getId())).list();
        session(context).getMBAccountDao().deleteInTx(accounts);
        dao(context).delete(client);
    }

    /** Removes every client and every stored account. */
    public static void deleteAll(Context context) {
        session(context).getMBAccountDao().deleteAll();
        dao(context).deleteAll();
    }
}
