/*
 * Shows the contracts of a PayContractListBean from the intent as a searchable list and reports
 * the tapped contract through the session cache. loadData unwraps the list and two boolean flags,
 * and shows an empty-state message when the list is missing or has no contracts. Selecting an item
 * posts a ContractChangeEvent with the contract and the item's view position, then finishes.
 * PaymentSalaryAccountActivity uses that event to reload its accounts.
 */
package by.st.bmobile.activities.payment.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean;
import by.st.bmobile.items.payment.dictionary.SalaryContractItem;
import by.st.vtb.business.R;

import app.core.ContractChangeEvent;
import app.core.ListItem;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PaymentSalaryContractActivity extends DictionaryActivity {

    public boolean employeesFlag;
    public boolean employeeListNotEmptyFlag;
    public PayContractListBean contractList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setCanAdd(false);
        setTitle(R.string.payment_self_receiver_select_contract);

        loadData();
    }

    @Override
    public List<ListItem> filterItems(List<ListItem> items, String query) {

        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
        List<ListItem> filteredList = new ArrayList<>();
        for (final ListItem candidate : items) {
            // Every item is cast to SalaryContractItem, and it is kept when
            // matchesTypeAndMNemoAndCategory accepts the literal, case-insensitive pattern.
            if (((SalaryContractItem) candidate).getBean().matchesTypeAndMNemoAndCategory(pattern)) {
                filteredList.add(candidate);
            }
        }

        // The search message is set only when nothing matches, and it replaces the empty-list
        // message that loadData may have set.
        if (filteredList.size() == 0) {
            tvErrorText.setText(R.string.contract_error_search_title);
        }
        return filteredList;
    }

    @Override
    public void loadData() {
        contractList = (PayContractListBean) Parcels.unwrap(getIntent().getParcelableExtra("e_pay_contract_list_bean"));
        // When the extras are missing, employeesFlag defaults to true and employeeListNotEmptyFlag
        // to false.
        employeesFlag = getIntent().getBooleanExtra("e_pay_is_employees", true);
        employeeListNotEmptyFlag = getIntent().getBooleanExtra("e_pay_is_employee_list_not_empty", false);

        // A null list and an empty one take the same path, and the null check comes first so
        // getContracts() is never called on null.
        if (contractList == null || contractList.getContracts().size() == 0) {
            tvErrorText.setText(R.string.dict_paym_contract_empty_message);
            showError();
        } else {
            showResults(SalaryContractItem.createItems(contractList));
        }
    }

    @Override
    public void onItemClick(ListItem item) {
        selectContract(item);
    }

    @Override
    public void showResults(List<ListItem> results) {
        super.showResults(results);
    }

    public final void selectContract(ListItem item) {
        if (item instanceof SalaryContractItem) {
            // The view position is sent as the contract index, and PaymentSalaryAccountActivity
            // uses it to look up its own contract list, so the shown order must follow that list's
            // order.
            BMobileApp.requireInstance().getSessionCache().post(new ContractChangeEvent(
                    ((SalaryContractItem) item).getBean(),
                    ((SalaryContractItem) item).getViewPosition()));

            finish();
        }
    }

    /**
     * Both flags are stored under the keys loadData reads; PaymentSalaryAccountActivity passes
     * false for both.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull PayContractListBean contractList, boolean employeesFlag,
                                      boolean employeeListNotEmptyFlag) {

        Intent intent = new Intent(context, PaymentSalaryContractActivity.class);
        intent.putExtra("e_pay_contract_list_bean", Parcels.wrap(contractList));
        intent.putExtra("e_pay_is_employees", employeesFlag);
        intent.putExtra("e_pay_is_employee_list_not_empty", employeeListNotEmptyFlag);
        return intent;
    }
}
