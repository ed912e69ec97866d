/*
 * Hosts the statement fragment for a single account. onCreate resolves the account from the intent
 * id. On a fresh start loadFragment adds the fragment and sets the title; after recreation the
 * fragment is found again in its container, so the toolbar actions can still reach it. The filter
 * action opens the fragment's filter. The share action builds a print request from the account and
 * the fragment's current filter, then passes it to SharePrinter, which reports errors through
 * showError and switches the presenter's progress indicator. While no fragment is held, both
 * actions do nothing.
 */
package by.st.bmobile.activities.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import quavavel.MBAccount;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.domain.entity.AccountPrintRequestEntity;
import by.st.bmobile.fragments.account.AccountStatementFragment;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.SharePrinter;
import app.core.AccountQueries;
import app.core.ToolbarAction;

public class AccountStatementActivity extends BaseActivity {

    public MBAccount account;
    /**
     * Held so the toolbar actions can read its filter. It stays null until loadFragment or the
     * restore lookup in onCreate sets it.
     */
    public AccountStatementFragment fragment;

    @BindView(R.id.aas_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.aas_toolbar_text)
    public TextView toolbarText;
    @BindView(R.id.aas_options_menu)
    public LinearLayout menuLayout;

    public ToolbarAction shareButton = new ToolbarAction(R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fragment there is no filter to build the request from.
                if (fragment == null) return;
                // The anonymous subclass routes SharePrinter's error and loading callbacks to this
                // activity. The request copies the fragment's current filter fields, and the
                // numeric payment type code is turned into the enum by PaymentType.fromCode.
                new SharePrinter(AccountStatementActivity.this) {
                    @Override
                    public void onError(MBNetworkException e) {
                        AccountStatementActivity.this.showError(e);
                    }

                    @Override
                    public void setLoading(boolean loading) {
                        AccountStatementActivity.this.getPresenter().setProgressVisible(loading);
                    }
                }.printAccount(
                        new AccountPrintRequestEntity(account,
                                fragment.filter.getStartDate(),
                                fragment.filter.getEndDate(),
                                null,
                                AccountPrintRequestEntity.PaymentType.Companion.fromCode(fragment.filter.getPaymentType()),
                                fragment.filter.getContragentAccount(),
                                fragment.filter.getContragentUNP(),
                                fragment.filter.getContragent())
                );
            }
    });

    public ToolbarAction filterButton = new ToolbarAction(R.drawable.ic_filter, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragment == null) return;
            fragment.openFilter();
        }
    });

    @Override
    public void onSessionMessage(String message) {
        toolbarText.setText(message);
    }

    /**
     * The extra key here must match the key that onCreate reads back.
     */
    public static Intent createIntent(Context context, @NonNull Long id) {
        Intent intent = new Intent(context, AccountStatementActivity.class);
        intent.putExtra("bAccount_id", id);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);

        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        attachOptionsMenu(menuLayout);
        addToolbarActions(shareButton, filterButton);

        // If no user is returned, onCreate stops before the account lookup, so account and
        // fragment stay null and both toolbar actions return early.
        if (BMobileApp.requireInstance().requireUser() == null) return;
        account = AccountQueries.findAccountById(this, getIntent().getLongExtra("bAccount_id", 0));
        if (savedInstanceState == null) {
            loadFragment();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up in its container instead of being created again. The title is set only
            // when it is found.
            fragment = (AccountStatementFragment) getSupportFragmentManager().findFragmentById(R.id.aas_stat_content);
            if (fragment != null) onSessionMessage(getString(R.string.account_statements_title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // If the lookup found no account, nothing is added, the started transaction is left
        // uncommitted and fragment stays null.
        if (account == null) return;

        fragment = AccountStatementFragment.newInstance(account.getAccountId());

        fragmentTransaction.add(R.id.aas_stat_content, fragment);
        fragmentTransaction.commit();
        // The title is shown only while a user is present.
        if (BMobileApp.requireInstance().requireUser() != null) {
            onSessionMessage(getString(R.string.account_statements_title));
        }
    }

    @Override
    public void setTitle(@StringRes int id) {
        toolbarText.setText(id);
    }
}
