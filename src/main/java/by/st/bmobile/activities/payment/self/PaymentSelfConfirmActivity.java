/*
 * Shows a confirmation list for a payment made of main, comm and self beans, and lets the user go
 * on to the result screen. The three beans arrive as Parceler-wrapped Intent extras written by
 * createIntent and are unwrapped in onCreate. buildItems turns them into list rows for a
 * RecyclerView, and its action button forwards the same three beans to PaymentSelfResultActivity.
 */
package by.st.bmobile.activities.payment.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.items.payment.confirm.PaymentPayConfirmSelfItem;
import by.st.bmobile.items.payment.confirm.PaymentPayItem;
import by.st.bmobile.items.payment.confirm.PaymentPayerConfirmSelfItem;
import by.st.vtb.business.R;

import app.core.ActionButtonItem;
import app.core.BaseActivity;
import app.core.ItemAdapter;
import app.core.ListItem;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PaymentSelfConfirmActivity extends BaseActivity {
  /**
   * These keys must match those read in onCreate; PaymentSelfResultActivity uses the same three
   * strings for its own extras.
   */
  public static final String EXTRA_MAIN_BEAN = "e_finish_main_bean";
  public static final String EXTRA_COMM_BEAN = "e_finish_comm_bean";
  public static final String EXTRA_SELF_BEAN = "e_finish_self_bean";

  @BindView(R.id.apsc_toolbar) public Toolbar toolbar;
  @BindView(R.id.apsc_toolbar_title) public TextView toolbarTitle;
  @BindView(R.id.apsc_recycler) public RecyclerView recyclerView;

  private PaymentFinishBean mainBean;
  private PaymentFinishBean commBean;
  private PaymentFinishBean selfBean;

  /**
   * Titles go to the toolbar's own TextView, not to the default activity title.
   */
  @Override
  public void setTitle(@StringRes int titleId) {
    toolbarTitle.setText(titleId);
  }

  /**
   * A session message replaces the toolbar title text.
   */
  @Override
  public void onSessionMessage(String message) {
    toolbarTitle.setText(message);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // buildItems calls methods on mainBean and commBean, so both extras must be present and
    // non-null for the list to build.
    mainBean = (PaymentFinishBean) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MAIN_BEAN));
    commBean = (PaymentFinishBean) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_COMM_BEAN));
    selfBean = (PaymentFinishBean) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SELF_BEAN));

    setContentView(R.layout.activity_payment_self_confirm);

    setupToolbar(toolbar, true, false, -1);
    setToolbarNavigation(R.drawable.ic_arrow_back, getString(R.string.payment_self_confirm_title));

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(new ItemAdapter(this, buildItems()));
  }

  /**
   * Row order is screen order: the payer row from mainBean's "Name" entry and account, the self
   * row with commBean's "004" entry, the main and comm payment rows, and the action button last.
   */
  private List<ListItem> buildItems() {
    List<ListItem> items = new ArrayList<>();
    items.add(new PaymentPayerConfirmSelfItem(mainBean.getValueFromMap("Name"), mainBean.getAccount()));
    items.add(new PaymentPayConfirmSelfItem(selfBean, commBean.getValueFromMap("004")));
    items.add(new PaymentPayItem(mainBean));
    items.add(new PaymentPayItem(commBean));
    items.add(new ActionButtonItem(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Forwards the three beans unwrapped in onCreate, so the result screen receives what this
        // screen listed.
        startActivity(PaymentSelfResultActivity.createIntent(
            PaymentSelfConfirmActivity.this,
            mainBean,
            commBean,
            selfBean
        ));
      }
    }));
    return items;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home closes the screen like the back key; the call still falls through to the base
    // implementation, whose result is returned.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Each bean is wrapped with Parcels so it can travel as a Parcelable extra; onCreate reverses
   * this using the same keys.
   */
  public static Intent createIntent(Context context, PaymentFinishBean paymentMainBean,
                                    PaymentFinishBean paymentCommBean, PaymentFinishBean paymentSelfBean) {
    Intent intent = new Intent(context, PaymentSelfConfirmActivity.class);
    intent.putExtra(EXTRA_MAIN_BEAN, Parcels.wrap(paymentMainBean));
    intent.putExtra(EXTRA_COMM_BEAN, Parcels.wrap(paymentCommBean));
    intent.putExtra(EXTRA_SELF_BEAN, Parcels.wrap(paymentSelfBean));
    return intent;
  }
}
