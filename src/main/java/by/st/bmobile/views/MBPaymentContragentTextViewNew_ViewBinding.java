/*
 * Butter Knife binding for the new counterparty row. The constructor fills its six view fields
 * from the source hierarchy, and unbind sets them to null and drops the target.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class MBPaymentContragentTextViewNew_ViewBinding implements Unbinder {
  public MBPaymentContragentTextViewNew target;

  @UiThread
  public MBPaymentContragentTextViewNew_ViewBinding(MBPaymentContragentTextViewNew target,
      View source) {
    this.target = target;

    // Each lookup throws an error that names the field if the id is missing or the view has the
    // wrong type, so the layout must contain all six ids.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.vmbpctv_title, "field 'etTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.vmbpctv_number, "field 'etNumber'", TextView.class);
    target.ivClickIcon = Utils.findRequiredViewAsType(source, R.id.vmbpctv_icon, "field 'ivClickIcon'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.vmbpctv_error, "field 'tvError'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vmbpctv_divider, "field 'vDivider'");
    target.vClickView = Utils.findRequiredView(source, R.id.vmbpctv_click_view, "field 'vClickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MBPaymentContragentTextViewNew target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the row's references to its child views.
    target.etTitle = null;
    target.etNumber = null;
    target.ivClickIcon = null;
    target.tvError = null;
    target.vDivider = null;
    target.vClickView = null;
  }
}
