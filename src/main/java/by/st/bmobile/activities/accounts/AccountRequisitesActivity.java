/*
 * Shows the requisites of a single account. onCreate looks the account up from the id in the
 * intent and, on a fresh start, adds the requisites fragment to the content container. After
 * recreation the fragment manager restores the fragment, so only the title is set again. A share
 * action in the toolbar builds a text from the current user's client name and UNP plus the account
 * number and currency code, and hands it to MailSender. The toolbar's own text view serves as the
 * title for both setTitle and session messages.
 */
package by.st.bmobile.activities.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import quavavel.MBAccount;
import quavavel.MBUser;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.fragments.account.AccountRequisitesFragment;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.MailSender;
import app.core.AccountQueries;
import app.core.ToolbarAction;

public class AccountRequisitesActivity extends BaseActivity {

    @BindView(R.id.aar_options_menu)
    public LinearLayout menuLayout;

    @BindView(R.id.aar_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.aar_toolbar_text)
    public TextView toolbarText;

    public MBAccount account;

    /**
     * Reads the account field that onCreate resolves, so the click depends on that lookup having
     * found an account.
     */
    public ToolbarAction shareButton = new ToolbarAction(R.drawable.ic_share, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MBUser user = BMobileApp.requireInstance().requireUser();

            String text = getString(R.string.account_requisites_send_content, user.getClientName(), user.getUnp(),
                    account.getNumber(), account.getCurrIso());

            MailSender.send(AccountRequisitesActivity.this, text, R.string.account_requisites_send_header);
        }
    });

    @Override
    public void onSessionMessage(String message) {
        toolbarText.setText(message);
    }

    /**
     * The extra key here must match the key that onCreate reads back.
     */
    public static Intent createIntent(Context context, Long id) {
        Intent intent = new Intent(context, AccountRequisitesActivity.class);
        intent.putExtra("e_account_id", id);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_requisites);

        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
        attachOptionsMenu(menuLayout);
        addToolbarActions(shareButton);

        // When the extra is absent, the default id 0 is passed to the lookup.
        account = AccountQueries.findAccountById(this, getIntent().getLongExtra("e_account_id", 0));
        // The fragment is added only on a fresh start: after recreation the fragment manager
        // re-attaches the saved one, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            loadRequisitesFragment();
        } else {
            setTitle(R.string.account_requeisites_title);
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

    /**
     * Needs a non-null account, because the fragment is created from its account id.
     */
    public final void loadRequisitesFragment() {
        AccountRequisitesFragment requisitesFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        requisitesFragment = AccountRequisitesFragment.newInstance(account.getAccountId());

        fragmentTransaction.add(R.id.aar_stat_content, requisitesFragment);
        fragmentTransaction.commit();
        setTitle(R.string.account_requeisites_title);
    }

    /**
     * Sends the title to the custom toolbar text view rather than to the activity's own title.
     */
    @Override
    public void setTitle(@StringRes int id) {
        toolbarText.setText(id);
    }
}
