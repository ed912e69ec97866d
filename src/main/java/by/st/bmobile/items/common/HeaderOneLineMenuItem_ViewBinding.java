/*
 * Attaches the header TextView found by id `iolh_text` to a `HeaderOneLineMenuItem` and detaches
 * it on `unbind`. A missing or mistyped view makes the constructor throw.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class HeaderOneLineMenuItem_ViewBinding implements Unbinder {
  public HeaderOneLineMenuItem target;

  @UiThread
  public HeaderOneLineMenuItem_ViewBinding(HeaderOneLineMenuItem target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.iolh_text, "field 'headerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderOneLineMenuItem target = this.target;
    // Rejects a second `unbind`, since `target` is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
  }
}
