/*
 * Connects an MBPaymentEditText to the five child views of its inflated layout by id and releases
 * them on unbind. Each lookup is required, so a missing view or a view of the wrong type fails at
 * binding time.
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

import com.rengwuxian.materialedittext.MaterialEditText;

public class MBPaymentEditText_ViewBinding implements Unbinder {
  public MBPaymentEditText target;

  @UiThread
  public MBPaymentEditText_ViewBinding(MBPaymentEditText target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmbpet_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.vmbpet_text, "field 'etContent'", MaterialEditText.class);
    target.imClickIcon = Utils.findRequiredViewAsType(source, R.id.vmbpet_icon, "field 'imClickIcon'", ImageView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vmbpet_divider, "field 'vDivider'");
    target.vClickView = Utils.findRequiredView(source, R.id.vmbpet_click_view, "field 'vClickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MBPaymentEditText target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled; subclasses that override
    // unbind must call this one.
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.imClickIcon = null;
    target.vDivider = null;
    target.vClickView = null;
  }
}
