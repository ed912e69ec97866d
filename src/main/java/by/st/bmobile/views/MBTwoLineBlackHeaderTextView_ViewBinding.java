/*
 * Binds the header and content text views of an MBTwoLineBlackHeaderTextView, failing if either is
 * missing or is not a TextView, and clears both on unbind.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class MBTwoLineBlackHeaderTextView_ViewBinding implements Unbinder {
  public MBTwoLineBlackHeaderTextView target;

  @UiThread
  public MBTwoLineBlackHeaderTextView_ViewBinding(MBTwoLineBlackHeaderTextView target,
      View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.vmbltv_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.vmbltv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBTwoLineBlackHeaderTextView target = this.target;
    // A second unbind call throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
  }
}
