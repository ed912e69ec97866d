/*
 * Holds typed references to the views of the corporate contract extract screen, so the fragment
 * reaches them without repeated lookups. bind takes the inflated root, casts it to LinearLayout,
 * finds each child by id through RequiredViews.find, and wraps the included period row in its own
 * DialogCorpAccInfBinding. The references are final and set once in the constructor, and getRoot
 * hands back the same root.
 */
package by.st.bmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.core.DialogCorpAccInfBinding;
import app.core.RequiredViews;
import by.st.vtb.business.R;

/**
 * Binding of fragment_corp_contract_extract: the account number, the period row (an included
 * item_corp_card_account_info), the new-period button, the operations and the error text.
 */
public final class FragmentCorpContractExtractBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView ibanCorpExtract;

    @NonNull
    public final DialogCorpAccInfBinding periodCorpExtract;

    @NonNull
    public final View resetButton;

    @NonNull
    public final RecyclerView operationsList;

    @NonNull
    public final TextView errorCorpExtract;

    public FragmentCorpContractExtractBinding(@NonNull LinearLayout rootView, @NonNull TextView ibanCorpExtract,
                                              @NonNull DialogCorpAccInfBinding periodCorpExtract, @NonNull View resetButton,
                                              @NonNull RecyclerView operationsList, @NonNull TextView errorCorpExtract) {
        this.rootView = rootView;
        this.ibanCorpExtract = ibanCorpExtract;
        this.periodCorpExtract = periodCorpExtract;
        this.resetButton = resetButton;
        this.operationsList = operationsList;
        this.errorCorpExtract = errorCorpExtract;
    }

    @NonNull
    public static FragmentCorpContractExtractBinding bind(@NonNull View view) {
        // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
        // thrown. The period row is bound from the included view found under periodCorpExtract, so
        // DialogCorpAccInfBinding looks up its children inside that row.
        return new FragmentCorpContractExtractBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.ibanCorpExtract),
                DialogCorpAccInfBinding.bind(RequiredViews.find(view, R.id.periodCorpExtract)),
                RequiredViews.find(view, R.id.resetButton),
                RequiredViews.<RecyclerView>find(view, R.id.operationsList),
                RequiredViews.<TextView>find(view, R.id.errorCorpExtract));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
