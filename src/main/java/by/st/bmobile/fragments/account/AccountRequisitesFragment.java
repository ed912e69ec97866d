/*
 * Shows one account's requisites and lets the user rename it. newInstance stores the account id in
 * the arguments under "bAcc_id", and onActivityCreated reads it back, loads the account through
 * AccountQueries and fills the bound text views from the account, the current user and string
 * resources. The edit button opens a dialog prefilled with the current title; the entered text
 * goes to sendRename, which calls AccountManager and, only on success, updates the label, the
 * in-memory account and the manager's stored title.
 */
package by.st.bmobile.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBAccount;
import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.dialogs.EditTextDialog;
import by.st.bmobile.network.managers.accounts.AccountManager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountBean;
import app.core.AccountQueries;
import app.core.BaseFragment;
import app.core.NetworkCallback;

public class AccountRequisitesFragment extends BaseFragment {

    @BindView(R.id.far_account_name)
    public TextView accountName;

    @BindView(R.id.far_account_number)
    public TextView accountNumber;

    @BindView(R.id.far_account_company_name)
    public TextView companyName;

    @BindView(R.id.far_account_unp)
    public TextView accountUnp;

    @BindView(R.id.far_account_bank_name)
    public TextView bankName;

    @BindView(R.id.far_account_bik)
    public TextView bankBik;

    /**
     * Assigned in onActivityCreated; onEditClick and sendRename dereference it, so they rely on
     * that having run first.
     */
    public MBAccount account;

    /**
     * The Long is unboxed by putLong, so a null id throws NullPointerException here.
     */
    public static AccountRequisitesFragment newInstance(@NonNull Long accountId) {
        Bundle args = new Bundle();
        args.putLong("bAcc_id", accountId);

        AccountRequisitesFragment fragment = new AccountRequisitesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The key must match the one written in newInstance.
        long accountId = getArguments().getLong("bAcc_id");
        account = AccountQueries.findAccountById(getActivity(), accountId);

        // A null user returns before any view is filled, leaving every field of the screen at its
        // layout defaults.
        MBUser user = BMobileApp.requireInstance().requireUser();
        if (user == null)
            return;

        accountName.setText(account.getTitle());

        accountNumber.setText(account.getFormattedNumber());

        companyName.setText(user.getClientName());

        accountUnp.setText(user.getUnp());

        // Bank name and BIK are fixed string resources, not values taken from the account or the
        // user.
        bankName.setText(R.string.app_bank_name);

        bankBik.setText(R.string.app_bik);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_requisites, container, false);
    }

    @OnClick(R.id.far_account_edit_btn)
    public void onEditClick() {
        // The anonymous subclass hooks onTextEntered, so each confirmed input triggers one rename
        // request.
        EditTextDialog dialog = new EditTextDialog(
                getActivity(),
                getString(R.string.account_rename_dialog_title),
                getString(R.string.account_rename_dialog_input_title),
                account.getTitle(),
                R.string.account_rename_dialog_ok_btn,
                R.string.bmobile_cancel
        ) {
            @Override
            public void onTextEntered(String enteredText) {
                // The base handling runs before the request is sent.
                super.onTextEntered(enteredText);

                sendRename(enteredText);
            }
        };
        // Passes a length of 250 and the allowed-characters string resource as the dialog's input
        // filters.
        dialog.setInputFilters(250, getString(R.string.digits_filter_text_numbers_special_symbols));

        dialog.show();
    }

    public final void sendRename(final String newName) {
        // Progress stays visible until one of the two callbacks below clears it.
        setLoading(true);
        AccountManager.getInstance().renameAccount(getActivity(), new NetworkCallback<AccountBean>() {
            @Override
            public void onError(MBNetworkException error) {
                setLoading(false);
                AccountRequisitesFragment.this.showError(error);
            }

            @Override
            public void onSuccess(AccountBean response) {
                setLoading(false);

                // The label and model change only after the server accepts the rename; on error
                // the old title stays everywhere.
                accountName.setText(newName);
                account.setTitle(newName);

                // Also updates the manager's copy, keyed by account id, so other screens reading
                // it see the new title.
                AccountManager.getInstance().updateAccountTitle(account.getAccountId(), newName);
            }
        }, account.getNumber(),  newName, account.getIsVal(), account.getCurrCode());
    }
}
