/*
 * Binds the eight text views of the obligation header from source by id and clears them again in
 * unbind. Every lookup is required, so a layout missing any of these ids, or holding a view of
 * another type under one, makes construction throw rather than leave a field null.
 */
package by.st.bmobile.views.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocObligationHeaderView_ViewBinding implements Unbinder {
  public DocObligationHeaderView target;

  @UiThread
  public DocObligationHeaderView_ViewBinding(DocObligationHeaderView target, View source) {
    this.target = target;

    target.listDateView = Utils.findRequiredViewAsType(source, R.id.vdsh_list_date, "field 'listDateView'", TextView.class);
    target.listNoView = Utils.findRequiredViewAsType(source, R.id.vdsh_list_num, "field 'listNoView'", TextView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.vdsh_client_name, "field 'clientName'", TextView.class);
    target.orderDateView = Utils.findRequiredViewAsType(source, R.id.vdsh_date_state, "field 'orderDateView'", TextView.class);
    target.taxView = Utils.findRequiredViewAsType(source, R.id.vdsh_tax, "field 'taxView'", TextView.class);
    target.insuranceView = Utils.findRequiredViewAsType(source, R.id.vdsh_insurance, "field 'insuranceView'", TextView.class);
    target.pensionView = Utils.findRequiredViewAsType(source, R.id.vdsh_pension, "field 'pensionView'", TextView.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.vdsh_account, "field 'accountView'", TextView.class);
  }

  /**
   * CallSuper forces a subclass that overrides unbind to still call this method. This method nulls
   * target first, so a second call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DocObligationHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are reset, matching the eight assignments in the constructor.
    target.listDateView = null;
    target.listNoView = null;
    target.clientName = null;
    target.orderDateView = null;
    target.taxView = null;
    target.insuranceView = null;
    target.pensionView = null;
    target.accountView = null;
  }
}
