/*
 * Wraps a layout that is already inflated. bind casts the given view to the root LinearLayout and
 * finds the toolbar inside it, and getRoot returns that same view.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

/**
 * Binding of activity_corp_contract_info: the toolbar above the contract's navigation host.
 */
public final class ActivityCorpContractInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    public ActivityCorpContractInfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCorpContractInfoBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view passed in is not the layout's
        // LinearLayout root.
        return new ActivityCorpContractInfoBinding((LinearLayout) view, RequiredViews.<Toolbar>find(view, R.id.toolbar));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
