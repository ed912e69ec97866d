/*
 * Base for the app's screens. Each created instance joins a shared static list, which
 * finishOthersExcept uses to close screens of other classes. Unless the screen is a splash marker,
 * creation and each user interaction register an idle callback with the application; when it
 * fires, it either restarts into the timeout screen or marks the user logged out. Network failures
 * become user-facing text in getErrorMessage, which falls back through extractMessage to a common
 * string. That text is shown in a dialog only while the activity is active, and a session-end code
 * opens the session end dialog instead.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends BaseAppCompatActivity {

    private ActivityPresenter presenter;
    /**
     * Registry of live screens: onCreate adds each instance and onDestroy removes it, and
     * finishOthersExcept also removes entries as it finishes them.
     */
    public static final List<BaseActivity> activities =
            new ArrayList<>();

    /**
     * Kept as one final instance, so repeated startIdleTimer calls hand the application the same
     * Runnable each time.
     */
    public final Runnable idleTimerTask = new Runnable() {

        public void run() {
            // If the activity is active when the callback fires, the app restarts on the timeout
            // screen for the current user's login. Otherwise the app is only marked as logged out.
            if (BaseActivity.this.active) {
                BMobileApp app = BMobileApp.requireInstance();
                Intent intent = EnterBankActivity.createTimeoutIntent(BaseActivity.this, app.requireUser().getLogin());

                intent.setFlags(335544320);
                BMobileApp.requireInstance().restartAppSafely(BaseActivity.this, intent);

            } else {
                BMobileApp.requireInstance().setLoggedOut(true);
            }
        }
    };

    /**
     * Removes and finishes every listed activity whose exact runtime class differs from cls, so
     * subclasses of cls count as different. Removal goes through the iterator, so the list can
     * change during the walk without a ConcurrentModificationException. The calling activity is
     * finished too unless its class is cls.
     */
    public void finishOthersExcept(Class<?> cls) {
        Iterator<BaseActivity> it = activities.iterator();

        while (it.hasNext()) {
            BaseActivity activity = it.next();

            if (!cls.equals(activity.getClass())) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Hands idleTimerTask to the application on every call; onCreate and onUserInteraction call it
     * for screens that need the idle timer.
     */
    public void startIdleTimer() {
        BMobileApp.requireInstance().addLogoutCallback(this.idleTimerTask);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration happens before the idle-timer check, so splash screens also appear in the
        // activities list.
        activities.add(this);
        if (needsIdleTimer()) {
            startIdleTimer();
        }
    }

    public void onDestroy() {
        BMobileApp.requireInstance().resetLogoutState();
        activities.remove(this);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves like the back button, yet the item still goes to the
            // superclass and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result as a PermissionResultEvent posted to the application's session
        // cache.
        BMobileApp.requireInstance().getSessionCache().post(new PermissionResultEvent(requestCode, permissions, grantResults));
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSessionMessage(String str) {
    }

    /**
     * Re-registers the idle callback on each user interaction the activity receives, unless the
     * screen is a splash marker.
     */
    public void onUserInteraction() {
        super.onUserInteraction();
        if (needsIdleTimer()) {
            startIdleTimer();
        }
    }

    /**
     * When the response carries a non-empty error list, returns the first item's text. Otherwise
     * it tries the response description, then the exception message, then the common error string.
     * Example: errors empty, description "" and message "Timeout" yields "Timeout". A response
     * that is not ErrorDetails fails the cast with ClassCastException.
     */
    public String extractMessage(MBNetworkException mBNetworkException) {
        ErrorDetails errorResponse = (ErrorDetails) mBNetworkException.getResponse();
        if (errorResponse == null || errorResponse.getErrors() == null || errorResponse.getErrors().isEmpty()) {
            String message = errorResponse != null ? errorResponse.getDescription() : null;
            if (message == null || message.isEmpty()) {
                message = mBNetworkException.getMessage();
            }
            if (message == null || message.isEmpty()) {
                return getString(R.string.error_message_common);
            }
            return message;
        }
        return ((ErrorDetails.ErrorItem) ((ErrorDetails) mBNetworkException.getResponse()).getErrors().get(0)).getText();
    }

    /**
     * Maps the exception code to text. Codes -5032 and -3021 go straight to extractMessage, and 1,
     * 2 and 22 map to fixed strings. Any other code uses the exception message, then
     * extractMessage, then the common string; for example, code 7 with a null message returns
     * whatever extractMessage finds.
     */
    public String getErrorMessage(MBNetworkException mBNetworkException) {
        String message = mBNetworkException.getMessage();
        int b = mBNetworkException.getCode();
        if (b == -5032 || b == -3021) {
            return extractMessage(mBNetworkException);
        }
        switch (b) {
            case 1:
                return getString(R.string.error_message_no_internet);
            case 2:
                return getString(R.string.error_message_common);
            case 22:
                return getString(R.string.error_message_timeout);
            default:
                if (message == null || message.isEmpty()) {
                    message = extractMessage(mBNetworkException);
                }
                if (message == null || message.isEmpty()) {
                    return getString(R.string.error_message_common);
                }
                return message;
        }
    }

    @Override
    public int getDefaultRequestCode() {
        return -1;
    }

    /**
     * Creates the DefaultActivityPresenter on first request and returns that same instance
     * afterwards.
     */
    public ActivityPresenter getPresenter() {
        if (this.presenter == null) {
            this.presenter = new DefaultActivityPresenter(this);
        }
        return this.presenter;
    }

    public void setContentView(@LayoutRes int i) {
        super.setContentView(i);
        // Binds ButterKnife fields right after a layout is inflated by resource id; layouts set
        // through other overloads are not bound here.
        ButterKnife.bind(this);
    }

    /**
     * Empty body, so titles passed as string resources through this overload are ignored.
     */
    public void setTitle(@StringRes int i) {
    }

    /**
     * Shows the toolbar's icon and title; with isNavigationBackEnable the icon works as up.
     */
    public void showToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    /**
     * Every screen except one implementing SplashActivityMarker uses the idle timer.
     */
    public boolean needsIdleTimer() {
        return !(this instanceof SplashActivityMarker);
    }

    /**
     * Codes 1, 2, 22 and 10 give false and any other code gives true; for example, 5 gives true
     * and 22 gives false. The result is a boxed Boolean.
     */
    public Boolean isErrorNotFatal(int i) {
        return !Arrays.asList(new Integer[]{1, 2, 22, 10}).contains(i);
    }

    public boolean isVisible() {
        return active;
    }

    public void showError(@Nullable MBNetworkException mBNetworkException) {
        // A null exception shows nothing.
        if (mBNetworkException != null) {
            showErrorWithListener(mBNetworkException, null);
        }
    }

    public void showErrorDialog(MBNetworkException mBNetworkException, @StringRes int i) {
        // Code -20752 opens the session end dialog even when the activity is inactive. Other codes
        // show a dialog only while active, passing i to MessageDialog as a string resource.
        if (mBNetworkException.getCode() == -20752) {
            BMobileApp.requireInstance().showSessionEndDialog(this);
        } else if (active) {
            new MessageDialog(this, getErrorMessage(mBNetworkException), null, i).showIfActive();
        }
    }

    public void showErrorWithListener(MBNetworkException mBNetworkException, Callback3 callback3) {
        if (mBNetworkException.getCode() == -20752) {
            BMobileApp.requireInstance().showSessionEndDialog(this);
        } else if (active) {
            new MessageDialog(this, getErrorMessage(mBNetworkException), callback3).showIfActive();
        }
    }

    public void showMessage(String str, @Nullable Callback3 callback3) {
        if (active) {
            new MessageDialog(this, str, callback3).showIfActive();
        }
    }
}
