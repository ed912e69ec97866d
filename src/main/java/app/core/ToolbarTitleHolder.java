package app.core;

import androidx.annotation.StringRes;

/**
 * A screen that shows its title in a toolbar text of its own.
 */
public interface ToolbarTitleHolder {

    void setTitle(@StringRes int titleResId);

    void setTitle(CharSequence title);
}
