/*
 * Keeps one progress dialog per activity and drives it from a single switch: every setter of the
 * ActivityPresenter contract passes its flag to setProgressVisible, whatever the setter's name, so
 * true shows the dialog and false hides it. The dialog is built lazily on the first show and then
 * reused, and getLoading reports whether it is on screen at that moment.
 */
package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows an indeterminate progress dialog over the activity. The dialog cannot be cancelled by the
 * user, so it stays until the screen hides it.
 */
public class DefaultActivityPresenter implements ActivityPresenter {

    public final Activity activity;
    /**
     * Null until the first show; after that it is never cleared, only shown and dismissed.
     */
    public MaterialDialog progressDialog;

    public DefaultActivityPresenter(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // Made once, on the first show, and reused afterward.
            if (progressDialog == null) {
                progressDialog = new MaterialDialog.Builder(activity)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean getLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

    @Override
    public void showProgress(boolean show) {
        setProgressVisible(show);
    }

    @Override
    public void showLoading(boolean show) {
        setProgressVisible(show);
    }

    @Override
    public void closeDialogOnDestroy(boolean show) {
        // Like the other setters, true shows the dialog and false hides it.
        setProgressVisible(show);
    }

    @Override
    public void setDialogActive(boolean active) {
        setProgressVisible(active);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setProgressVisible(enabled);
    }

    @Override
    public void setActive(boolean active) {
        setProgressVisible(active);
    }

    @Override
    public void setVisible(boolean visible) {
        setProgressVisible(visible);
    }

    @Override
    public void showIndeterminateProgress(boolean show) {
        setProgressVisible(show);
    }
}
