/*
 * Binds the payment screen's views from the inflated layout into the activity's fields and wires
 * the next button to proceedPay. The constructor has to run on the UI thread once the layout
 * exists, because every lookup is required and fails when an id is missing. unbind reverses the
 * binding exactly once, clearing the fields and the click listener so the released activity is no
 * longer referenced.
 */
package by.st.bmobile.activities.payment.self;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBPaymentContragentTextViewNew;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.vtb.business.R;

import me.relex.circleindicator.CircleIndicator;

public class PaymentSelfActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  public PaymentSelfActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View nextView;

  @UiThread
  public PaymentSelfActivity_ViewBinding(final PaymentSelfActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the description string, when the id is absent or the
    // view has another type, so a layout change shows up at bind time instead of as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aps_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.aps_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.accountsError = Utils.findRequiredViewAsType(source, R.id.aps_accounts_error, "field 'accountsError'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.aps_pager, "field 'pager'", ViewPager.class);
    target.pagerContainer = Utils.findRequiredView(source, R.id.aps_pager_container, "field 'pagerContainer'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.aps_indicator, "field 'indicator'", CircleIndicator.class);
    target.contragentView = Utils.findRequiredViewAsType(source, R.id.aps_name, "field 'contragentView'", MBPaymentContragentTextViewNew.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.aps_date, "field 'dateView'", MBPaymentEditText.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.aps_amount, "field 'amountView'", MBPaymentEditText.class);
    target.commisionView = Utils.findRequiredViewAsType(source, R.id.aps_commision_percent, "field 'commisionView'", MBPaymentEditText.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.aps_total, "field 'totalView'", MBPaymentEditText.class);
    view = Utils.findRequiredView(source, R.id.aat_next, "method 'proceedPay'");
    nextView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap calls proceedPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelfActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.accountsError = null;
    target.pager = null;
    target.pagerContainer = null;
    target.indicator = null;
    target.contragentView = null;
    target.dateView = null;
    target.amountView = null;
    target.commisionView = null;
    target.totalView = null;

    // Removing the listener drops the anonymous class's captured reference to the target.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
