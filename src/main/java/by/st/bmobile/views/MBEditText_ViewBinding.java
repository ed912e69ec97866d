/*
 * ButterKnife binding for MBEditText. The constructor looks up the title, the EditText, the
 * divider and the icon by id in the source view and stores them in the target's fields, and unbind
 * nulls them again. All four lookups are required, so a layout missing any of these ids fails at
 * bind time.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class MBEditText_ViewBinding implements Unbinder {
  public MBEditText target;

  @UiThread
  public MBEditText_ViewBinding(MBEditText target, View source) {
    this.target = target;

    // The AsType lookups also check each view's class and name the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmbet_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.vmbet_text, "field 'etContent'", EditText.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vmbet_divider, "field 'vDivider'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.vmbet_click_icon, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBEditText target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references to its child views.
    target.tvTitle = null;
    target.etContent = null;
    target.vDivider = null;
    target.imageView = null;
  }
}
