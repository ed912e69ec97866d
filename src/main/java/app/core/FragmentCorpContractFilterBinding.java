/*
 * Holds typed references to the views of the contract filter layout, built from its inflated root.
 * bind looks up each child by id through RequiredViews and hands them, with the root, to the
 * constructor; callers then reach the views through the public fields and getRoot.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import by.st.bmobile.views.MBChoosenTextView;
import by.st.bmobile.views.MBDateChoose;
import by.st.vtb.business.R;

/**
 * Binding of fragment_corp_contract_filter: the period type, the two dates and the range error.
 */
public final class FragmentCorpContractFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MBChoosenTextView filterTypeChoose;

    @NonNull
    public final MBDateChoose startDateChoose;

    @NonNull
    public final MBDateChoose endDateChoose;

    @NonNull
    public final TextView dateErrorText;

    /**
     * Stores the views as given and does no lookup of its own, so bind or a caller must pass the
     * matching views of one inflated layout.
     */
    public FragmentCorpContractFilterBinding(@NonNull LinearLayout rootView, @NonNull MBChoosenTextView filterTypeChoose,
                                             @NonNull MBDateChoose startDateChoose, @NonNull MBDateChoose endDateChoose,
                                             @NonNull TextView dateErrorText) {
        this.rootView = rootView;
        this.filterTypeChoose = filterTypeChoose;
        this.startDateChoose = startDateChoose;
        this.endDateChoose = endDateChoose;
        this.dateErrorText = dateErrorText;
    }

    @NonNull
    public static FragmentCorpContractFilterBinding bind(@NonNull View view) {
        // Arguments are evaluated left to right, so a root that is not a LinearLayout fails this
        // cast with ClassCastException before any child is looked up.
        return new FragmentCorpContractFilterBinding((LinearLayout) view,
                RequiredViews.<MBChoosenTextView>find(view, R.id.filterTypeChoose),
                RequiredViews.<MBDateChoose>find(view, R.id.startDateChoose),
                RequiredViews.<MBDateChoose>find(view, R.id.endDateChoose),
                RequiredViews.<TextView>find(view, R.id.dateErrorText));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
