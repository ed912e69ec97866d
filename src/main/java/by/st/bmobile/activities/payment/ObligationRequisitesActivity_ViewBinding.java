/*
 * Binds the toolbar, the title, three payment inputs and an account input of the
 * ObligationRequisitesActivity layout as optional fields. It also attaches debounced click
 * handlers to the period list and the next button; these call showPeriodPicker and proceedPay on
 * the activity. The two clicked views are kept in fields so that unbind can detach their
 * listeners. unbind then drops every reference and may be called only once.
 */
package by.st.bmobile.activities.payment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBAccountEditText;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.vtb.business.R;

public final class ObligationRequisitesActivity_ViewBinding implements Unbinder {
  public ObligationRequisitesActivity target;

  /**
   * Kept so that unbind can remove the click listener; the listener holds the activity.
   */
  public View listPeriodView;

  public View nextView;

  @UiThread
  public ObligationRequisitesActivity_ViewBinding(final ObligationRequisitesActivity target,
      View source) {
    this.target = target;

    // Optional lookups: each field stays null when the layout lacks its id.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.aor_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.aor_toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.taxView = Utils.findOptionalViewAsType(source, R.id.aor_tax, "field 'taxView'", MBPaymentEditText.class);
    target.insuranceView = Utils.findOptionalViewAsType(source, R.id.aor_insurance, "field 'insuranceView'", MBPaymentEditText.class);
    target.pensionView = Utils.findOptionalViewAsType(source, R.id.aor_pension, "field 'pensionView'", MBPaymentEditText.class);
    target.accountView = Utils.findOptionalViewAsType(source, R.id.aor_account, "field 'accountView'", MBAccountEditText.class);
    View view;
    // Required lookup: unlike the field lookups above, this throws if the layout lacks the view,
    // because the click handler needs a view to attach to.
    view = Utils.findRequiredView(source, R.id.aor_list_period, "method 'showPeriodPicker'");
    listPeriodView = view;
    // The debounced listener ignores a second tap that arrives before the first has been handled,
    // so the picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPeriodPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.aor_next, "method 'proceedPay'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedPay();
      }
    });
  }

  @Override
  public void unbind() {
    ObligationRequisitesActivity target = this.target;
    // The first unbind nulls target, so any later unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.taxView = null;
    target.insuranceView = null;
    target.pensionView = null;
    target.accountView = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through their click handlers.
    listPeriodView.setOnClickListener(null);
    listPeriodView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
