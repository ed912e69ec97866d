/*
 * Looks up the 18 views used by PaymentDocHeaderItem in the inflated item_payment_doc_header view
 * and assigns them to its public fields, in the order of the assignments below. unbind nulls the
 * same 18 fields so the item no longer holds the views.
 */
package by.st.bmobile.items.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

/**
 * {@link PaymentDocHeaderItem} 's ViewBinding
 **/
public class PaymentDocHeaderItem_ViewBinding implements Unbinder {
  /**
   * Holds the item whose fields were filled. It is null after unbind, and that marks the bindings
   * as cleared.
   */
  public PaymentDocHeaderItem target;

  /**
   * Runs on the UI thread, right after the header layout is inflated into source and before bind,
   * which uses every field without null checks.
   */
  @UiThread
  public PaymentDocHeaderItem_ViewBinding(PaymentDocHeaderItem target, View source) {
    this.target = target;

    // Every lookup is required and type-checked. A missing id or a view of another class throws
    // here with the quoted field name, so the layout must contain all 18 ids with matching view
    // types.
    target.statusColor = Utils.findRequiredViewAsType(source, R.id.ipdh_doc_status_color, "field 'statusColor'", LinearLayout.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.ipdh_status_text, "field 'statusText'", TextView.class);
    target.statusTextError = Utils.findRequiredViewAsType(source, R.id.ipdh_status_text_error, "field 'statusTextError'", TextView.class);
    target.numberAndDateContainer = Utils.findRequiredViewAsType(source, R.id.ipdh_number_and_date_container, "field 'numberAndDateContainer'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.ipdh_number, "field 'number'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.ipdh_date, "field 'date'", TextView.class);
    target.amount_A = Utils.findRequiredViewAsType(source, R.id.ipdh_amount_A, "field 'amount_A'", TextView.class);
    target.amount_B = Utils.findRequiredViewAsType(source, R.id.ipdh_amount_B, "field 'amount_B'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.ipdh_account, "field 'account'", TextView.class);
    target.purposePayment = Utils.findRequiredViewAsType(source, R.id.ipdh_purpose_payment, "field 'purposePayment'", TextView.class);
    target.counterpartName = Utils.findRequiredViewAsType(source, R.id.ipdh_counterpart_name, "field 'counterpartName'", TextView.class);
    target.commissionText = Utils.findRequiredViewAsType(source, R.id.ipdh_commission, "field 'commissionText'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.ipdh_period, "field 'periodText'", TextView.class);
    target.vidDohodaText = Utils.findRequiredViewAsType(source, R.id.ipdh_vid_dohodov, "field 'vidDohodaText'", TextView.class);
    target.contractText = Utils.findRequiredViewAsType(source, R.id.ipdh_contract, "field 'contractText'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.ipdh_status_icon, "field 'statusIcon'", AppCompatImageView.class);
    target.mTextFast = Utils.findRequiredViewAsType(source, R.id.ipdh_fast, "field 'mTextFast'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ipdh_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDocHeaderItem target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 18 fields are cleared, including the ones some document types hide. A bind after this
    // point would fail on the first field it touches.
    target.statusColor = null;
    target.statusText = null;
    target.statusTextError = null;
    target.numberAndDateContainer = null;
    target.number = null;
    target.date = null;
    target.amount_A = null;
    target.amount_B = null;
    target.account = null;
    target.purposePayment = null;
    target.counterpartName = null;
    target.commissionText = null;
    target.periodText = null;
    target.vidDohodaText = null;
    target.contractText = null;
    target.statusIcon = null;
    target.mTextFast = null;
    target.container = null;
  }
}
