/*
 * Loads the staff lists from the bank, shows them, and opens a details screen for the list the
 * user taps. onActivityCreated calls setupRecycler, which reads the currency and builds the
 * adapter, and then loadStaffLists. On success the items are replaced, or an empty message is
 * shown. On failure an error text is shown together with a message or error dialog. A tap on an
 * EmployeeSetItem adds SalaryEmployeeSetDetailsFragment to the aae_container with that list's
 * name, description, id and the currency.
 */
package by.st.bmobile.fragments.payment.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.items.payment.dictionary.EmployeeSetItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BankRepository;
import app.core.BaseFragment;
import app.core.FragmentNavigator;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.NetworkCallback;
import app.core.EmployeeSetList;

import java.util.ArrayList;

public class SalaryListOfStaffListsFragment extends BaseFragment {

    public final String defaultCurrency = "BYN";
    /**
     * Starts at the default and is replaced by setupRecycler when the arguments are present.
     */
    public String currencyCode = defaultCurrency;

    @BindView(R.id.flsl_error_text)
    public TextView tvError;
    @BindView(R.id.flsl_progress)
    public View vProgress;
    @BindView(R.id.flsl_recycler)
    public RecyclerView rvRecycler;

    public ItemAdapter adapter;


    public static SalaryListOfStaffListsFragment newInstance(String iso) {
        SalaryListOfStaffListsFragment fragment = new SalaryListOfStaffListsFragment();
        Bundle args = new Bundle();
        args.putString("isoKey", iso);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before loadStaffLists, because the network callbacks use the adapter created here.
     */
    public final void setupRecycler() {
        if (getArguments() != null) {
            currencyCode = getArguments().getString("isoKey", defaultCurrency);
        }
        rvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemAdapter(getActivity(), new ArrayList<>(), itemClickListener);
        rvRecycler.setAdapter(adapter);
    }

    public final void setStaffLists(EmployeeSetList staffLists) {
        // An empty result shows the empty message in the error text instead of the list.
        if (staffLists.getLists().size() > 0) {
            setContentVisible(false);
            adapter.replaceItems(EmployeeSetItem.createItems(staffLists.getLists()));
            adapter.notifyDataSetChanged();
        } else {
            showErrorMessage(getString(R.string.dictionary_set_employes_empty_message));
        }
    }

    public final void setContentVisible(boolean errorVisible) {
        rvRecycler.setVisibility(errorVisible ? View.GONE : View.VISIBLE);
        tvError.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
    }

    public final void showErrorMessage(String msg) {
        tvError.setText(msg);
        setContentVisible(true);
    }

    /**
     * Leaves the error text alone; the callbacks call setContentVisible, through setStaffLists or
     * showErrorMessage, to settle it.
     */
    public final void setLoadingState(boolean isLoading) {
        rvRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem listItem) {
            // Without a fragment manager the details screen cannot be added, so the tap is
            // ignored.
            if (getFragmentManager() == null)
                return;
            if (listItem instanceof EmployeeSetItem) {
                EmployeeSetItem employeeSetItem = (EmployeeSetItem) listItem;
                FragmentNavigator.addFragment(
                        getFragmentManager(),
                        R.id.aae_container,
                        SalaryEmployeeSetDetailsFragment.newInstance(
                                employeeSetItem.getBean().getName(),
                                employeeSetItem.getBean().getDescription(),
                                employeeSetItem.getBean().getId(),
                                currencyCode),
                        SalaryEmployeeSetDetailsFragment.TAG);
            }

        }
    };

    public final void loadStaffLists() {
        setLoadingState(true);

        BankRepository.loadStaffLists(getActivity(), new NetworkCallback<EmployeeSetList>() {
            @Override
            public void onSuccess(EmployeeSetList data) {
                // The reply is dropped once the fragment is detached, since getString and the
                // views would no longer be usable.
                if (!isAdded()) return;
                setLoadingState(false);
                setStaffLists(data);
            }

            @Override
            public void onError(MBNetworkException e) {
                if (!isAdded()) return;
                setLoadingState(false);
                // This text fills the list area for every failure, whichever dialog follows.
                showErrorMessage(getString(R.string.dictionary_set_employees_timeout_message));
                // A message equal to the string "22" gets the shared message dialog; any other
                // error goes to showError.
                if (String.valueOf(22).equals(e.getMessage())) {
                    getBaseActivity().showMessage(getString(R.string.dictionary_set_employees_timeout_message), null);
                } else {
                    showError(e);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter and currency must be ready before the load starts.
        setupRecycler();
        loadStaffLists();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_of_staff_lists, container, false);
    }
}
