/*
 * Butter Knife binding for MBPaymentContragentTextView. It fills the row's five child view fields
 * by id and clears them again on unbind.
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

public class MBPaymentContragentTextView_ViewBinding implements Unbinder {
  public MBPaymentContragentTextView target;

  @UiThread
  public MBPaymentContragentTextView_ViewBinding(MBPaymentContragentTextView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmbpctv_title, "field 'tvTitle'", TextView.class);
    // The text field is looked up as a MaterialEditText, so the view under that id must be of that
    // type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.vmbpctv_text, "field 'etContent'", MaterialEditText.class);
    target.imClickIcon = Utils.findRequiredViewAsType(source, R.id.vmbpctv_icon, "field 'imClickIcon'", ImageView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vmbpctv_divider, "field 'vDivider'");
    // The divider and the click overlay are plain Views, so they get no type check.
    target.vClickView = Utils.findRequiredView(source, R.id.vmbpctv_click_view, "field 'vClickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MBPaymentContragentTextView target = this.target;
    // Unbinding twice throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the child views from the row once it is unbound.
    target.tvTitle = null;
    target.etContent = null;
    target.imClickIcon = null;
    target.vDivider = null;
    target.vClickView = null;
  }
}
