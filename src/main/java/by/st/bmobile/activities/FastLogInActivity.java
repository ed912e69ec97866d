/*
 * Hosts the quick-unlock screen chosen from the first saved user's lock type, and handles the two
 * outcomes that follow it. loginWithSavedUser either sends the user to pick among several clients,
 * or logs the current user in with the saved login and password and opens the main screen.
 * resetLoginState clears the lock type, the attempt counter and every user's saved-password flag,
 * so a later createLockFragment call returns null. It then leaves the screen, optionally after a
 * warning.
 */
package by.st.bmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import quavavel.MBUser;
import quavavel.MBUserList;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.client.ChooseClientActivity;
import by.st.bmobile.fragments.login.LoginFingerPrintFragment;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AcodeApi;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.FragmentNavigator;
import app.core.NetworkCallback;
import app.core.PinLockFragment;
import app.core.SmartCodeLockFragment;
import app.core.SplashActivityMarker;
import app.core.StorageHelper;
import app.core.UserListRepository;
import app.core.ClientRepository;

import java.util.List;

public class FastLogInActivity extends BaseActivity implements SplashActivityMarker {

    public static Intent createIntent(Context context) {
        return new Intent(context, FastLogInActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        // When the lock type has no matching screen, nothing is placed in the content container
        // and it stays empty.
        Fragment lockFragment = createLockFragment();
        if (lockFragment != null) {
            FragmentNavigator.setFragment(getSupportFragmentManager(), R.id.fast_login_content, lockFragment);
        }
    }

    // Picks the unlock screen for the saved login lock type.
    public final Fragment createLockFragment() {
        MBUserList mbUserList = UserListRepository.getFirstUser(this);
        if (mbUserList != null) {
            // Lock type 2 maps to a PIN screen, 3 to a smart code screen and 4 to a fingerprint
            // screen. Any other value, including the 0 written by resetLoginState, yields null.
            if (mbUserList.getLoginLockType().equals(2)) {
                return PinLockFragment.newInstance();
            } else if (mbUserList.getLoginLockType().equals(3)) {
                return SmartCodeLockFragment.newInstance();
            } else if (mbUserList.getLoginLockType().equals(4)) {
                return LoginFingerPrintFragment.newInstance();
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity together with the ones below it in the task that share its
        // affinity, so back leaves the flow instead of returning to an earlier screen.
        finishAffinity();
    }

    /**
     * Left empty, so title requests are ignored on this screen; session messages below are ignored
     * the same way.
     */
    @Override public void setTitle(@StringRes int titleId) {
    }

    @Override
    public void onSessionMessage(String sessionMessage) {

    }

    public void loginWithSavedUser() {
        // Only more than one client leads to client selection; zero or one client falls through to
        // the direct login.
        if (ClientRepository.getClients(this).size() > 1) {
            startActivity(ChooseClientActivity.getDefaultIntent(this));
        } else {
            MBUser currentUser = BMobileApp.requireInstance().getCurrentUser();
            // Without a current user nothing happens: no progress indicator, no request and no
            // navigation.
            if (currentUser != null) {
                getPresenter().setProgressVisible(true);
                AcodeApi.login(this, new NetworkCallback<MBUser>() {
                    @Override
                    public void onSuccess(MBUser mUser) {
                        getPresenter().setProgressVisible(false);
                        // The activity finishes before the main screen starts, so it is not left
                        // behind it. The current user is replaced with the one the login returned.
                        FastLogInActivity.this.finish();
                        BMobileApp.requireInstance().setCurrentUser(mUser);
                        FastLogInActivity.this.startActivity(MainContentActivity.createIntent(FastLogInActivity.this));
                    }

                    @Override
                    public void onError(MBNetworkException e) {
                        // Progress is hidden on both paths, so the indicator never stays up after
                        // the request ends. On failure the user stays on this screen.
                        getPresenter().setProgressVisible(false);
                        FastLogInActivity.this.showError(e);
                    }
                }, currentUser.getLogin(), currentUser.getPassword());
            }
        }
    }

    public void resetLogin() {
        // Resets without the warning dialog, which ends in a plain finish.
        resetLoginState(false);
    }

    public void resetLoginState(boolean showWarning) {
        MBUserList mbUserList = UserListRepository.getFirstUser(this);
        if (mbUserList != null) {
            // Sets the counter and the lock type to 0. Type 0 maps to no screen in
            // createLockFragment, so quick unlock stays off until it is set again.
            mbUserList.setAttemptLoginCounter(0);
            mbUserList.setLoginLockType(0);
            mbUserList.update();
            List<MBUser> userList = mbUserList.getMbUsers();
            // Each user under the first entry loses its saved-password flag and is persisted one
            // at a time.
            for (MBUser user : userList) {
                user.setIsPasswordSaved(false);
                user.update();
            }
        }
        if (showWarning) {
            // With the warning, the screen closes only when the dialog's callback runs, and that
            // callback also opens the bank entry screen. Without the warning, the screen just
            // finishes.
            new StorageHelper(this, getString(R.string.enter_login_fast_wrong_param_count_error), new Callback3() {
                @Override
                public void run() {
                    FastLogInActivity.this.finish();
                    startActivity(EnterBankActivity.getStartIntent(FastLogInActivity.this));
                }
            }).show();
        } else {
            finish();
        }
    }
}
