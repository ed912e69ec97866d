/*
 * Binds TransferAccActivity's toolbar, input fields, instant-payment switch and container, and iso
 * container into its public fields by id. Clicks on the next button go to proceedPay through a
 * debouncing listener. unbind clears every bound field, removes that click listener and drops the
 * button reference, and may run only once.
 */
package by.st.bmobile.activities.transfer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBAccountEditText;
import by.st.bmobile.views.MBPaymentEditTextFloating;
import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

public class TransferAccActivity_ViewBinding implements Unbinder {
  public TransferAccActivity target;

  /**
   * Kept so unbind can remove the click listener it sets on the next button.
   */
  public View nextView;

  @UiThread
  public TransferAccActivity_ViewBinding(final TransferAccActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message, so a layout lacking any of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aat_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.aat_toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.payment_req_instantaneous_account, "field 'accountView'", MBAccountEditText.class);
    target.contragentView = Utils.findRequiredViewAsType(source, R.id.aat_name, "field 'contragentView'", MBAccountEditText.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.aat_amount, "field 'amountView'", MBPaymentEditTextFloating.class);
    target.naznView = Utils.findRequiredViewAsType(source, R.id.aat_nazn, "field 'naznView'", MBPaymentEditTextFloating.class);
    target.ochPlat = Utils.findRequiredViewAsType(source, R.id.aat_och_plat, "field 'ochPlat'", MBPaymentEditTextFloating.class);
    target.vInstantaneousContainer = Utils.findRequiredViewAsType(source, R.id.payment_req_instantaneous_container, "field 'vInstantaneousContainer'", FrameLayout.class);
    target.vInstantaneousSwitch = Utils.findRequiredViewAsType(source, R.id.payment_req_instantaneous_switch, "field 'vInstantaneousSwitch'", SwitchButton.class);
    target.codeCategoryPurposeView = Utils.findRequiredViewAsType(source, R.id.aat_PayCodeCatgoryPurpose, "field 'codeCategoryPurposeView'", MBPaymentEditTextFloating.class);
    target.codePurposeView = Utils.findRequiredViewAsType(source, R.id.aat_pay_code_nazn, "field 'codePurposeView'", MBPaymentEditTextFloating.class);
    target.paymentIndicationView = Utils.findRequiredViewAsType(source, R.id.aat_payment_indication, "field 'paymentIndicationView'", MBPaymentEditTextFloating.class);
    target.isoContainerView = Utils.findRequiredViewAsType(source, R.id.aat_iso_container, "field 'isoContainerView'", LinearLayout.class);
    // Only presence is checked here, not type, since just a click listener is set; the description
    // names proceedPay for the error message.
    view = Utils.findRequiredView(source, R.id.aat_next, "method 'proceedPay'");
    nextView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a quick
    // double tap reaches proceedPay once.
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
    TransferAccActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.accountView = null;
    target.contragentView = null;
    target.amountView = null;
    target.naznView = null;
    target.ochPlat = null;
    target.vInstantaneousContainer = null;
    target.vInstantaneousSwitch = null;
    target.codeCategoryPurposeView = null;
    target.codePurposeView = null;
    target.paymentIndicationView = null;
    target.isoContainerView = null;

    // Removing the listener stops the button from holding the anonymous listener, which captures
    // the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
