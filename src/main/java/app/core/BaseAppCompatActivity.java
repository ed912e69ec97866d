package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import by.st.bmobile.BMobileApp;
import by.st.mbank_ui.activities.BaseMBActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of BaseActivity. It tracks whether the screen is in front, sets up the toolbar (navigation
 * icon, title, the options menu layout and the actions shown in it) and hands the progress
 * presenter and error texts to the screens. The callers name several of these calls in more than
 * one way; the other names lead to the same call.
 */
public abstract class BaseAppCompatActivity extends BaseMBActivity {

    /**
     * True from onCreate until onPause, and again from onResume until onPause: the screen is being
     * set up or is in front. Its dialogs show then (a screen may offer one from onCreate), and the
     * idle timer restarts the app from such a screen only.
     */
    public boolean active;

    /**
     * The layout that shows the toolbar actions; null until a screen sets one.
     */
    public ViewGroup optionsMenu;

    /**
     * Each action shown, with the view made for it, in the order added.
     */
    public final Map<ToolbarAction, View> toolbarActions = new LinkedHashMap<>();

    /**
     * Shows message as the screen title.
     */
    public abstract void onSessionMessage(String message);

    /**
     * The id of the container that the screen opens its fragments in.
     */
    public abstract int getDefaultRequestCode();

    public abstract ActivityPresenter getPresenter();

    public abstract Boolean isErrorNotFatal(int code);

    public abstract String getErrorMessage(MBNetworkException exception);

