/*
 * Lets the user pick employees from a list loaded from the bank, give each one an amount, and send
 * the picked ones back. onActivityCreated reads the currency and the earlier choice from the
 * arguments, builds the adapter, then calls loadEmployees. When the list arrives, the earlier
 * amounts are copied onto matching employees, the items are shown and updateTotals refreshes the
 * count and sum. Tapping an item either clears its amount or opens an amount dialog, and the send
 * button posts every item with a positive amount to the session cache before finishing the host
 * activity. Throughout, an amount above zero is what marks an employee as chosen.
 */
package by.st.bmobile.fragments.payment.salary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean;
import by.st.bmobile.dialogs.InputAmountDialog;
import by.st.bmobile.items.payment.dictionary.EmployeeSelectableItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AmountFormatter2;
import app.core.BaseFragment;
import app.core.BankRepository;
import app.core.ChosenEmployeesState;
import app.core.ErrorLogger;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.NetworkCallback;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class SalaryEmployeesFragment extends BaseFragment {

    public static final String TAG = SalaryEmployeesFragment.class.getName();

    /**
     * Currency used when there are no arguments or they lack the rate key.
     */
    public final String defaultCurrency = "BYN";

    /**
     * Set in onActivityCreated and then used in the dialog texts, the input error text, the totals
     * and the created items.
     */
    public String currencyCode;
    /**
     * Employees picked earlier, whose amounts mergeChosenEmployees copies onto the loaded list;
     * the merge skips it when it is null or empty.
     */
    public EmployeeListBean chosenEmployees;
    @BindView(R.id.fse_error_text)
    public TextView tvError;
    @BindView(R.id.fse_recycler)
    public RecyclerView rvList;
    @BindView(R.id.fse_count_container)
    public LinearLayout llCountContainer;
    @BindView(R.id.fse_count)
    public TextView tvCount;
    @BindView(R.id.fse_amount)
    public TextView tvAmount;
    @BindView(R.id.fse_progress)
    public View vProgress;
    @BindView(R.id.fse_send_btn)
    public Button btnSend;
    /**
     * Created in onActivityCreated; updateTotals, showEmployeeList and onSendBtnClick all read it,
     * so none of them may run before that.
     */
    public ItemAdapter adapter;


    /**
     * The chosen employees are wrapped by Parcels to fit in the Bundle. isByContract is passed
     * on unchanged to the employee request.
     */
    public static SalaryEmployeesFragment newInstance(String rate, EmployeeListBean chosenEmployees, int isByContract) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onActivityCreated and loadEmployees.
        args.putString("rateKey", rate);
        args.putInt("is_by_contract_key", isByContract);
        args.putParcelable("chosenEmployeesKey", Parcels.wrap(chosenEmployees));
        SalaryEmployeesFragment fragment = new SalaryEmployeesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem listItem) {
            // Other item types are ignored, and nothing happens once the fragment has no activity,
            // because the dialog needs one.
            if (!(listItem instanceof EmployeeSelectableItem) || getActivity() == null) {
                return;
            }

            final EmployeeSelectableItem select = (EmployeeSelectableItem) listItem;

            // A second tap on an employee with an amount clears the choice
            if (select.getBean().getAmount() > 0d) {
                // The amount is zeroed before updateTotals so that this employee drops out of the
                // count and sum.
                select.setAmount(0d);
                updateTotals();
                select.setAmountVisible(false);
                return;
            }

            final String title = getString(R.string.salary_add_employees_amount_dialog_title);

            final String text1 = getString(R.string.salary_add_employees_amount_dialog_message1, select.getBean().getFio());
            final String text2 = getString(R.string.salary_add_employees_amount_dialog_message2, AccountFormatter.format(select.getBean().getAcc()));
            final String text3 = getString(R.string.salary_add_employees_amount_dialog_input_title, currencyCode);
            final String hint = getString(R.string.salary_add_employees_amount_dialog_input_hint);

            final InputAmountDialog dialog = new InputAmountDialog(getActivity(),
                    title,
                    text1,
                    text2,
                    text3,
                    hint,
                    R.string.salary_add_employees_amount_dialog_positive_btn,
                    R.string.salary_add_employees_amount_dialog_negative_btn,
                    new InputAmountDialog.ResultListener() {
                        @Override
                        public void onConfirm(InputAmountDialog dialog, String value) {
                            // If parsing throws, the amount stays 0 and the input falls through to
                            // the error branch below.
                            Double amount = 0d;
                            try {
                                amount = AmountFormatter2.parse(value);
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                            }
                            // Any value that is not above zero, such as "0", a negative number or
                            // unparsable text, sets the error text and leaves the dialog open.
                            if (amount > 0d) {
                                select.setAmount(amount);
                                select.setAmountVisible(true);
                                updateTotals();
                                dialog.dismiss();
                            } else {
                                dialog.setErrorText(getString(R.string.salary_add_employees_amount_dialog_input_error, currencyCode));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            dialog.show();
        }
    };

    /**
     * Recounts from the adapter on every call instead of keeping running totals. For example,
     * items with amounts 100.5, 0 and 200 give a count of 2 and a sum of 300.5.
     */
    public final void updateTotals() {
        List<ListItem> items = adapter.getItems();

        double sum = 0d;
        int count = 0;

        for (ListItem listItem : items) {
            if (listItem instanceof EmployeeSelectableItem) {
                Double amount = ((EmployeeSelectableItem) listItem).getBean().getAmount();
                if (amount > 0d) {
                    count++;
                    sum += amount;
                }
            }
        }

        tvCount.setText(getString(R.string.salary_requisites_list_employees_chosen_title, count));
        tvAmount.setText(getString(R.string.salary_requisites_list_employees_amount_title, AmountFormatter2.format(sum, currencyCode), currencyCode));
    }

    // Carries the amounts already chosen over to the matching employees of the loaded list
    public final void mergeChosenEmployees(EmployeeListBean bean) {
        // An employee matches only when both account and name are equal. Every loaded employee
        // that matches gets the amount, and if several chosen entries match the same employee, the
        // last one wins.
        if (chosenEmployees != null && chosenEmployees.getEmployees().size() > 0) {
            for (EmployeeBean employeeChosen : chosenEmployees.getEmployees()) {
                for (EmployeeBean employee : bean.getEmployees()) {
                    if (employee.getAcc().equals(employeeChosen.getAcc()) && employee.getFio().equals(employeeChosen.getFio())) {
                        employee.setAmount(employeeChosen.getAmount());
                    }
                }
            }
        }
    }

    public final void showEmployeeList(EmployeeListBean employeeList) {
        // An empty list shows the "add employee" message instead of the list.
        if (employeeList.getEmployees().size() > 0) {
            setContentVisible(false);
            // The merge has to run before createItems so that the items are built with the
            // carried-over amounts.
            mergeChosenEmployees(employeeList);
            adapter.replaceItems(EmployeeSelectableItem.createItems(employeeList, currencyCode));
            adapter.notifyDataSetChanged();
        } else {
            showErrorMessage(getString(R.string.salary_add_employees_empty_list_add_employee));
        }
    }

    /**
     * true shows only the error text; false shows the list, the totals row and the send button.
     */
    public final void setContentVisible(boolean errorVisible) {
        tvError.setVisibility(errorVisible ? View.VISIBLE : View.GONE);
        rvList.setVisibility(errorVisible ? View.GONE : View.VISIBLE);
        llCountContainer.setVisibility(errorVisible ? View.GONE : View.VISIBLE);
        btnSend.setVisibility(errorVisible ? View.GONE : View.VISIBLE);
    }

    public final void showErrorMessage(String msg) {
        tvError.setText(msg);
        setContentVisible(true);
    }

    /**
     * Touches only the totals row, the send button and the progress view; the list and error text
     * keep whatever visibility they had.
     */
    public final void setLoadingState(boolean isLoading) {
        llCountContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        btnSend.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void loadEmployees() {
        setLoadingState(true);

        BankRepository.loadEmployees(getActivity(), new NetworkCallback<EmployeeListBean>() {
            @Override
            public void onSuccess(EmployeeListBean data) {
                // The reply can arrive after the fragment is detached, when getString and the
                // bound views can no longer be used, so it is dropped.
                if (!isAdded()) return;
                setLoadingState(false);
                showEmployeeList(data);
                // Runs after showEmployeeList so that the totals include the merged amounts.
                updateTotals();
            }

            @Override
            public void onError(MBNetworkException e) {
                if (!isAdded()) return;
                setLoadingState(false);
                ErrorLogger.logException(e);
                showErrorMessage(getString(R.string.salary_add_employees_error_list_employees));
                // The adapter is still empty here, so the totals come out as 0.
                updateTotals();
            }
        }, getArguments().getInt("is_by_contract_key", -1));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadEmployees, because its callbacks fill and read it.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemAdapter(getActivity(), new ArrayList<>(), itemClickListener);
        rvList.setAdapter(adapter);
        if (getArguments() != null) {
            currencyCode = getArguments().getString("rateKey", defaultCurrency);
            chosenEmployees = (EmployeeListBean) Parcels.unwrap(getArguments().getParcelable("chosenEmployeesKey"));
        } else {
            currencyCode = defaultCurrency;
            chosenEmployees = new EmployeeListBean();
        }
        // This is called last so that currencyCode and chosenEmployees are set before the merge
        // and the item creation use them.
        loadEmployees();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_salary_employees, container, false);
    }

    @OnClick(R.id.fse_send_btn)
    public void onSendBtnClick() {
        // The host activity is required because it is finished after posting.
        if (getHostActivity() == null) return;
        List<EmployeeBean> employees = new ArrayList<>();

        // Only employees with a positive amount are collected; a cleared item has 0 and is left
        // out.
        for (ListItem item : adapter.getItems()) {
            EmployeeBean employee = ((EmployeeSelectableItem) item).getBean();
            if (employee.getAmount() > 0d) {
                employees.add(employee);
            }
        }

        // The result reaches its reader through the session cache as a ChosenEmployeesState, and
        // then this screen closes.
        BMobileApp.requireInstance().getSessionCache().post(new ChosenEmployeesState(employees));
        getHostActivity().finish();
    }
}
