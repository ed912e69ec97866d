/*
 * View binding for a layout whose root is a LinearLayout holding a divider and three MBTextView
 * fields for error, text and title. bind looks up each child by id in a fixed order. On the first
 * missing child it throws a NullPointerException naming that id's resource; otherwise it casts the
 * root and wraps the divider in its own binding.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import by.st.bmobile.views.MBTextView;
import by.st.vtb.business.R;

public final class DialogCorpAccInfBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DividerBinding dividerCorpAccInf;

    @NonNull
    public final MBTextView errorCorpAccInf;

    @NonNull
    public final MBTextView textCorpAccInf;

    @NonNull
    public final MBTextView titleCorpAccInf;

    /**
     * Arguments follow field order: root, divider, then the error, text and title views.
     */
    public DialogCorpAccInfBinding(@NonNull LinearLayout linearLayout
            , @NonNull DividerBinding divider
            , @NonNull MBTextView mBTextView
            , @NonNull MBTextView mBTextView2
            , @NonNull MBTextView mBTextView3) {
        this.rootView = linearLayout;
        this.dividerCorpAccInf = divider;
        this.errorCorpAccInf = mBTextView;
        this.textCorpAccInf = mBTextView2;
        this.titleCorpAccInf = mBTextView3;
    }

    @NonNull
    public static DialogCorpAccInfBinding bind(@NonNull View view) {
        // Records which id failed, so one throw statement at the end can report it.
        int id;
        View findViewById = view.findViewById(R.id.dividerCorpAccInf);
        if (findViewById != null) {
            // The divider is held as a nested binding rather than as a raw view.
            DividerBinding divider = DividerBinding.bind(findViewById);

            MBTextView errorCorpAccInf = view.findViewById(R.id.errorCorpAccInf);

            if (errorCorpAccInf != null) {
                MBTextView textCorpAccInf = view.findViewById(R.id.textCorpAccInf);

                if (textCorpAccInf != null) {
                    MBTextView titleCorpAccInf = view.findViewById(R.id.titleCorpAccInf);

                    if (titleCorpAccInf != null) {
                        // The cast requires the passed view to be the layout's root LinearLayout;
                        // any other type throws ClassCastException.
                        return new DialogCorpAccInfBinding((LinearLayout) view, divider, errorCorpAccInf,
                                textCorpAccInf, titleCorpAccInf);

                    } else {
                        id = R.id.titleCorpAccInf;
                    }
                } else {
                    id = R.id.textCorpAccInf;
                }
            } else {
                id = R.id.errorCorpAccInf;
            }
        } else {
            id = R.id.dividerCorpAccInf;
        }
        // Example: if only titleCorpAccInf is absent, the message ends with that id's full
        // resource name as returned by getResourceName.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
