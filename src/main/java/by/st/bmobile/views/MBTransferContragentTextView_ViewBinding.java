/*
 * Wires the seven child views of an MBTransferContragentTextView by id and clears them on unbind.
 * Each lookup is required, so a missing view or a view of the wrong type fails while the binding
 * is constructed.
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

public class MBTransferContragentTextView_ViewBinding implements Unbinder {
  public MBTransferContragentTextView target;

  @UiThread
  public MBTransferContragentTextView_ViewBinding(MBTransferContragentTextView target, View source) {
    this.target = target;

    target.ivAccIcon = Utils.findRequiredViewAsType(source, R.id.vmbpctv_acc_icon, "field 'ivAccIcon'", ImageView.class);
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
    MBTransferContragentTextView target = this.target;
    // Throws on a second unbind, so a double release is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccIcon = null;
    target.etTitle = null;
    target.etNumber = null;
    target.ivClickIcon = null;
    target.tvError = null;
    target.vDivider = null;
    target.vClickView = null;
  }
}
