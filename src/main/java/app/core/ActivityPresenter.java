package app.core;

/**
 * The progress shown over a screen while a request runs. The callers name the same switch in
 * several ways; each of them shows the progress with true and hides it with false.
 */
public interface ActivityPresenter {

    void setProgressVisible(boolean visible);

    void setLoading(boolean loading);

    boolean getLoading();

    void showProgress(boolean show);

    void showLoading(boolean show);

    void closeDialogOnDestroy(boolean show);

    void setDialogActive(boolean active);

    void setEnabled(boolean enabled);

    void setActive(boolean active);

    void setVisible(boolean visible);

    void showIndeterminateProgress(boolean show);
}
