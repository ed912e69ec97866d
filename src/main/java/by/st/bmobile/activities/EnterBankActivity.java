/*
 * Pre-login entry screen. A bottom navigation switches the content area between a login fragment,
 * exchange rates and contacts, and the activity drives the login flow. Login goes from
 * loginWithUserCheck to loginWithCredentials (server login through AcodeApi), then
 * registerPushAndProceed, which re-registers the device for push when needed, and then
 * navigateToNextScreen, which opens the main screen or the client chooser. Static helpers build
 * launch intents and forward calls from callbacks and lambdas to instance methods. userList is
 * reloaded from the app in onCreate and onNewIntent and decides both the login-lock redirect and
 * the next screen.
 */
package by.st.bmobile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import quavavel.MBUser;
import quavavel.MBUserList;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.client.ChooseClientActivity;
import by.st.bmobile.fragments.enter_bank.LoginFragment;
import by.st.bmobile.fragments.rates.RatesFragment;
import by.st.bmobile.fragments.rates.RatesSettingsFragment;
import by.st.bmobile.network.managers.push.PushManager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import app.core.AcodeApi;
import app.core.ClientRepository;
import app.core.ContactsFragment2;
import app.core.BaseActivity;
import app.core.MessageDialog;
import app.core.FragmentNavigator;
import app.core.AccountBean;
import app.core.NetworkCallback;
import app.core.PushPreferences;
import app.core.RateShowingHolder;
import app.core.RootChecker;
import app.core.RuntimeMethodAnnotation;
import app.core.SplashActivityMarker;
import app.core.TokenHasher;

import java.util.List;

public class EnterBankActivity extends BaseActivity implements SplashActivityMarker {

    /**
     * Forwarder used by the warning dialog's confirm action in loginWithUserCheck.
     */
    public static void loginWithCredentialsFrom(EnterBankActivity enterBankActivity, String login, String password, int lengthOfPassword, boolean isNeedToChangePassword, boolean isFastLogin) {
        enterBankActivity.loginWithCredentials(login, password, lengthOfPassword, isNeedToChangePassword, isFastLogin);
    }

    /**
     * Forwarder used by the login success callback to continue with push registration.
     */
    public static void proceedAfterPush(EnterBankActivity enterBankActivity, boolean isFastLogin, long userId) {
        enterBankActivity.registerPushAndProceed(isFastLogin, userId);
    }

    /**
     * Returns the field as is; it is null when the app held no user list at creation or on the
     * last new intent.
     */
    public static MBUserList getUserList(EnterBankActivity enterBankActivity) {
        return enterBankActivity.userList;
    }

