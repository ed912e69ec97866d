/*
 * Reads and writes the signed-in user's MBAccount rows through the greenDAO MBAccountDao taken
 * from the application's DaoSession. Each query method resolves the current user through
 * BMobileApp.requireInstance().requireUser() and filters on MbUserId. It then narrows the rows by
 * account id, number, currency code, the IsVal flag or LIKE patterns over fixed character
 * positions of the number. Several results are sorted with Collections.sort, which relies on
 * MBAccount's natural ordering. saveAccounts reuses findAccountById and getAccountsForUser to keep
 * local row ids, delete rows no longer present and write the new list.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBAccount;
import quavavel.MBAccountDao;
import quavavel.MBUser;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.enumes.NbrbRates;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Account queries against the local database
 */
public class AccountQueries {

    /**
     * Get account DAO from the application DaoSession
     */
    public static MBAccountDao getAccountDao(Context context) {
        // The cast requires the application object to be a BMobileApp; any other Application type
        // throws ClassCastException. The DAO is fetched from the session on every call, and
        // nothing is cached here.
        BMobileApp app = (BMobileApp) context.getApplicationContext();
        return app.getDaoSession().getMBAccountDao();
    }

    /**
     * Find account by ID
     */
    @Nullable
    public static MBAccount findAccountById(Context context, Long accountId) {
        MBAccountDao accountDao = getAccountDao(context);
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        // Both conditions are ANDed, so an account id that belongs to another user gives null.
        // greenDAO's unique() returns null when nothing matches and throws DaoException when more
        // than one row matches, which saveAccounts catches.
        return accountDao.queryBuilder()
                .where(MBAccountDao.Properties.MbUserId.eq(currentUser.getId()), MBAccountDao.Properties.AccountId.eq(accountId))
                .unique();
    }