    public abstract void showErrorWithListener(MBNetworkException exception, Callback3 callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    public void setupToolbar(Toolbar toolbar, boolean enableBackButton, boolean showTitle, @DrawableRes int iconRes) {
        initToolbar(toolbar, enableBackButton, showTitle, iconRes);
    }

    public void setToolbar(Toolbar toolbar, boolean enableBackButton, boolean showTitle, @DrawableRes int iconRes) {
        initToolbar(toolbar, enableBackButton, showTitle, iconRes);
    }

    public void initCenteredToolbar(Toolbar toolbar, boolean enableBackButton, boolean showTitle, @DrawableRes int iconRes) {
        initToolbar(toolbar, enableBackButton, showTitle, iconRes);
    }

    public void setupBackToolbar(Toolbar toolbar, boolean enableBackButton, boolean showTitle, @DrawableRes int iconRes) {
        initToolbar(toolbar, enableBackButton, showTitle, iconRes);
    }

    /**
     * Sets the navigation icon and the title; with isNavigationBackEnable the icon works as up.
     */
    public void setToolbarContent(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isNavigationBackEnable);
        }
        updateToolbar(iconRes, title);
    }

    /**
     * An icon of -1 keeps the icon set before.
     */
    public void updateToolbar(@DrawableRes int iconRes, String title) {
        if (iconRes != -1 && getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(iconRes);
        }
        setToolbarTitle(title);
    }

    public void setToolbarTitle(String title) {
        onSessionMessage(title);
    }

    public void showTitle(String title) {
        setToolbarTitle(title);
    }

    public void setupNavigation(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setToolbarNavigation(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    /**
     * The forms without the back flag all pass a back icon, so up stays enabled.
     */
    public void setToolbarNavigation(@DrawableRes int iconRes, String title) {
        setToolbarContent(iconRes, title, true);
    }

    public void setupHomeButton(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void initToolbarTitle(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void initToolbarNavigation(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setNavigationIconAndTitle(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setToolbarNavigationIcon(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void initToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void configureToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setup(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setHeader(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    public void setToolbar(@DrawableRes int iconRes, @StringRes int titleRes) {
        setToolbarContent(iconRes, getString(titleRes), true);
    }

    public void setToolbarIconAndTitle(@DrawableRes int iconRes, @StringRes int titleRes) {
        setToolbarContent(iconRes, getString(titleRes), true);
    }

    public void initToolbarFromRes(@DrawableRes int iconRes, @StringRes int titleRes) {
        setToolbarContent(iconRes, getString(titleRes), true);
    }

    public void setNavigation(@DrawableRes int iconRes, @StringRes int titleRes) {
        setToolbarContent(iconRes, getString(titleRes), true);
    }

    public void setNavigation(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setToolbarContent(iconRes, title, isNavigationBackEnable);
    }

    /**
     * The actions added later are shown in menuLayout; the ones shown before stay where they are.
     */
    public void setOptionsMenu(ViewGroup menuLayout) {
        this.optionsMenu = menuLayout;
    }

    public void initOptionsMenu(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setupOptionsMenu(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void attachOptionsMenu(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setMenuLayout(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setOptionsMenuLayout(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void initManageToolbar(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setupBottomContainer(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setBottomBar(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setupFilterLayout(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    public void setBottomLayout(ViewGroup menuLayout) {
        setOptionsMenu(menuLayout);
    }

    /**
     * Shows the action's icon in the options menu layout; a click runs its listener. An action
     * already shown is not added twice.
     */
    public void addToolbarAction(ToolbarAction action) {
        if (optionsMenu == null || toolbarActions.containsKey(action)) {
            return;
        }
        ImageView view = new ImageView(this);
        view.setImageResource(action.iconRes);
        view.setOnClickListener(action.listener);
        optionsMenu.addView(view);
        toolbarActions.put(action, view);
    }

    public void addToolbarActions(ToolbarAction... actions) {
        for (ToolbarAction action : actions) {
            addToolbarAction(action);
        }
    }

    public void addMenuAction(ToolbarAction action) {
        addToolbarAction(action);
    }

    public void addAction(ToolbarAction action) {
        addToolbarAction(action);
    }

    public void initActions(ToolbarAction action) {
        addToolbarAction(action);
    }

    /**
     * Shows action alone: the actions shown before are removed.
     */
    public void setToolbarAction(ToolbarAction action) {
        clearToolbarActions();
        addToolbarAction(action);
    }

    public void setAction(ToolbarAction action) {
        setToolbarAction(action);
    }

    /**
     * Shows the given actions in place of the ones shown before; null (or null entries) shows
     * none.
     */
    public void setActions(ToolbarAction... actions) {
        clearToolbarActions();
        if (actions != null) {
            for (ToolbarAction action : actions) {
                if (action != null) {
                    addToolbarAction(action);
                }
            }
        }
    }

    public void removeToolbarAction(ToolbarAction action) {
        View view = toolbarActions.remove(action);
        if (view != null && optionsMenu != null) {
            optionsMenu.removeView(view);
        }
    }

    public void clearToolbarActions() {
        for (View view : toolbarActions.values()) {
            if (optionsMenu != null) {
                optionsMenu.removeView(view);
            }
        }
        toolbarActions.clear();
    }

    public void navigateBack() {
        onBackPressed();
    }

    /**
     * Empties the options menu layout, the views that screens put there themselves included.
     */
    public void clearMenu() {
        toolbarActions.clear();
        if (optionsMenu != null) {
            optionsMenu.removeAllViews();
        }
    }

    public ActivityPresenter getLoadingView() {
        return getPresenter();
    }

    public ActivityPresenter progressHelper() {
        return getPresenter();
    }

    public ActivityPresenter progressController() {
        return getPresenter();
    }

    public ActivityPresenter getProgressHandler() {
        return getPresenter();
    }

    public void hideLoading() {
        getPresenter().setProgressVisible(false);
    }

    /**
     * Codes from the server, as opposed to the app's own network codes (no connection, timeout,
     * ...).
     */
    public boolean isExternalCode(int code) {
        return isErrorNotFatal(code);
    }

    public boolean isServerError(int code) {
        return isErrorNotFatal(code);
    }

    public String getMessageForException(MBNetworkException exception) {
        return getErrorMessage(exception);
    }

    public void showPaymentError(MBNetworkException exception, Callback3 callback) {
        showErrorWithListener(exception, callback);
    }

    /**
     * Shows the error's dialog, with no action on closing it.
     */
    public void onError(MBNetworkException exception) {
        showErrorWithListener(exception, null);
    }

    /**
     * Hides the soft keyboard of the view that has the focus, if any.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onPauseCleanup() {
        hideKeyboard();
    }

    /**
     * Drops the logout callbacks queued by the idle timer.
     */
    public void stopIdleTimer() {
        BMobileApp.requireInstance().resetLogoutState();
    }
}
