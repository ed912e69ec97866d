/*
 * Lets the user pick an account from a searchable list, then closes and reports the choice both as
 * a session-cache event and as an activity result. The intent extras choose the source.
 * with_val_accounts loads all of the user's accounts. Otherwise findForeignAccountByNumber is
 * queried with exclude_acc, or with a fixed argument when that extra is absent. loadData turns the
 * list into TransferAccountItem rows, and filterItems narrows them by a literal, case-insensitive
 * match through matchesAllFields.
 */
package by.st.bmobile.activities.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import quavavel.MBAccount;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.items.transfer.TransferAccountItem;
import by.st.vtb.business.R;

import app.core.AccountQueries;
import app.core.AccountSelectedEvent;
import app.core.ActivityResultHelper;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AccountDictionaryActivity extends DictionaryActivity {

    public List<MBAccount> accounts;

    /**
     * Read from the with_val_accounts extra; when true it wins over any exclude_acc extra.
     */
    public boolean withValAccounts = false;

    public static Intent createExcludeIntent(Context context, String numAcc) {
        Intent intent = new Intent(context, AccountDictionaryActivity.class);
        intent.putExtra("exclude_acc", numAcc);
        return intent;
    }

    public static Intent createValAccountsIntent(Context context, boolean withValAccounts){
        Intent intent = new Intent(context, AccountDictionaryActivity.class);
        intent.putExtra("with_val_accounts", withValAccounts);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This list only offers choices; adding entries is switched off.
        super.setCanAdd(false);
        onSessionMessage(getString(R.string.account_transfer_dict_title));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        withValAccounts = getIntent().getBooleanExtra("with_val_accounts",false);
        if (withValAccounts){
            this.accounts = AccountQueries.getAccountsForUser(this);
        }  else if(getIntent().getStringExtra("exclude_acc") != null) {
            this.accounts = AccountQueries.findForeignAccountByNumber(this, getIntent().getStringExtra("exclude_acc"));
        }else{
            this.accounts = AccountQueries.findForeignAccountByNumber(this, "1");
        }
        // A null list shows the network error text and an empty one the no-accounts text; loadData
        // still runs with the same list.
        if(accounts == null){
            tvErrorText.setText(R.string.dict_paym_account_network_error_message);
        }else if(accounts.size() == 0){
            tvErrorText.setText(R.string.payment_req_accounts_empty);
        }
    }

    @Override public void loadData() {
        showResults(TransferAccountItem.createItems(accounts));
    }

    @Override public void onItemClick(ListItem item) {
        // Every row comes from TransferAccountItem.createItems, so the cast holds for items this
        // screen produces.
        MBAccount account = ((TransferAccountItem) item).getAccount();
        BMobileApp.requireInstance().getSessionCache().post(new AccountSelectedEvent(account));
        // The choice goes out on two channels before the screen finishes: the event posted above
        // for session-cache listeners and an activity result for the caller.
        ActivityResultHelper.INSTANCE.sendActivityResult(this, account);
        finish();
    }

    @Override public List<ListItem> filterItems(List<ListItem> items, String query) {
        // An empty query returns the same list unfiltered.
        if(query.isEmpty()) return items;

        final String expr = Pattern.quote(query);
        final Pattern pattern = Pattern.compile(expr, Pattern.CASE_INSENSITIVE);
        List<ListItem> filtered = new ArrayList<>(items.size());

        for (ListItem item : items) {
            MBAccount account = ((TransferAccountItem)item).getAccount();
            if(account.matchesAllFields(pattern)) filtered.add(item);
        }

        // When nothing matches, the error text switches to the search-empty message; otherwise it
        // is set back to the no-accounts message.
        if(filtered.size() == 0) tvErrorText.setText(R.string.dict_paym_contragent_search_empty_message);
        else tvErrorText.setText(R.string.payment_req_accounts_empty);
        return filtered;
    }
}
