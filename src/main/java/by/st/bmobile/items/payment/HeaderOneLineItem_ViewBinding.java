/*
 * Fills a HeaderOneLineItem's text and divider fields from the inflated header. Both ids are
 * required, so a layout missing either fails at construction. unbind nulls both and may run only
 * once.
 */
package by.st.bmobile.items.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class HeaderOneLineItem_ViewBinding implements Unbinder {
  public HeaderOneLineItem target;

  @UiThread
  public HeaderOneLineItem_ViewBinding(HeaderOneLineItem target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.iolhd_text, "field 'headerTextView'", TextView.class);
    // The divider is bound as a plain View with no type cast, since only its visibility is used.
    target.divider = Utils.findRequiredView(source, R.id.iolhd_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOneLineItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.divider = null;
  }
}
