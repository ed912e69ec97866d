/*
 * Binds the account statement filter screen. The constructor looks up nine views by id, stores
 * them in the target activity's fields, and attaches click handlers to four container views that
 * forward to the activity's picker and list methods. The containers are kept in this object's own
 * fields because the activity holds no reference to them, and unbind needs them to detach the
 * listeners. unbind can succeed only once; after it, both the activity fields and the containers
 * are null.
 */
package by.st.bmobile.activities.accounts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountStatementFilterActivity_ViewBinding implements Unbinder {
  public AccountStatementFilterActivity target;

  public View endDateContainer;

  public View periodContainer;

  public View startDateContainer;

  public View paymentTypeContainer;

  @UiThread
  public AccountStatementFilterActivity_ViewBinding(final AccountStatementFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aasf_toolbar, "field 'toolbar'", Toolbar.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.aasf_options_menu, "field 'menuLayout'", LinearLayout.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.aasf_period, "field 'tvPeriod'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.aasf_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.aasf_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.aasf_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvContragent = Utils.findRequiredViewAsType(source, R.id.aasf_contragent, "field 'tvContragent'", TextView.class);
    target.tvContragentAccount = Utils.findRequiredViewAsType(source, R.id.aasf_contragent_account, "field 'tvContragentAccount'", EditText.class);
    target.tvContragentUNP = Utils.findRequiredViewAsType(source, R.id.aasf_contragent_unp, "field 'tvContragentUNP'", TextView.class);
    // The single local view variable is reused for each container, so it is copied into its field
    // right away to keep the reference that unbind clears.
    view = Utils.findRequiredView(source, R.id.aasf_start_date_container, "method 'showStartDatePicker'");
    startDateContainer = view;
    // The debouncing listener drops a second tap that comes before its posted reset runs, on this
    // or any other debounced view, so a fast double tap calls showStartDatePicker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStartDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.aasf_end_date_container, "method 'showEndDatePicker'");
    endDateContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEndDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.aasf_period_container, "method 'showPeriodList'");
    periodContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPeriodList();
      }
    });
    view = Utils.findRequiredView(source, R.id.aasf_payment_type_container, "method 'showPaymentTypeList'");
    paymentTypeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentTypeList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountStatementFilterActivity target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException instead of nulling
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuLayout = null;
    target.tvPeriod = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvPaymentType = null;
    target.tvContragent = null;
    target.tvContragentAccount = null;
    target.tvContragentUNP = null;

    // Each listener is removed before its field is nulled, because the field is the only handle on
    // that view; afterwards a tap on the container no longer calls into the activity.
    startDateContainer.setOnClickListener(null);
    startDateContainer = null;
    endDateContainer.setOnClickListener(null);
    endDateContainer = null;
    periodContainer.setOnClickListener(null);
    periodContainer = null;
    paymentTypeContainer.setOnClickListener(null);
    paymentTypeContainer = null;
  }
}
