/*
 * ButterKnife binding that sets the info TextView of an MBAccountClassicEditText on top of what
 * the parent binding sets, and clears it again on unbind.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class MBAccountClassicEditText_ViewBinding extends MBPaymentEditText_ViewBinding {
  public MBAccountClassicEditText target;

  @UiThread
  public MBAccountClassicEditText_ViewBinding(MBAccountClassicEditText target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: if the layout has no vmbpet_info view, tvInfo is set to null instead of
    // throwing.
    target.tvInfo = Utils.findOptionalViewAsType(source, R.id.vmbpet_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MBAccountClassicEditText target = this.target;
    // A second unbind throws. This class clears its own field before super.unbind, which then
    // clears the parent's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;

    super.unbind();
  }
}
