/*
 * Holds typed references to a row's title and message views, built by bind from the row's inflated
 * root, which getRoot returns.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

/**
 * Typed references to the views of the item_navigation layout (a row of the More menu).
 */
public final class ItemNavigationBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatTextView inTitle;
    @NonNull
    public final TextView inMessage;

    /**
     * Stores the views as given, with no checks of its own.
     */
    public ItemNavigationBinding(@NonNull View rootView, @NonNull AppCompatTextView inTitle, @NonNull TextView inMessage) {
        this.rootView = rootView;
        this.inTitle = inTitle;
        this.inMessage = inMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNavigationBinding bind(@NonNull View rootView) {
        // The root is kept as a plain View with no cast. findViewById gives null for an id it does
        // not find, and that null is passed on as it is.
        return new ItemNavigationBinding(rootView,
                (AppCompatTextView) rootView.findViewById(R.id.in_title),
                (TextView) rootView.findViewById(R.id.in_message));
    }
}
