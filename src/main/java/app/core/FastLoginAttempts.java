package app.core;

import by.st.bmobile.activities.FastLogInActivity;
import quavavel.MBUserList;

/**
 * The check behind the fast login screens: a code that matches the stored one logs the saved user
 * in; each miss is counted on the user list, and the MAX_ATTEMPTS-th miss in a row turns fast
 * login off (the user logs in with login and password again).
 */
final class FastLoginAttempts {

    static final int MAX_ATTEMPTS = 3;

    private FastLoginAttempts() {
    }

    /** Whether the code entered matches the stored one (both without white space). */
    static boolean matches(String entered, String stored) {
        return stored != null && entered != null && TextNormalizer.normalize(stored).equals(TextNormalizer.normalize(entered));
    }

    /** Checks the code; true when it matched and the login was started. */
    static boolean check(FastLogInActivity activity, MBUserList userList, String entered, String stored) {
        if (matches(entered, stored)) {
            userList.setAttemptLoginCounter(0);
            userList.update();
            activity.loginWithSavedUser();
            return true;
        }
        userList.setAttemptLoginCounter(userList.getAttemptLoginCounter() + 1);
        userList.update();
        if (userList.getAttemptLoginCounter() >= MAX_ATTEMPTS) {
            activity.resetLoginState(true);
        }
        return false;
    }
}
