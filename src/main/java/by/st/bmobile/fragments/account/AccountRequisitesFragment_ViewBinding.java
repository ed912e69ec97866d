/*
 * Connects AccountRequisitesFragment to its layout. The constructor looks up each required view by
 * id, casts it to TextView and assigns it into the fragment's public fields, then routes clicks on
 * the edit button to onEditClick. unbind reverses all of this by nulling the fields and removing
 * the listener, and it may run only once.
 */
package by.st.bmobile.fragments.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountRequisitesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where it doubles as the already-cleared marker.
   */
  public AccountRequisitesFragment fragment;

  public View editButtonView;

  @UiThread
  public AccountRequisitesFragment_ViewBinding(final AccountRequisitesFragment fragment,
      View source) {
    this.fragment = fragment;

    // The quoted text names the field in the exception thrown when the view is missing or has the
    // wrong type.
    fragment.accountName = Utils.findRequiredViewAsType(source, R.id.far_account_name, "field 'accountName'", TextView.class);
    fragment.accountNumber = Utils.findRequiredViewAsType(source, R.id.far_account_number, "field 'accountNumber'", TextView.class);
    fragment.companyName = Utils.findRequiredViewAsType(source, R.id.far_account_company_name, "field 'companyName'", TextView.class);
    fragment.accountUnp = Utils.findRequiredViewAsType(source, R.id.far_account_unp, "field 'accountUnp'", TextView.class);
    fragment.bankName = Utils.findRequiredViewAsType(source, R.id.far_account_bank_name, "field 'bankName'", TextView.class);
    fragment.bankBik = Utils.findRequiredViewAsType(source, R.id.far_account_bik, "field 'bankBik'", TextView.class);
    editButtonView = Utils.findRequiredView(source, R.id.far_account_edit_btn, "method 'onEditClick'");
    // The ButterKnife debouncing listener drops a click that arrives right after another, so a
    // double tap opens one dialog.
    editButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRequisitesFragment target = fragment;
    // A second unbind finds fragment already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.accountName = null;
    target.accountNumber = null;
    target.companyName = null;
    target.accountUnp = null;
    target.bankName = null;
    target.bankBik = null;

    // Removing the listener drops the button's reference to the fragment.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
