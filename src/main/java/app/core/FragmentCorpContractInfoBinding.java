/*
 * Holds typed references to the views of the contract info layout, built by bind from its inflated
 * root. bind looks up each child by id through RequiredViews; callers then use the public fields
 * and getRoot.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.st.vtb.business.R;

/**
 * Binding of fragment_corp_contract_info: the contract's account number, its details and the
 * statement button.
 */
public final class FragmentCorpContractInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView accountInfoList;

    /**
     * Typed as a plain View, so any kind of view with the filterButton id fits here.
     */
    @NonNull
    public final View filterButton;

    @NonNull
    public final TextView ibanCorpInfo;

    public FragmentCorpContractInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView accountInfoList,
                                           @NonNull View filterButton, @NonNull TextView ibanCorpInfo) {
        this.rootView = rootView;
        this.accountInfoList = accountInfoList;
        this.filterButton = filterButton;
        this.ibanCorpInfo = ibanCorpInfo;
    }

    @NonNull
    public static FragmentCorpContractInfoBinding bind(@NonNull View view) {
        // Arguments are evaluated left to right, so a root that is not a LinearLayout fails this
        // cast before any child lookup runs.
        return new FragmentCorpContractInfoBinding((LinearLayout) view,
                RequiredViews.<RecyclerView>find(view, R.id.accountInfoList),
                RequiredViews.find(view, R.id.filterButton),
                RequiredViews.<TextView>find(view, R.id.ibanCorpInfo));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