    public static void navigateAfterPushRegistration(EnterBankActivity enterBankActivity, boolean isFastLogin, long userId) {
        enterBankActivity.navigateToNextScreen(isFastLogin, userId);
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, EnterBankActivity.class);
    }

    /**
     * isFastLogin is stored under "reset_pass", which handleResetPassword reads. "login" is added
     * only when non-empty; otherwise getStringExtra gives null to the LoginFragment.
     */
    public static Intent createLoginIntent(Context context, boolean isFastLogin, String login) {
        Intent intent = getStartIntent(context);
        intent.putExtra("reset_pass", isFastLogin);
        if (!TextUtils.isEmpty(login))
            intent.putExtra("login", login);
        return intent;
    }

    /**
     * Same extras as createLoginIntent, plus the "logout_by_server" flag.
     */
    public static Intent createLogoutIntent(Context context, boolean isFastLogin, String login, boolean logoutByServer) {
        Intent intent = getStartIntent(context);
        intent.putExtra("reset_pass", isFastLogin);
        if (!TextUtils.isEmpty(login))
            intent.putExtra("login", login);
        intent.putExtra("logout_by_server", logoutByServer);
        return intent;
    }

    public static Intent createNewTaskIntent(Context context) {
        return getStartIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Unlike the other builders, this always puts "login", because the caller must supply one.
     */
    public static Intent createTimeoutIntent(Context context, @NonNull String login) {
        Intent intent = getStartIntent(context);
        intent.putExtra("is_timeout", true);
        intent.putExtra("login", login);
        return intent;
    }

    @BindView(R.id.non_auth_action_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.non_auth_options_menu)
    public LinearLayout menuLayout;

    public BottomNavigationView bottomNav;

    /**
     * Set to true when logging in as a user not yet stored while other users exist; it is sent
     * with the server login request.
     */
    public boolean pendingLogin = false;
    public MBUserList userList;

    /**
     * The login tab always replaces the content, even when already checked, and hides the toolbar.
     * Rates and contacts are only swapped in when their tab was not already checked, which avoids
     * stacking the same fragment again. Only contacts shows the toolbar with a back arrow.
     * Returning true keeps the tapped item selected.
     */
    private boolean handleNavigationItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.navigation_in:
                FragmentNavigator.replaceFragment(getSupportFragmentManager(),
                        R.id.content_view,
                        LoginFragment.newInstance(getIntent().getStringExtra("login")));
                hideToolbar();
                break;
            case R.id.navigation_rates:
                if (!menuItem.isChecked())
                    replaceContentFragment(R.id.content_view, RatesFragment.newInstance(), RatesFragment.TAG);
                break;
            case R.id.navigation_contacts:
                if (!menuItem.isChecked()) {
                    replaceContentFragment(R.id.content_view, ContactsFragment2.create(), ContactsFragment2.class.getName());
                    configureToolbar(true, true, getString(R.string.vtb_contacts_non_auth_title));
                }
                break;
        }
        return true;
    }

    public void initBottomNavigation() {
        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNav.setOnNavigationItemSelectedListener(this::handleNavigationItem);
        // Selecting the login tab here fires the listener above, so the login fragment becomes the
        // first content shown.
        bottomNav.setSelectedItemId(R.id.navigation_in);
    }

    /**
     * The result of checkDevice does not change the route: success and error both hide progress,
     * then choose by user count. With exactly one user it opens the main screen and passes
     * isFastLogin on. With any other count, such as 3, it opens the client chooser for userId.
     * Either way this activity finishes.
     */
    public final void navigateToNextScreen(boolean isFastLogin, long userId) {
        PushManager.checkDevice(this, new NetworkCallback<AccountBean>() {

            @Override
            public void onSuccess(AccountBean data) {
                getPresenter().showProgress(false);
                if (getUserList(EnterBankActivity.this).getMbUsers().size() == 1) {
                    startActivity(MainContentActivity.createIntentWithFlags(EnterBankActivity.this, isFastLogin, true));
                    finish();
                } else {
                    startActivity(ChooseClientActivity.getIntentForActiveClient(EnterBankActivity.this, userId));
                    finish();
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                getPresenter().showProgress(false);
                if (getUserList(EnterBankActivity.this).getMbUsers().size() == 1) {
                    startActivity(MainContentActivity.createIntentWithFlags(EnterBankActivity.this, isFastLogin, true));
                    finish();
                } else {
                    startActivity(ChooseClientActivity.getIntentForActiveClient(EnterBankActivity.this, userId));
                    finish();
                }
            }
        });
    }

    /**
     * Re-initialises the toolbar on every call. The options menu is set up only when the toolbar
     * is shown.
     */
    public void configureToolbar(boolean isVisible, boolean needArrow, String title) {
        initToolbar(toolbar, needArrow, true, R.drawable.ic_arrow_back);

        toolbar.setTitle(title);

        if (isVisible) {
            toolbar.setVisibility(View.VISIBLE);
            initOptionsMenu(menuLayout);
        } else
            toolbar.setVisibility(View.GONE);
    }

    /**
     * Starts a login with an empty login and password, length -1 and isNeedToChangePassword true.
     * The empty password is passed on without hashing.
     */
    public void loginWithDefaults() {
        loginWithUserCheck("", "", -1, true, false);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * True only for lock types 2, 3 or 4. A null list, a null type, or a type such as 1 gives
     * false.
     */
    public final boolean hasLoginLock() {
        return userList != null
                && userList.getLoginLockType() != null
                && (userList.getLoginLockType().equals(2) || userList.getLoginLockType().equals(3)
                || userList.getLoginLockType().equals(4));
    }

    public final void handleResetPassword() {
        // "reset_pass" defaults to true, so a plain start intent without extras also redirects to
        // fast login when a lock is set.
        if (getIntent().getBooleanExtra("reset_pass", true) && hasLoginLock()) {
            BMobileApp.requireInstance().setCurrentUser(ClientRepository.getActiveUser(this));
            BMobileApp.requireInstance().setUserList(userList);
            startActivity(FastLogInActivity.createIntent(this));
        }
    }

    /**
     * Only this entry point hashes the password, using TokenHasher.buildSignature with the login.
     * loginWithCredentials sends whatever string it receives.
     */
    public void login(@NonNull String login, @NonNull String password, int lengthOfPassword, boolean isNeedToChangePassword, boolean isFastLogin) {
        loginWithUserCheck(login, TokenHasher.buildSignature(login, password), lengthOfPassword, isNeedToChangePassword, isFastLogin);
    }

    /**
     * The arguments go on by position: the fourth (isPCK12) carries the caller's
     * isNeedToChangePassword, and the fifth (isPushNeeded) carries isFastLogin. Progress shown
     * here is hidden on error or at the end of navigateToNextScreen.
     */
    public final void loginWithCredentials(@NonNull String login, @NonNull String password, int length, boolean isPCK12, boolean isPushNeeded) {

        getPresenter().showProgress(true);
        AcodeApi.login(this, new NetworkCallback<MBUser>() {
            @Override
            public void onSuccess(MBUser data) {
                // Stored before moving on, so later screens can read the logged-in user from the
                // app.
                BMobileApp.requireInstance().setCurrentUser(data);
                finishOthersExcept(EnterBankActivity.class);
                proceedAfterPush(EnterBankActivity.this, isPushNeeded, data.getUserId());
            }

            @Override
            public void onError(MBNetworkException e) {
                getPresenter().showProgress(false);
                showError(e);
            }
        }, login, password, length, isPushNeeded, true, pendingLogin, isPCK12);
    }

    public void loginWithUserCheck(@NonNull String login, @NonNull String password, int lengthOfPassword, boolean isNeedToChangePassword, boolean isFastLogin) {
        // The lookup uses the upper-cased login, so "ivanov" and "IVANOV" find the same stored
        // user.
        MBUser user = ClientRepository.findUserByLogin(this, login.toUpperCase());
        List<MBUser> users = ClientRepository.getUsers(this);

        // Another user is already stored: warn before logging in as a new one, unless it is a demo user
        if (user == null && users != null && users.size() > 0) {
            // Set before the dialog is shown, so it stays true even if the user cancels.
            pendingLogin = true;

            // Only the first stored user's demo flag decides whether the warning dialog is
            // skipped.
            if (users.get(0).getIsDemo())
                loginWithCredentials(login, password, lengthOfPassword, isNeedToChangePassword, isFastLogin);
            else
                new MessageDialog(this, getString(R.string.enter_new_user_login_warning), () ->
                        loginWithCredentialsFrom(this, login, password, lengthOfPassword, isNeedToChangePassword, isFastLogin),
                        null, null, getString(R.string.bmobile_cancel), getString(R.string.warning_title)).show();
        } else {
            // A known login, or no stored users at all, goes straight to the server without a
            // warning.
            pendingLogin = false;
            loginWithCredentials(login, password, lengthOfPassword, isNeedToChangePassword, isFastLogin);
        }
    }

    public final void replaceContentFragment(@IdRes int container, @NonNull Fragment fragment, String tag) {
        // Only a fragment shown with an empty back stack is tagged; deeper ones get a null tag.
        boolean isTopLevelFragment = getSupportFragmentManager().getBackStackEntryCount() == 0;
        FragmentNavigator.showFragment(getSupportFragmentManager(), container, fragment, isTopLevelFragment ? tag : null);
    }

    public void checkMenuItem(int menuItem) {
        // Needs initBottomNavigation to have run first, since bottomNav is assigned there.
        bottomNav.getMenu().findItem(menuItem).setChecked(true);
    }

    public void showLoginScreen() {
        hideToolbar();
        checkMenuItem(R.id.navigation_in);
    }

    public final void registerPushAndProceed(boolean isFastLogin, long userId) {
        // A device change must succeed before navigation. On failure the flow stops with an error,
        // and the progress shown by loginWithCredentials is hidden.
        if (PushPreferences.isDeviceChangeNeeded(this))
            PushManager.changeDevice(this, new NetworkCallback<AccountBean>() {
                @Override
                public void onSuccess(AccountBean data) {
                    navigateAfterPushRegistration(EnterBankActivity.this, isFastLogin, userId);
                }

                @Override
                public void onError(MBNetworkException e) {
                    getPresenter().showProgress(false);
                    showError(e);
                }
            });
        else navigateToNextScreen(isFastLogin, userId);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_view);

        // Leaving from the login fragment closes this task's activities. The superclass back
        // handling still runs afterwards.
        if (fragment instanceof LoginFragment) {
            finishAffinity();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        BMobileApp.requireInstance().getAppCache().register(this);
        BMobileApp.requireInstance().getSessionCache().register(this);
        // Loaded before handleResetPassword, whose lock check reads it.
        userList = BMobileApp.requireInstance().getUserList();
        setContentView(R.layout.activity_enter_bank_vtb);
        initBottomNavigation();
        handleResetPassword();

        // The root warning appears at most once: after it is shown, the preference is turned off.
        // The preference defaults to enabled.
        if(PushPreferences.isRootWarningEnabled(this,true))
            if(RootChecker.isRooted()){
                new MessageDialog(this, R.string.app_root_warning).show();
                PushPreferences.setRootWarningEnabled(this, false);
            }
    }

    @Override
    public void onDestroy() {
        BMobileApp.requireInstance().getAppCache().unregister(this);
        BMobileApp.requireInstance().getSessionCache().unregister(this);
        super.onDestroy();
    }

    /**
     * Title changes through the resource id are ignored. The toolbar title is set only by
     * configureToolbar.
     */
    @Override
    public void setTitle(@StringRes int resId) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSessionMessage(String message) {
    }

    /**
     * setIntent makes the new extras visible to getIntent, which the new LoginFragment and
     * handleResetPassword read. The bottom navigation selection is not changed here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        userList = BMobileApp.requireInstance().getUserList();
        FragmentNavigator.setRootFragment(getSupportFragmentManager(),
                R.id.content_view,
                LoginFragment.newInstance(getIntent().getStringExtra("login")));
        handleResetPassword();
    }

    /**
     * Opens the rate settings with the holder's current rate choices, tagged so it can be found
     * again.
     */
    @RuntimeMethodAnnotation
    public void settingsBtnClick(RateShowingHolder holder) {
        FragmentNavigator.showFragment(getSupportFragmentManager(), R.id.content_view, RatesSettingsFragment.newInstance(holder.getRateShowings()), RatesSettingsFragment.TAG);

    }
}
