package app.core;

import android.view.View;

import androidx.annotation.DrawableRes;

/**
 * An icon shown in a screen's toolbar, with what a click on it does.
 */
public class ToolbarAction {

    @DrawableRes
    public final int iconRes;
    public final View.OnClickListener listener;

    public ToolbarAction(@DrawableRes int iconRes, View.OnClickListener listener) {
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
