package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import by.st.bmobile.activities.BaseMenuBMobileActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Base of the app's fragments. It reaches the hosting screen (the host is null while the fragment
 * is detached, or when it is not of the asked type), and passes the toolbar, progress and error
 * calls on to it. The callers name the host in several ways; every name leads to the same screen.
 */
public abstract class BaseFragment extends Fragment {

    /** Binds the fragment's @BindView fields and @OnClick methods to its view (ButterKnife). */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Nullable
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Nullable
    public BaseActivity baseActivity() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getHostActivity() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getSigningHost() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getToolbarHost() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getNavigationBar() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getToolbarHelper() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getActionBarController() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getToolbarActionsHost() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getAppCompatActivity() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getBaseAppCompatActivity() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getToolbarController() {
        return getBaseActivity();
    }

    @Nullable
    public BaseActivity getErrorHandler() {
        return getBaseActivity();
    }

    @Nullable
    public BaseMenuBMobileActivity getMenuActivity() {
        return getActivity() instanceof BaseMenuBMobileActivity ? (BaseMenuBMobileActivity) getActivity() : null;
    }

    @Nullable
    public MainContentActivity getMainContentActivity() {
        return getActivity() instanceof MainContentActivity ? (MainContentActivity) getActivity() : null;
    }

    @Nullable
    public MainContentActivity getMainActivity() {
        return getMainContentActivity();
    }

    @Nullable
    public MainContentActivity mainActivity() {
        return getMainContentActivity();
    }

    /**
     * Shows the main screen's toolbar (which More and the agreement hide) with the navigation
     * icon (-1 keeps it) and title; with isNavigationBackEnable the icon works as up. Nothing
     * happens while the fragment has no host.
     */
    public void setupToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        if (getMainContentActivity() != null) {
            getMainContentActivity().showToolbar();
        }
        if (getBaseActivity() != null) {
            getBaseActivity().setToolbarContent(iconRes, title, isNavigationBackEnable);
        }
    }

    public void setupToolbar(@DrawableRes int iconRes, @StringRes int titleRes, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, getString(titleRes), isNavigationBackEnable);
    }

    public void showToolbar(@DrawableRes int iconRes, @StringRes int titleRes, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, getString(titleRes), isNavigationBackEnable);
    }

    public void initToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, title, isNavigationBackEnable);
    }

    public void initToolbar(@DrawableRes int iconRes, @StringRes int titleRes, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, getString(titleRes), isNavigationBackEnable);
    }

    public void configureToolbar(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, title, isNavigationBackEnable);
    }

    public void configureToolbar(@DrawableRes int iconRes, @StringRes int titleRes, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, getString(titleRes), isNavigationBackEnable);
    }

    public void showHeader(@DrawableRes int iconRes, String title, boolean isNavigationBackEnable) {
        setupToolbar(iconRes, title, isNavigationBackEnable);
    }

    /**
     * Shows or hides the host's progress; nothing happens while the fragment has no host.
     */
    public void setLoading(boolean loading) {
        setHostProgress(loading);
    }

    public void showProgress(boolean show) {
        // the host's progress itself, not setLoading: fragments' own setLoading may call this one
        setHostProgress(show);
    }

    private void setHostProgress(boolean visible) {
        if (getBaseActivity() != null) {
            getBaseActivity().getPresenter().setProgressVisible(visible);
        }
    }

    public void setProgressVisible(boolean visible) {
        setLoading(visible);
    }

    public void showLoading(boolean show) {
        setLoading(show);
    }

    public void showLoader(boolean show) {
        setLoading(show);
    }

    public void updateFooter(boolean show) {
        setLoading(show);
    }

    public void setFooterShown(boolean show) {
        setLoading(show);
    }

    /**
     * Shows the error in the host's dialog; nothing happens while the fragment has no host.
     */
    public void showError(MBNetworkException exception) {
        if (getBaseActivity() != null) {
            getBaseActivity().showError(exception);
        }
    }

    public void handleError(MBNetworkException exception) {
        showError(exception);
    }

    public void handleNetworkError(MBNetworkException exception) {
        showError(exception);
    }

    public void handleLoadError(MBNetworkException exception) {
        showError(exception);
    }

    public void hideKeyboard() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideKeyboard();
        }
    }

    /**
     * Focuses view and opens the soft keyboard for it.
     */
    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Whether the fragment may be popped off the back stack; false unless a subclass says so.
     */
    public boolean canPopBackStack() {
        return false;
    }

    /**
     * Returns true when the fragment has handled back itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
