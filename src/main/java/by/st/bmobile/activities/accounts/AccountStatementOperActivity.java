/*
 * Shows a list of account statement entries passed in through the intent, under a title given as a
 * string resource id. onCreate unwraps the list and turns it into list items with
 * AccountStatementItem.createItemsWithHeaders. It then either fills the recycler or, when there
 * are no items, shows only the error text. Tapping a statement item opens StatementDetailsActivity
 * for that item's bean.
 */
package by.st.bmobile.activities.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.activities.statement.StatementDetailsActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.items.statements.AccountStatementItem;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.ItemAdapter;
import org.parceler.Parcels;
import app.core.ListItem;
import app.core.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AccountStatementOperActivity extends BaseActivity {

  @BindView(R.id.aso_toolbar) public Toolbar toolbar;
  @BindView(R.id.aso_toolbar_text) public TextView toolbarTitle;
  @BindView(R.id.aso_recucler) public RecyclerView recyclerView;
  @BindView(R.id.aso_error) public TextView errorText;

  /**
   * The list is wrapped with Parcels under "acc_stat_list", and the title id is stored under
   * "title_id". onCreate reads back exactly these keys.
   */
  public static Intent createIntent(Context context, ArrayList<AccountStatementBean> statementList, @StringRes int titleResId) {
    Intent intent = new Intent(context, AccountStatementOperActivity.class);
    intent.putExtra("acc_stat_list", Parcels.wrap(statementList));
    intent.putExtra("title_id", titleResId);
    return intent;
  }

  @Override
  public void onSessionMessage(String message) {
    // A session message replaces the toolbar title text.
    toolbarTitle.setText(message);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_statement_oper);
    setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);
    // This goes through the overridden setTitle below, so the resource id is written to the
    // toolbar's own TextView; -1 is the fallback when the extra is absent.
    setTitle(getIntent().getIntExtra("title_id", -1));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    Parcelable parcelableStatements = getIntent().getParcelableExtra("acc_stat_list");

    // The unchecked cast holds because createIntent wrapped an ArrayList of AccountStatementBean
    // under this key.
    List<AccountStatementBean> statements = (List<AccountStatementBean>) Parcels.unwrap(parcelableStatements);

    List<ListItem> items = AccountStatementItem.createItemsWithHeaders(statements);
    // Exactly one of the two views is left visible: the recycler when any item exists, and the
    // error text otherwise.
    if (!items.isEmpty()) {
      errorText.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.setAdapter(new ItemAdapter(this, items, itemClickListener));
    } else {
      errorText.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The home arrow goes back, and the event is still passed on to the superclass afterwards.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }


  @Override public void setTitle(@StringRes int titleId) {
    toolbarTitle.setText(titleId);
  }

  public final ItemClickListener itemClickListener = new ItemClickListener() {
    @Override
    public void onItemClick(ListItem item) {
      // Only statement rows open the details screen; any other item type in the list is ignored.
      if (item instanceof AccountStatementItem) {
        startActivity(StatementDetailsActivity.createIntent(AccountStatementOperActivity.this, ((AccountStatementItem) item).getBean()));
      }
    }
  };
}
