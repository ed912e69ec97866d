/*
 * ButterKnife binding for MBAccountEditText that adds the info TextView to the fields set by the
 * parent binding and nulls it again on unbind.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class MBAccountEditText_ViewBinding extends MBPaymentEditText_ViewBinding {
  public MBAccountEditText target;

  @UiThread
  public MBAccountEditText_ViewBinding(MBAccountEditText target, View source) {
    super(target, source);

    this.target = target;

    // The view is optional, so a layout without vmbpet_info leaves tvInfo null instead of failing.
    target.tvInfo = Utils.findOptionalViewAsType(source, R.id.vmbpet_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MBAccountEditText target = this.target;
    // target is cleared first so repeated unbinds throw; the parent's unbind then clears the
    // inherited fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;

    super.unbind();
  }
}
