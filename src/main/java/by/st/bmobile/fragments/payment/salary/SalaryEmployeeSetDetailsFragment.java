/*
 * Shows the employees of one saved salary set, lets the user enter an amount for each, and hands
 * the employees with positive amounts back over the app's event bus. newInstance stores the name,
 * description, set id and currency in the arguments. onActivityCreated reads them in setupViews
 * and builds an empty adapter, then loadEmployees fetches the set from BankRepository and fills
 * it. Tapping an item opens an amount dialog whose confirmed value updates that item and the
 * totals. The action button collects the positive-amount employees, then either posts them and
 * finishes, or first asks for confirmation when some amounts are zero.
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
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean;
import by.st.bmobile.dialogs.InputAmountDialog;
import by.st.bmobile.items.payment.dictionary.EmployeeAmountItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AmountFormatter;
import app.core.BankRepository;
import app.core.BaseFragment;
import app.core.ChosenEmployeesState;
import app.core.ListItem;
import app.core.Callback3;
import app.core.ErrorLogger;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.MessageDialog;
import app.core.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

public class SalaryEmployeeSetDetailsFragment extends BaseFragment {
    public static final String TAG = SalaryEmployeeSetDetailsFragment.class.getName();
    private static final String nameKey = "nameKey";
    private static final String decsKey = "decsKey";
    private static final String idKey = "idKey";
    private static final String isoKey = "isoKey";
    /**
     * Fallback currency, used when the iso argument is missing or null. currencyIso starts with
     * this value and appears in the dialog texts and the totals.
     */
    public final String defaultCurrency = "BYN";

    public String currencyIso = defaultCurrency;
    @BindView(R.id.fesd_name)
    public TextView tvName;
    @BindView(R.id.fesd_description)
    public TextView tvDescription;
    @BindView(R.id.fesd_recycler)
    public RecyclerView rvRecycler;
    @BindView(R.id.fesd_progress)
    public View vProgress;

    @BindView(R.id.fesd_count_text)
    public TextView tvCount;
    @BindView(R.id.fesd_amount_text)
    public TextView tvAmount;

    /**
     * Created in setupViews. onActionClick, updateTotals and the load callback all assume it
     * already exists.
     */
    public ItemAdapter employeeAdapter;
    /**
     * Id of the set to fetch. It is read from the arguments in setupViews before loadEmployees
     * uses it.
     */
    public long setId;

    @OnClick(R.id.fesd_action_btn)
    public void onActionClick() {
        // Only employees with an amount above zero are kept. Example: amounts 100, 0 and 50 keep
        // two employees and set needShowDialog, so the user must confirm before only those two are
        // posted.
        final List<EmployeeBean> employees = new ArrayList<>();
        // With an empty list, the dialog is shown with null, and its OK then finishes the activity
        // without posting anything.
        if (employeeAdapter.getItems().size() > 0) {
            boolean needShowDialog = false;
            for (ListItem confirmationItem : employeeAdapter.getItems()) {
                if (confirmationItem instanceof EmployeeAmountItem) {
                    EmployeeAmountItem amountItem = (EmployeeAmountItem) confirmationItem;
                    if (amountItem.getBean().getAmount() > 0) {
                        employees.add(amountItem.getBean());
                    } else {
                        needShowDialog = true;
                    }
                }
            }
            if (needShowDialog) {
                showEmptyAmountDialog(employees);
            } else {
                // The event is posted and the activity finished only while the fragment still has
                // its activity.
                if (getBaseActivity() != null) {
                    ChosenEmployeesState changed = new ChosenEmployeesState(employees);
                    final BMobileApp app = BMobileApp.getInstance();
                    app.getEventBus().post(changed);
                    getBaseActivity().finish();
                }
            }
        } else {
            showEmptyAmountDialog(null);
        }
    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(final ListItem listItem) {
            // Items of any other type are ignored, and so are clicks after the fragment has lost
            // its activity.
            if (listItem instanceof EmployeeAmountItem && getActivity() != null) {
                final EmployeeAmountItem item = (EmployeeAmountItem) listItem;
                new InputAmountDialog(getActivity(),
                        getString(R.string.salary_add_employees_amount_dialog_title),
                        getString(R.string.salary_add_employees_amount_dialog_message1, item.getBean().getFio()),
                        getString(R.string.salary_add_employees_amount_dialog_message2, AccountFormatter.format(item.getBean().getAcc())),
                        getString(R.string.salary_add_employees_amount_dialog_input_title, currencyIso),
                        getString(R.string.salary_add_employees_amount_dialog_input_hint),
                        R.string.salary_add_employees_amount_dialog_positive_btn,
                        R.string.salary_add_employees_amount_dialog_negative_btn, new InputAmountDialog.ResultListener() {
                    @Override
                    public void onConfirm(InputAmountDialog dialog, String amountStr) {
                        // An empty input sets the error text and keeps the dialog open.
                        if (amountStr.isEmpty()) {
                            dialog.setErrorText(getString(R.string.salary_add_employees_amount_dialog_input_error, currencyIso));
                        } else {
                            // A parse failure is logged and keeps the dialog open with an error
                            // message. A negative amount leaves the dialog open without an error.
                            Double amount = 0d;
                            try {
                                amount = AmountFormatter.parse(amountStr);
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                                dialog.setErrorText(getString(R.string.salary_add_employees_amount_dialog_input_error, currencyIso));
                                return;
                            }
                            // Zero is accepted and stored, which later counts as a missing amount
                            // when the action button is pressed.
                            if (amount >= 0) {
                                item.setAmount(amount);
                                // Totals are recomputed over all items before the dialog closes.
                                updateTotals();
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        }
    };

    /**
     * Counts the items whose amount is above zero and sums those amounts; zero or negative amounts
     * add nothing. Example: amounts 100.5, 0 and 20 give a count of 2 and a sum of 120.5,
     * formatted in currencyIso.
     */
    public final void updateTotals() {

        if (employeeAdapter.getItems() != null) {
            int count = 0;
            double amount = 0;

            for (ListItem confirmationItem : employeeAdapter.getItems()) {
                if (confirmationItem instanceof EmployeeAmountItem) {
                    EmployeeAmountItem amountItem = (EmployeeAmountItem) confirmationItem;
                    final double itemAmount = amountItem.getBean().getAmount();
                    if (itemAmount > 0) {
                        count++;
                        amount += itemAmount;
                    }
                }
            }

            tvCount.setText(getString(R.string.salary_requisites_list_employees_count_title, count));
            tvAmount.setText(getString(R.string.salary_requisites_list_employees_amount_title,
                    AmountFormatter.format(amount, currencyIso), currencyIso));
        }
    }

    /**
     * All four values go into the arguments and are read back in setupViews; a null iso falls back
     * to the default currency there.
     */
    public static SalaryEmployeeSetDetailsFragment newInstance(String name, String desc, long id, String iso) {

        Bundle args = new Bundle();
        args.putString(nameKey, name);
        args.putString(decsKey, desc);
        args.putLong(idKey, id);
        args.putString(isoKey, iso);
        SalaryEmployeeSetDetailsFragment fragment = new SalaryEmployeeSetDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_employee_set_details, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupViews must run first, because it sets setId and creates the adapter that
        // loadEmployees fills.
        setupViews();

        loadEmployees();
    }

    public final void setupViews() {


        if (getArguments() != null) {
            tvName.setText(getArguments().getString(nameKey, ""));
            // The toolbar title is the list title, a space, then the set name, with an empty name
            // when that argument is missing.
            setupToolbar(R.drawable.ic_arrow_back, getString(R.string.salary_requisites_list_title) + " " +
                            getArguments().getString(nameKey, ""),
                    false);
            tvDescription.setText(getArguments().getString(decsKey));
            setId = getArguments().getLong(idKey);
            currencyIso = getArguments().getString(isoKey, defaultCurrency);
        }

        rvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        employeeAdapter = new ItemAdapter(getActivity(), new ArrayList<ListItem>(), itemClickListener);
        rvRecycler.setAdapter(employeeAdapter);
        // Totals start at zero until loaded items are given amounts.
        tvCount.setText(getString(R.string.salary_requisites_list_employees_count_title, 0));
        tvAmount.setText(getString(R.string.salary_requisites_list_employees_amount_title,
                AmountFormatter.format(0, currencyIso), currencyIso));
    }

    /**
     * The progress view and the list are never visible at the same time.
     */
    public final void setLoading(boolean isLoading) {
        vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        rvRecycler.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Restores the add-employees title before the base back handling runs.
        getBaseActivity().setTitle(R.string.salary_add_employees_title);
        return super.onBackPressed();
    }

    /**
     * On OK, posts the given employees when they are not null, then finishes the activity if one
     * is attached; Cancel does nothing and leaves the screen open. It receives the positive-amount
     * subset from onActionClick, or null when the list is empty.
     */
    public final void showEmptyAmountDialog(@Nullable final List<EmployeeBean> employees) {
        if (getActivity() != null) {
            MessageDialog dialog = new MessageDialog(getActivity(),
                    getString(R.string.salary_add_employees_set_details_empty_amount_message),
                    new Callback3() {
                        @Override
                        public void run() {
                            if (employees != null) {
                                BMobileApp.getInstance().getEventBus().post(new ChosenEmployeesState(employees));
                            }
                            if (SalaryEmployeeSetDetailsFragment.this.getBaseActivity() != null) {
                                SalaryEmployeeSetDetailsFragment.this.getBaseActivity().finish();
                            }
                        }

                    }, getString(R.string.ok),
                    new Callback3() {
                        @Override
                        public void run() {

                        }

                    }, getString(R.string.cancel),
                    getString(R.string.warning_title));
            dialog.show();
        }
    }

    public final void loadEmployees() {
        setLoading(true);
        // Both callbacks check isAdded, so a reply that arrives after the fragment is detached
        // touches no views.
        BankRepository.loadEmployeeSet(getActivity(), setId, new NetworkCallback<EmployeeSetBean>() {
            @Override
            public void onError(MBNetworkException e) {
                // On error the spinner is hidden and the list stays empty; no message is shown
                // here.
                if (isAdded()) {
                    setLoading(false);
                }
            }

            @Override
            public void onSuccess(EmployeeSetBean employeeSet) {

                if (isAdded()) {
                    setLoading(false);
                    // A null employee list leaves the adapter as it is. Otherwise, items built
                    // with the current currency replace any existing ones.
                    if (employeeSet.getEmployees() != null) {
                        employeeAdapter.replaceItems(EmployeeAmountItem.createItems(employeeSet.getEmployees(), currencyIso));
                        employeeAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }
}
