/*
 * Shows one account statement entry, passed in as a Parcels-wrapped extra, as a RecyclerView with
 * a header row and a row for each non-null counterparty field. onCreate inflates the layout and
 * sets up the toolbar, then calls initFromIntent and populateDetails in that order, because
 * populateDetails reads the statement that initFromIntent assigns. The toolbar share action goes
 * through exportStatement to a SharePrinter created on first use, whose loading and error
 * callbacks drive this activity's progress view and error display. The copy button builds a
 * payment document prefilled from the statement and opens the payment requisites screen.
 */
package by.st.bmobile.activities.statement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.activities.payment.PaymentRequisitesActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.beans.documents.DocumentNatBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.items.common.TwoElementItem;
import by.st.bmobile.items.statements.StatementDetailHeaderItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AccountStatementInfo;
import app.core.BaseActivity;
import app.core.ItemAdapter;
import app.core.ListItem;
import org.parceler.Parcels;
import app.core.SharePrinter;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.List;

public class StatementDetailsActivity extends BaseActivity
{
	@BindView(R.id.ads_toolbar) public Toolbar toolbar;
	@BindView(R.id.ads_options_menu) public LinearLayout vMenuLayout;
	@BindView(R.id.ads_toolbar_text) public TextView toolbarText;
	@BindView(R.id.ads_recycler) public RecyclerView recyclerView;
	@BindView(R.id.ads_progress) public View vProgress;
	@BindView(R.id.ads_copy_fab) public View fabCopy;
	/**
	 * Assigned only in initFromIntent; populateDetails, exportStatement and copyClick all read it
	 * and expect it to be set.
	 */
	public AccountStatementBean statement;
	/**
	 * Stays null until the first getPresenter3 call, so code should use the getter rather than
	 * this field.
	 */
	public SharePrinter presenter3;

	/**
	 * Registered in the options menu by initFromIntent; a tap starts the export.
	 */
	public final ToolbarAction shareAction = new ToolbarAction(R.drawable.ic_share, new View.OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			shareStatement(StatementDetailsActivity.this);
		}
	});

	public static void shareStatement(final StatementDetailsActivity activity)
	{
		activity.exportStatement();
	}

	/**
	 * Creates the printer once and returns that same instance on later calls. The anonymous
	 * subclass forwards loading changes to showProgress and network errors to showError, so export
	 * feedback appears on this screen.
	 */
	public final SharePrinter getPresenter3()
	{
		if (this.presenter3 == null)
		{
			this.presenter3 = new SharePrinter(this)
			{
				@Override
				public void setLoading(boolean isLoading)
				{
					StatementDetailsActivity.this.showProgress(isLoading);
				}

				@Override
				public void onError(final MBNetworkException ex)
				{
					StatementDetailsActivity.this.showError(ex);
				}
			};
		}

		return this.presenter3;
	}

	/**
	 * The extra key must match the one read in initFromIntent.
	 */
	public static Intent createIntent(final Context context, @NonNull final AccountStatementBean statement)
	{
		Intent intent = new Intent(context, StatementDetailsActivity.class);
		intent.putExtra("STATEMENT_DETAIL", Parcels.wrap(statement));
		return intent;
	}

	/**
	 * The header row always comes first. Each of UNP, account, bank code and bank name is added
	 * only when it is non-null, and the account number is passed through AccountFormatter. For
	 * example, a statement with only an account and a bank name gives three rows.
	 */
	public final void populateDetails()
	{
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		List<ListItem> items = new ArrayList<>();
		items.add(new StatementDetailHeaderItem(statement));
		if (statement.getCorrUnp() != null)
		{
			items.add(new TwoElementItem(getString(R.string.account_unp), statement.getCorrUnp()));
		}
		if (statement.getCorrAccount() != null)
		{
			items.add(new TwoElementItem(getString(R.string.account_account), AccountFormatter.format(statement.getCorrAccount())));
		}
		if (statement.getCorrBankCode() != null)
		{
			items.add(new TwoElementItem(getString(R.string.account_mfo), statement.getCorrBankCode()));
		}
		if (statement.getCorrBankName() != null)
		{
			items.add(new TwoElementItem(getString(R.string.edit_payment_contragent_name_bank), statement.getCorrBankName()));
		}
		ItemAdapter adapter = new ItemAdapter(this, items);
		recyclerView.setAdapter(adapter);
	}

	public final void initFromIntent()
	{
		setMenuLayout(vMenuLayout);
		addMenuAction(shareAction);
		statement = ((AccountStatementBean) Parcels.unwrap(getIntent().getParcelableExtra("STATEMENT_DETAIL")));
		// The debit amount is checked first, so an entry with both amounts non-zero gets the
		// write-off title. If both are 0, setTitle is not called and the toolbar text keeps its
		// layout value.
		if (statement.getDbAmount() != 0)
		{
			setTitle(R.string.account_write_off);
		}
		else if(statement.getCrAmount() != 0)
		{
			setTitle(R.string.account_write_on);
		}
		// A null or empty action list, or one without the COPY code, hides the copy button.
		if (statement.getActions() != null && !statement.getActions().isEmpty()
				&& statement.getActions().contains(DocumentAction.COPY.getCode()))
		{
			fabCopy.setVisibility(View.VISIBLE);
		}
		else
		{
			fabCopy.setVisibility(View.GONE);
		}
	}

	public final void exportStatement()
	{
		getPresenter3().printWithSource(AccountStatementInfo.fromBean(statement));
	}

	/**
	 * Writes to the custom toolbar TextView instead of the activity's own title.
	 */
	@Override
	public void setTitle(@StringRes int titleRes)
	{
		toolbarText.setText(titleRes);
	}

	public void showProgress(final boolean isLoading)
	{
		// Skips the change once the activity is finishing, so a loading callback arriving then
		// does not touch the view.
		if (!this.isFinishing())
		{
			vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onSessionMessage(String message)
	{
		// A session message replaces whatever title the toolbar is currently showing.
		toolbarText.setText(message);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_statement);
		initToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
		initFromIntent();
		populateDetails();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The toolbar's home arrow acts as back; the item is still passed on to the superclass.
		if (item.getItemId() == android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.ads_copy_fab)
	public void copyClick()
	{
		// The statement's counterparty becomes the receiver of the new document, and the amount
		// comes from the debit amount.
		DocumentNatBean doc = new DocumentNatBean();
		doc.setReceiverName(statement.getCorrName());
		doc.setReceiverAccount(statement.getCorrAccount());
		doc.setReceiverUNN(statement.getCorrUnp());
		doc.setBankReceiverName(statement.getCorrBankName());
		doc.setReceiverBankCode(statement.getCorrBankCode());
		doc.setAmount(statement.getDbAmount());
		doc.setCurrIso(statement.getCurrIso());
		doc.setCurrCode(statement.getCurrCode());
		doc.setNazn(statement.getNaznText());
		startActivity(PaymentRequisitesActivity.createDocumentIntent(this, doc));
	}
}
