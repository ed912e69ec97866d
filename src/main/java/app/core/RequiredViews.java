package app.core;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Lookup for the hand-written view binding classes: a view the layout must hold.
 */
public final class RequiredViews {

    private RequiredViews() {
    }

    /**
     * Throws NullPointerException naming the missing id, as generated bindings do.
     */
    @NonNull
    public static <T extends View> T find(@NonNull View root, @IdRes int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
