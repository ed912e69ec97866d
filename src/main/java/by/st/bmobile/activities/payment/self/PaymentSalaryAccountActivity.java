/*
 * Lists the salary accounts of one contract, taken from a contract list passed in the intent, next
 * to a contract header item that lets the user switch contracts. onCreate unwraps the list,
 * registers with the session cache and loads the accounts for the contract at the intent's index.
 * Tapping the header opens PaymentSalaryContractActivity, whose ContractChangeEvent arrives in
 * onChangePaymentContract and reloads the accounts for the new index. Choosing an account posts an
 * AccountContractSelection with the account, the contract and the index, then finishes; onDestroy
 * undoes the registration.
 */
package by.st.bmobile.activities.payment.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;
import by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList;
import by.st.bmobile.items.payment.dictionary.ContractHeaderItem;
import by.st.bmobile.items.payment.dictionary.SalaryAccountItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountContractSelection;
import app.core.BankRepository;
import app.core.ContractChangeEvent;
import app.core.ListItem;
import app.core.NetworkCallback;
import org.parceler.Parcels;
import app.core.RuntimeMethodAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

@Deprecated
public class PaymentSalaryAccountActivity extends DictionaryActivity {

    /**
     * Starts as an immutable empty list and is replaced on each successful load.
     */
    public List<SalaryAccountBean> accounts = Collections.emptyList();
    public ContractBean selectedContract;
    public PayContractListBean contractList;
    /**
     * Position in contractList.getContracts(); it is posted together with the selected account and
     * contract.
     */
    public int contractIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.payment_self_receiver_select);
        contractList = (PayContractListBean) Parcels.unwrap(
                getIntent().getParcelableExtra("e_salary_contract_list_bean"));
        // Registering lets the session cache deliver ContractChangeEvent to
        // onChangePaymentContract, and it is paired with the unregister in onDestroy.
        BMobileApp.requireInstance().getSessionCache().register(this);

        // loadData indexes contractList, so it runs only after the unwrap above; a missing list or
        // an out-of-range index fails there.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @Override
    public int getMinResultCount() {
        return 1;
    }

    @Override
    public List<ListItem> filterItems(List<ListItem> items, String query) {
        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
        List<ListItem> filteredList = new ArrayList<>();
        for (final ListItem candidate : items) {
            // Header items always pass the filter, so the contract switcher stays visible during a
            // search; every other item is cast to SalaryAccountItem and matched on name and card.
            if (candidate instanceof ContractHeaderItem) {
                filteredList.add(candidate);
            } else if (((SalaryAccountItem) candidate).getBean().matchesNameAndCard(pattern)) {
                filteredList.add(candidate);
            }
        }
        return filteredList;
    }

    @Override
    public void loadData() {
        // Defaults to 0 when the extra is missing, so the first contract, getContracts().get(0),
        // is loaded.
        contractIndex = getIntent().getIntExtra("e_salary_contract_current", 0);
        selectedContract = (ContractBean) contractList.getContracts().get(contractIndex);

        loadAccounts(selectedContract);
    }

    @Override
    public void onItemClick(ListItem item) {
        if (item instanceof ContractHeaderItem) {
            // Opens the contract picker with both flags false, and the choice comes back as a
            // ContractChangeEvent rather than an activity result.
            startActivity(PaymentSalaryContractActivity.createIntent(
                    this, contractList, false, false));
        } else {
            if (item instanceof SalaryAccountItem) {
                BMobileApp.requireInstance().getSessionCache().post(new AccountContractSelection(
                        ((SalaryAccountItem) item).getBean(), selectedContract, contractIndex));
                finish();
            }
        }
    }

    public static Intent createIntent(@NonNull Context context,
                                      @NonNull PayContractListBean contractList, int contractIndex) {
        Intent intent = new Intent(context, PaymentSalaryAccountActivity.class);
        intent.putExtra("e_salary_contract_list_bean", Parcels.wrap(contractList));
        intent.putExtra("e_salary_contract_current", contractIndex);
        return intent;
    }

    /**
     * Requests the accounts for the contract's id, and the callback also captures the contract to
     * build the list items.
     */
    public final void loadAccounts(ContractBean contract) {
        getPresenter().setLoading(true);
        BankRepository.loadSalaryAccounts(this, new NetworkCallback<PaySalaryAccountList>() {

            @Override
            public void onError(MBNetworkException e) {
                // On error the spinner is hidden, the error is shown, and the previous list stays on screen.
                getPresenter().setLoading(false);
                showError(e);
            }

            @Override
            public void onSuccess(PaySalaryAccountList data) {
                getPresenter().setLoading(false);
                // The new list replaces the old one, and the items are cleared before the new ones
                // are shown, so accounts of a previous contract do not remain after a switch.
                accounts = data.getAccounts();
                clearItems();
                showAccounts(PaymentSalaryAccountActivity.this,
                        SalaryAccountItem.createItems(accounts, contract));
            }
        }, contract.getId());
    }

    // Accessors used by the network callback
    public static List getAccounts(PaymentSalaryAccountActivity activity) {
        return activity.accounts;
    }

    /**
     * Stores the list on the activity and returns the same list.
     */
    public static List setAccounts(PaymentSalaryAccountActivity activity, List<SalaryAccountBean> list) {
        activity.accounts = list;
        return list;
    }

    /**
     * Only clears the shown items; it does not reload anything.
     */
    public static void refreshAccountList(PaymentSalaryAccountActivity activity) {
        activity.clearItems();
    }

    public static void showAccounts(PaymentSalaryAccountActivity activity, List<ListItem> items) {
        activity.showResults(items);
    }

    @RuntimeMethodAnnotation
    public void onChangePaymentContract(ContractChangeEvent event) {
        // Only the event's index is used, and it is looked up again in this activity's
        // contractList, so it must be a valid position in that list.
        contractIndex = event.getContractIndex();
        selectedContract = (ContractBean) contractList.getContracts().get(contractIndex);

        loadAccounts(selectedContract);
    }
}
