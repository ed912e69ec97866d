/*
 * ButterKnife binding for MBChoosenTextView. The constructor looks up seven child views by id in
 * the source view and assigns them to the target's public fields, and unbind clears them again.
 * Every lookup is required, so a layout that lacks any of these ids fails at bind time with an
 * IllegalStateException that names the field.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class MBChoosenTextView_ViewBinding implements Unbinder {
  public MBChoosenTextView target;

  @UiThread
  public MBChoosenTextView_ViewBinding(MBChoosenTextView target, View source) {
    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.vmbctv_divider, "field 'vDivider'");
    // The AsType variants also check the view's class, and use the quoted description in the error
    // message.
    target.llClickView = Utils.findRequiredViewAsType(source, R.id.vmbctv_click_view, "field 'llClickView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmbctv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.vmbctv_value, "field 'tvValue'", TextView.class);
    target.vSpace = Utils.findRequiredView(source, R.id.vmbctv_error_space, "field 'vSpace'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.vmbctv_error, "field 'tvError'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.vmbctv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBChoosenTextView target = this.target;
    // target is cleared first so a second unbind throws; nulling the fields leaves the view with
    // no references to its children.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.llClickView = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.vSpace = null;
    target.tvError = null;
    target.ivIcon = null;
  }
}
