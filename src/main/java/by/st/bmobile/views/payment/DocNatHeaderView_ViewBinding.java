/*
 * Connects the ten fields of the national-payment header view to views in source and clears them
 * again on unbind. Every lookup is optional, so a layout without one of these ids leaves that
 * field null instead of failing, and code using the target must null-check these fields. Like the
 * other binders, it refuses a second unbind.
 */
package by.st.bmobile.views.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class DocNatHeaderView_ViewBinding implements Unbinder {
  public DocNatHeaderView target;

  @UiThread
  public DocNatHeaderView_ViewBinding(DocNatHeaderView target, View source) {
    this.target = target;

    // An optional lookup tolerates a missing id, but a view found under that id is still cast to
    // the stated type, so a view of another class fails here.
    target.tvAccount = Utils.findOptionalViewAsType(source, R.id.tvAccountHeaderDocNat, "field 'tvAccount'", TextView.class);
    target.tvNaznPayment = Utils.findOptionalViewAsType(source, R.id.tvNaznPaymentHeaderDocNat, "field 'tvNaznPayment'", TextView.class);
    target.tvFast = Utils.findOptionalViewAsType(source, R.id.tvFastHeaderDocNat, "field 'tvFast'", TextView.class);
    target.tvCounterpartCame = Utils.findOptionalViewAsType(source, R.id.tvCounterpartCameHeaderDocNat, "field 'tvCounterpartCame'", TextView.class);
    target.tvPurposeCode = Utils.findOptionalViewAsType(source, R.id.tvPurposeCodeHeaderDocNat, "field 'tvPurposeCode'", TextView.class);
    target.tvPaymentCode = Utils.findOptionalViewAsType(source, R.id.tvPaymentCodeHeaderDocNat, "field 'tvPaymentCode'", TextView.class);
    target.tvOchPlat = Utils.findOptionalViewAsType(source, R.id.tvOchPlatHeaderDocNat, "field 'tvOchPlat'", TextView.class);
    target.llTaxPeriodTypeContainerView = Utils.findOptionalViewAsType(source, R.id.llTaxPeriodTypeHeaderDocNatСontainer, "field 'llTaxPeriodTypeContainerView'", LinearLayout.class);
    target.tvTaxPeriodTypeAndTaxYear = Utils.findOptionalViewAsType(source, R.id.tvTaxPeriodTypeAndTaxYearHeaderDocNat, "field 'tvTaxPeriodTypeAndTaxYear'", TextView.class);
    target.tvTaxPaymentIndication = Utils.findOptionalViewAsType(source, R.id.tvTaxPaymentIndicationHeaderDocNat, "field 'tvTaxPaymentIndication'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so the cleanup below runs at
    // most once per binder.
    DocNatHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the bound views.
    target.tvAccount = null;
    target.tvNaznPayment = null;
    target.tvFast = null;
    target.tvCounterpartCame = null;
    target.tvPurposeCode = null;
    target.tvPaymentCode = null;
    target.tvOchPlat = null;
    target.llTaxPeriodTypeContainerView = null;
    target.tvTaxPeriodTypeAndTaxYear = null;
    target.tvTaxPaymentIndication = null;
  }
}
