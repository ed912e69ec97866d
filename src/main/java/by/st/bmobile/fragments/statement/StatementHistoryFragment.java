/*
 * Shows a list of account statements in a RecyclerView and switches between the list, an error
 * text and a progress view. The statements arrive as a Parceler-wrapped argument from newInstance
 * and are unwrapped in onActivityCreated. setDocuments can later replace them, and both paths
 * build rows through AccountStatementItem.createItemsWithHeaders. onCreate resets errorMessageRes
 * to -1, so showError uses the default text until an empty setDocuments call selects the
 * parameters message. Tapping a statement row opens its details activity.
 */
package by.st.bmobile.fragments.statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.activities.statement.StatementDetailsActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.items.statements.AccountStatementItem;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import org.parceler.Parcels;

import java.util.List;

public class StatementHistoryFragment extends BaseFragment {

    @BindView(R.id.fs_recycler) public RecyclerView recyclerView;
    @BindView(R.id.fs_error) public TextView error;
    @BindView(R.id.fs_progress) public View progress;

    public ItemAdapter adapter;
    // String resource shown by showError(); -1 means the default message.
    public int errorMessageRes;

    /**
     * The list is stored under the "bDocuments" key that onActivityCreated reads back, and
     * Parcels.wrap is what lets a plain List go into the Bundle.
     */
    public static StatementHistoryFragment newInstance(List<AccountStatementBean> documents) {
        Bundle args = new Bundle();
        StatementHistoryFragment fragment = new StatementHistoryFragment();
        args.putParcelable("bDocuments", Parcels.wrap(documents));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the views already bound, since it touches recyclerView and error directly. The
     * emptiness check is made on the built items, not on the input beans. An existing adapter is
     * reused and its items are swapped, while an empty result shows the parameters message instead
     * of the default one.
     */
    public void setDocuments(List<AccountStatementBean> documents) {
        final List<ListItem> items = AccountStatementItem.createItemsWithHeaders(documents);
        if (items.size() > 0) {
            showContent();
            if (adapter == null) {
                adapter = new ItemAdapter(getContext(), items, itemListener);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setAdapter(adapter);
                adapter.replaceItems(items);
                adapter.notifyDataSetChanged();
            }
        } else {
            this.errorMessageRes = R.string.statement_error_params;
            showError();
        }
    }

    /**
     * The error text is the only visible view afterwards. A value of -1 picks the default string,
     * which is the case after onCreate and before any empty setDocuments call.
     */
    public final void showError() {
        error.setText(errorMessageRes == -1 ? R.string.statement_error_default : errorMessageRes);
        error.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void showContent() {
        error.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Requires the fragment to have been created through newInstance, so that the arguments
        // carry the wrapped list under this key.
        List<AccountStatementBean> beans = Parcels.unwrap(getArguments().getParcelable("bDocuments"));
        // Unlike setDocuments, this checks the raw beans. An empty list shows the default message,
        // because errorMessageRes is still -1 from onCreate.
        if (beans.size() > 0) {
            adapter = new ItemAdapter(getContext(), AccountStatementItem.createItemsWithHeaders(beans), itemListener);
            recyclerView.setAdapter(adapter);
            showContent();
        } else {
            showError();
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.errorMessageRes = -1;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statement, container, false);
    }

    /**
     * Only AccountStatementItem rows open the details screen, and any other ListItem type is
     * ignored.
     */
    public ItemClickListener itemListener = new ItemClickListener() {
        @Override public void onItemClick(ListItem listItem) {
            if(listItem instanceof AccountStatementItem) {
                Intent intent = StatementDetailsActivity.createIntent(getActivity(), ((AccountStatementItem) listItem).getBean());
                getActivity().startActivity(intent);
            }
        }
    };
}