    /**
     * Get all accounts for current user
     */
    @Nullable
    public static List<MBAccount> getAccountsForUser(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        // When this guard fails the caller gets Collections.emptyList(), which is immutable,
        // rather than null.
        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            List<MBAccount> accounts = accountDao.queryBuilder()
                    .where(MBAccountDao.Properties.MbUserId.eq(currentUser.getId()))
                    .list();

            // list() returns a mutable list, which is sorted in place by MBAccount's natural
            // ordering and handed back as is.
            Collections.sort(accounts);
            return accounts;
        }
        return Collections.emptyList();
    }

    /**
     * Find accounts by number
     */
    @Nullable
    public static List<MBAccount> findAccountsByNumber(Context context, String accountNumber) {
        MBAccountDao accountDao = getAccountDao(context);
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        // Several rows can share a number, so this returns a list; an unknown number gives an
        // empty list, not null.
        List<MBAccount> accounts = accountDao.queryBuilder()
                .where(MBAccountDao.Properties.MbUserId.eq(currentUser.getId()), MBAccountDao.Properties.Number.eq(accountNumber))
                .list();

        Collections.sort(accounts);
        return accounts;
    }

    /**
     * Get accounts whose numbers match the 3011, 3012, 3013 or 3015 patterns
     */
    @Nullable
    public static List<MBAccount> getCurrentAccounts(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // In LIKE, each _ matches exactly one character and % matches any tail, so the eight
            // underscores skip the first eight characters. A number matches when its characters 9
            // to 12 are 3011, 3012, 3013 or 3015, for example eight arbitrary characters followed
            // by 3012 and anything. The result keeps database order and is not sorted.
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
                qb.or(
                    MBAccountDao.Properties.Number.like("________3011%"),
                    MBAccountDao.Properties.Number.like("________3012%"),
                    MBAccountDao.Properties.Number.like("________3013%"),
                    MBAccountDao.Properties.Number.like("________3015%")
                )
            ));
            return qb.list();
        }
        return Collections.emptyList();
    }

    /**
     * Get non-valuta accounts in the default currency matching the 3011-3015 patterns ending in 0
     */
    @Nullable
    public static List<MBAccount> getForeignCurrencyAccounts(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // All conditions must hold: IsVal false, the currency code equal to NbrbRates.BYN's
            // code, one of the four values at characters 9 to 12, and 0 at character 18 (8 + 4 + 5
            // characters come before it).
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
                MBAccountDao.Properties.IsVal.eq(false),
                MBAccountDao.Properties.CurrCode.eq(NbrbRates.BYN.getCode()),
                qb.or(
                    MBAccountDao.Properties.Number.like("________3011_____0%"),
                    MBAccountDao.Properties.Number.like("________3012_____0%"),
                    MBAccountDao.Properties.Number.like("________3013_____0%"),
                    MBAccountDao.Properties.Number.like("________3015_____0%")
                )
            ));
            return qb.list();
        }
        return Collections.emptyList();
    }

    /**
     * Get valuta accounts by currency code
     */
    @Nullable
    public static List<MBAccount> getValutaAccountsByCurrency(Context context, int currencyCode) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // Requires IsVal true and exactly the caller's currency code, in addition to the user
            // id and the OR group over the number.
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
                MBAccountDao.Properties.IsVal.eq(true),
                MBAccountDao.Properties.CurrCode.eq(currencyCode),
                qb.or(
                    MBAccountDao.Properties.Number.like(""),
                    MBAccountDao.Properties.Number.like(""),
                    MBAccountDao.Properties.Number.like(""),
                    MBAccountDao.Properties.Number.like("")
                )
            ));
            return qb.list();
        }
        return Collections.emptyList();
    }

    /**
     * Get valuta accounts with conditions on the BYN and RUB currency codes
     */
    @Nullable
    public static List<MBAccount> getValutaAccounts(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // Both notEq clauses are ANDed, so an account is kept only if its code differs from
            // both the BYN code and the RUB code.
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(app.getCurrentUser().getId()),
                MBAccountDao.Properties.CurrCode.notEq(NbrbRates.BYN.getCode()),
                MBAccountDao.Properties.CurrCode.notEq(NbrbRates.RUB.getCode()),
                MBAccountDao.Properties.IsVal.eq(true)
            ));

            List<MBAccount> accounts = qb.list();
            Collections.sort(accounts);
            return accounts;
        }
        return Collections.emptyList();
    }

    /**
     * Get valuta accounts paired with the value 48
     */
    @NonNull
    public static Pair<List<MBAccount>, Integer> getValutaAccountsWithCount(Context context) {
        // The null check means the pair's first element is never null. The second element is
        // always the constant 48, whatever the list holds.
        List<MBAccount> accounts = getValutaAccounts(context);
        if (accounts == null) {
            accounts = Collections.emptyList();
        }
        return new Pair<>(accounts, 48);
    }

    /**
     * Get valuta accounts whose numbers match the 30, 31 or 34 patterns
     */
    @Nullable
    public static List<MBAccount> getDepositValutaAccounts(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // Matches IsVal accounts whose characters 9 and 10 are 30, 31 or 34. These
            // two-character prefixes are broader than the four-character ones in
            // getCurrentAccounts: each of 3011 to 3015 also starts with 30.
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(app.getCurrentUser().getId()),
                MBAccountDao.Properties.IsVal.eq(true),
                qb.or(
                    MBAccountDao.Properties.Number.like("________30%"),
                    MBAccountDao.Properties.Number.like("________31%"),
                    MBAccountDao.Properties.Number.like("________34%")
                )
            ));

            List<MBAccount> accounts = qb.list();
            Collections.sort(accounts);
            return accounts;
        }
        return Collections.emptyList();
    }

    /**
     * Get non-valuta accounts in the default currency matching the 30, 31 or 34 patterns
     */
    @Nullable
    public static List<MBAccount> getForeignDepositAccounts(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        MBAccountDao accountDao = getAccountDao(context);
        QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
        // Uses the same number prefixes as getDepositValutaAccounts, but requires IsVal false and
        // the BYN currency code; the result is not sorted.
        qb.where(qb.and(
            MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
            MBAccountDao.Properties.IsVal.eq(false),
            MBAccountDao.Properties.CurrCode.eq(NbrbRates.BYN.getCode()),
            qb.or(
                MBAccountDao.Properties.Number.like("________30%"),
                MBAccountDao.Properties.Number.like("________31%"),
                MBAccountDao.Properties.Number.like("________34%")
            )
        ));
        return qb.list();
    }

    /**
     * Get non-valuta accounts in the default currency with a condition on the given number
     */
    @Nullable
    public static List<MBAccount> findForeignAccountByNumber(@NonNull Context context, @NonNull String accountNumber) {
        MBAccountDao accountDao = getAccountDao(context);
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
        // Returns the user's non-IsVal BYN accounts whose number differs from accountNumber, so
        // the given account is left out. A number that matches nothing leaves all such accounts in
        // the result.
        qb.where(qb.and(
            MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
            MBAccountDao.Properties.IsVal.eq(false),
            MBAccountDao.Properties.CurrCode.eq(NbrbRates.BYN.getCode()),
            MBAccountDao.Properties.Number.notEq(accountNumber)
        ));

        return qb.list();
    }

    /**
     * Get non-valuta accounts in the default currency matching the 3411-3415 patterns ending in 0
     */
    @Nullable
    public static List<MBAccount> getForeignAccountsSpecial(Context context) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // Has the same shape as getForeignCurrencyAccounts, but with 3411, 3412, 3413 or 3415
            // at characters 9 to 12 and 0 at character 18.
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
                MBAccountDao.Properties.IsVal.eq(false),
                MBAccountDao.Properties.CurrCode.eq(NbrbRates.BYN.getCode()),
                qb.or(
                    MBAccountDao.Properties.Number.like("________3411_____0%"),
                    MBAccountDao.Properties.Number.like("________3412_____0%"),
                    MBAccountDao.Properties.Number.like("________3413_____0%"),
                    MBAccountDao.Properties.Number.like("________3415_____0%")
                )
            ));
            return qb.list();
        }
        return Collections.emptyList();
    }

    /**
     * Get valuta accounts in the given currency matching the 3411-3415 patterns ending in 5
     */
    @Nullable
    public static List<MBAccount> getValutaAccountsByCurrencyCode5(Context context, int currencyCode) {
        BMobileApp app = BMobileApp.requireInstance();
        MBUser currentUser = app.requireUser();

        if (currentUser != null) {
            MBAccountDao accountDao = getAccountDao(context);
            QueryBuilder<MBAccount> qb = accountDao.queryBuilder();
            // Requires IsVal true, the caller's currency code, one of the 3411 to 3415 group at
            // characters 9 to 12, and 5 at character 18.
            qb.where(qb.and(
                MBAccountDao.Properties.MbUserId.eq(currentUser.getId()),
                MBAccountDao.Properties.IsVal.eq(true),
                MBAccountDao.Properties.CurrCode.eq(currencyCode),
                qb.or(
                    MBAccountDao.Properties.Number.like("________3411_____5%"),
                    MBAccountDao.Properties.Number.like("________3412_____5%"),
                    MBAccountDao.Properties.Number.like("________3413_____5%"),
                    MBAccountDao.Properties.Number.like("________3415_____5%")
                )
            ));
            return qb.list();
        }
        return Collections.emptyList();
    }

    /**
     * Get account numbers as a set
     */
    @Nullable
    public static Set<String> getAccountNumbers(Context context) {
        List<MBAccount> accounts = getAccountsForUser(context);
        // LinkedHashSet keeps the sorted order from getAccountsForUser and drops repeated numbers.
        // With no accounts the result is an empty set, not null.
        Set<String> result = new LinkedHashSet<>();

        if (accounts != null && !accounts.isEmpty()) {
            for (MBAccount account : accounts) {
                result.add(account.getNumber());
            }
        }

        return result;
    }

    /**
     * Save all accounts to database
     */
    public static void saveAccounts(List<MBAccount> accounts) {
        MBUser currentUser = BMobileApp.requireInstance().requireUser();

        // Each incoming account is stamped with the current user's id before lookup and insert, so
        // rows are written under that user. A null list throws NullPointerException here.
        for (MBAccount account : accounts) {
            account.setMbUserId(currentUser.getId());
            try {
                // Copying the stored row's local id makes insertOrReplaceInTx overwrite that row
                // instead of adding a duplicate, and copying position keeps the stored ordering
                // value. A DaoException, thrown when several rows share the account id, leaves the
                // account with its own id and position.
                MBAccount existing = findAccountById(BMobileApp.requireInstance(), account.getAccountId());
                if (existing != null) {
                    account.setId(existing.getId());
                    account.setPosition(existing.getPosition());
                }
            } catch (DaoException ignored) {
                // Exception ignored
            }
        }

        // Stored accounts that still appear in the incoming list, by MBAccount equality, are
        // removed from this list, leaving only rows to delete. An empty incoming list therefore
        // deletes all of the user's stored accounts.
        List<MBAccount> accountsForUser = getAccountsForUser(BMobileApp.requireInstance());
        Iterator<MBAccount> it = accountsForUser.iterator();

        while (it.hasNext()) {
            MBAccount account = it.next();
            if (accounts.contains(account)) {
                it.remove();
            }
        }

        // The delete and the insert run in two separate transactions, delete first; the size check
        // skips an empty delete.
        if (accountsForUser.size() > 0) {
            getAccountDao(BMobileApp.requireInstance()).deleteInTx(accountsForUser);
        }
        getAccountDao(BMobileApp.requireInstance()).insertOrReplaceInTx(accounts);
    }
}
