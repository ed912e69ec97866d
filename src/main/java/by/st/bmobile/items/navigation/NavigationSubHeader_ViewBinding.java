/*
 * Wires a NavigationSubHeader's title field to the view with id insh_title, which must exist and
 * be a TextView. unbind nulls the field. It throws IllegalStateException if the bindings were
 * already cleared.
 */
package by.st.bmobile.items.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class NavigationSubHeader_ViewBinding implements Unbinder {
  public NavigationSubHeader target;

  @UiThread
  public NavigationSubHeader_ViewBinding(NavigationSubHeader target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.insh_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationSubHeader target = this.target;
    // target is cleared before the field is nulled, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
