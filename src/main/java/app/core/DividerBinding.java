package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a divider line: the line itself is the root.
 */
public final class DividerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public DividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DividerBinding bind(@NonNull View view) {
        return new DividerBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
