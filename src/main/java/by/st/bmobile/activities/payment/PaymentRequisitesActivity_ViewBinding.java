/*
 * Wires PaymentRequisitesActivity to its layout. The constructor looks up each payment form view
 * by id and stores it in a field on the activity. It also hooks the next button to proceedPay.
 * unbind reverses all of this in one pass: it clears the activity's fields and detaches the click
 * listener, and it can run only once per binding. Every lookup uses findRequiredView, so a layout
 * missing any of these ids fails at bind time, not later when the field is first used.
 */
package by.st.bmobile.activities.payment;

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

public class PaymentRequisitesActivity_ViewBinding implements Unbinder {
  public PaymentRequisitesActivity target;

  /**
   * Kept so unbind can remove the click listener that captures the activity.
   */
  public View proceedPayView;

  @UiThread
  public PaymentRequisitesActivity_ViewBinding(final PaymentRequisitesActivity target, View source) {
    this.target = target;

    // Reused only for the single click-bound view below.
    View view;
    // Each required lookup throws if the id is absent from the inflated layout or the view has a
    // different class than the one named.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.apr_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.apr_toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.vInstantaneousContainer = Utils.findRequiredViewAsType(source, R.id.payment_req_instantaneous_container, "field 'vInstantaneousContainer'", FrameLayout.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.apr_account, "field 'accountView'", MBAccountEditText.class);
    target.vInstantaneousSwitch = Utils.findRequiredViewAsType(source, R.id.payment_req_instantaneous_switch, "field 'vInstantaneousSwitch'", SwitchButton.class);
    target.contragentView = Utils.findRequiredViewAsType(source, R.id.apr_name, "field 'contragentView'", MBAccountEditText.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.apr_amount, "field 'amountView'", MBPaymentEditTextFloating.class);
    target.naznView = Utils.findRequiredViewAsType(source, R.id.apr_nazn, "field 'naznView'", MBPaymentEditTextFloating.class);
    target.ochPlat = Utils.findRequiredViewAsType(source, R.id.apr_och_plat, "field 'ochPlat'", MBPaymentEditTextFloating.class);
    target.payCodeView = Utils.findRequiredViewAsType(source, R.id.apr_pay_code, "field 'payCodeView'", MBPaymentEditTextFloating.class);
    target.ynpThirdView = Utils.findRequiredViewAsType(source, R.id.apr_ynp_third, "field 'ynpThirdView'", MBPaymentEditTextFloating.class);
    target.codeCategoryPurposeView = Utils.findRequiredViewAsType(source, R.id.apr_PayCodeCatgoryPurpose, "field 'codeCategoryPurposeView'", MBPaymentEditTextFloating.class);
    target.codePurposeView = Utils.findRequiredViewAsType(source, R.id.apr_pay_code_nazn, "field 'codePurposeView'", MBPaymentEditTextFloating.class);
    target.paymentIndicationView = Utils.findRequiredViewAsType(source, R.id.apr_payment_indication, "field 'paymentIndicationView'", MBPaymentEditTextFloating.class);
    target.taxYearView = Utils.findRequiredViewAsType(source, R.id.apr_tax_year, "field 'taxYearView'", MBPaymentEditTextFloating.class);
    target.taxPeriodTypeView = Utils.findRequiredViewAsType(source, R.id.apr_tax_period_type, "field 'taxPeriodTypeView'", MBPaymentEditTextFloating.class);
    // The id is bankCountryRes without the apr_ prefix used by the other fields, so a layout
    // rename must match it exactly.
    target.bankCountryRes = Utils.findRequiredViewAsType(source, R.id.bankCountryRes, "field 'bankCountryRes'", MBPaymentEditTextFloating.class);
    target.typeDocView = Utils.findRequiredViewAsType(source, R.id.apr_type_doc, "field 'typeDocView'", MBPaymentEditTextFloating.class);
    target.physIsNumView = Utils.findRequiredViewAsType(source, R.id.apr_phys_id_num, "field 'physIsNumView'", MBPaymentEditTextFloating.class);
    target.identificationIndividualBlockView = Utils.findRequiredViewAsType(source, R.id.apr_identificationIndividualBlock, "field 'identificationIndividualBlockView'", LinearLayout.class);
    target.isoContainerView = Utils.findRequiredViewAsType(source, R.id.apr_iso_container, "field 'isoContainerView'", LinearLayout.class);
    target.isoContainerForBudgView = Utils.findRequiredViewAsType(source, R.id.apr_iso_container_two, "field 'isoContainerForBudgView'", LinearLayout.class);
    // The next button is not stored on the activity; it is reached only through this binding and
    // its listener.
    view = Utils.findRequiredView(source, R.id.apr_next, "method 'proceedPay'");
    proceedPayView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not call proceedPay twice.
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
    PaymentRequisitesActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding the old view hierarchy after
    // unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.vInstantaneousContainer = null;
    target.accountView = null;
    target.vInstantaneousSwitch = null;
    target.contragentView = null;
    target.amountView = null;
    target.naznView = null;
    target.ochPlat = null;
    target.payCodeView = null;
    target.ynpThirdView = null;
    target.codeCategoryPurposeView = null;
    target.codePurposeView = null;
    target.paymentIndicationView = null;
    target.taxYearView = null;
    target.taxPeriodTypeView = null;
    target.bankCountryRes = null;
    target.typeDocView = null;
    target.physIsNumView = null;
    target.identificationIndividualBlockView = null;
    target.isoContainerView = null;
    target.isoContainerForBudgView = null;

    // Detaching the listener drops its reference to the activity held through the anonymous class.
    proceedPayView.setOnClickListener(null);
    proceedPayView = null;
  }
}
