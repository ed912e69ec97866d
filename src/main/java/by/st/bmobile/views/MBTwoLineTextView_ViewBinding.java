/*
 * Looks up the two TextViews of MBTwoLineTextView by id in the source view and assigns them to the
 * target's fields, then clears them again on unbind.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class MBTwoLineTextView_ViewBinding implements Unbinder {
  public MBTwoLineTextView target;

  @UiThread
  public MBTwoLineTextView_ViewBinding(MBTwoLineTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not a TextView, and puts the quoted
    // field name into that error message.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.vmbltv_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.vmbltv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBTwoLineTextView target = this.target;
    // The first unbind sets target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
  }
}
