/*
 * Holds direct references to the views of an app-version dialog layout whose root is a
 * LinearLayout. The static bind method looks up each child by resource ID under a given root, in a
 * fixed order. Only when every lookup succeeds does it build an instance through the constructor;
 * the first missing view aborts with an exception naming that ID. After binding, callers read the
 * public final fields instead of searching the view tree again, and getRoot returns the root.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

public final class AppVersionDialogBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout there; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout allNetworkLayout;
    @NonNull
    public final RadioButton allNetworkButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final RadioButton ignoreVersionButton;
    @NonNull
    public final TextView negativeButtonText;
    @NonNull
    public final TextView newText;
    @NonNull
    public final TextView positiveButtonText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RadioButton wifiOnlyButton;

    /**
     * Stores each reference as given and does no lookup or null check of its own, so a caller that
     * bypasses bind is responsible for passing views from the same layout.
     */
    public AppVersionDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout allNetworkLayout, @NonNull RadioButton allNetworkButton, @NonNull TextView contentText, @NonNull RadioButton ignoreVersionButton, @NonNull TextView negativeButtonText, @NonNull TextView newText, @NonNull TextView positiveButtonText, @NonNull TextView sizeText, @NonNull TextView textView13, @NonNull TextView titleText, @NonNull RadioButton wifiOnlyButton) {
        this.rootView = rootView;
        this.allNetworkLayout = allNetworkLayout;
        this.allNetworkButton = allNetworkButton;
        this.contentText = contentText;
        this.ignoreVersionButton = ignoreVersionButton;
        this.negativeButtonText = negativeButtonText;
        this.newText = newText;
        this.positiveButtonText = positiveButtonText;
        this.sizeText = sizeText;
        this.textView13 = textView13;
        this.titleText = titleText;
        this.wifiOnlyButton = wifiOnlyButton;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout: a root of another type can pass every lookup and then fail
     * with ClassCastException at the constructor call, since the cast happens only after all
     * lookups.
     */
    @NonNull
    public static AppVersionDialogBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, because each step reassigns it just
        // before its findViewById. When a lookup returns null, the throw after the nesting
        // therefore reports exactly that ID.
        int id = R.id.allNetwork_AppVersionDialog;
        final ConstraintLayout allNetworkLayout = (ConstraintLayout) rootView.findViewById(R.id.allNetwork_AppVersionDialog);
        // Each found view opens the next nesting level; a null at any level skips everything
        // inside it and falls through to the throw.
        if (allNetworkLayout != null) {
            id = R.id.allNetworkButton_AppVersionDialog;
            RadioButton allNetworkButton = (RadioButton) rootView.findViewById(R.id.allNetworkButton_AppVersionDialog);
            if (allNetworkButton != null) {
                id = R.id.content_AppVersionDialog;
                TextView contentText = (TextView) rootView.findViewById(R.id.content_AppVersionDialog);
                if (contentText != null) {
                    id = R.id.ignoreVersion_AppVersionDialog;
                    RadioButton ignoreVersionButton = (RadioButton) rootView.findViewById(R.id.ignoreVersion_AppVersionDialog);
                    if (ignoreVersionButton != null) {
                        id = R.id.negativeButton_AppVersionDialog;
                        TextView negativeButtonText = (TextView) rootView.findViewById(R.id.negativeButton_AppVersionDialog);
                        if (negativeButtonText != null) {
                            id = R.id.new_AppVersionDialog;
                            TextView newText = (TextView) rootView.findViewById(R.id.new_AppVersionDialog);
                            if (newText != null) {
                                id = R.id.positiveButton_AppVersionDialog;
                                TextView positiveButtonText = (TextView) rootView.findViewById(R.id.positiveButton_AppVersionDialog);
                                if (positiveButtonText != null) {
                                    id = R.id.size_AppVersionDialog;
                                    TextView sizeText = (TextView) rootView.findViewById(R.id.size_AppVersionDialog);
                                    if (sizeText != null) {
                                        id = R.id.textView13;
                                        TextView textView13 = (TextView) rootView.findViewById(R.id.textView13);
                                        if (textView13 != null) {
                                            id = R.id.title_AppVersionDialog;
                                            TextView titleText = (TextView) rootView.findViewById(R.id.title_AppVersionDialog);
                                            if (titleText != null) {
                                                id = R.id.wifiOnly_AppVersionDialog;
                                                RadioButton wifiOnlyButton = (RadioButton) rootView.findViewById(R.id.wifiOnly_AppVersionDialog);
                                                if (wifiOnlyButton != null) {
                                                    // Reached only when all eleven child lookups
                                                    // returned a view.
                                                    return new AppVersionDialogBinding((LinearLayout) rootView, allNetworkLayout,
                                                            allNetworkButton, contentText, ignoreVersionButton, negativeButtonText,
                                                            newText, positiveButtonText, sizeText, textView13, titleText, wifiOnlyButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. For example, if the content text view is missing, id was last set to
        // R.id.content_AppVersionDialog, and the message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
