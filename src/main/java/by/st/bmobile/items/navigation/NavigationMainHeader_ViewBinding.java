/*
 * Looks up the icon and text views of a NavigationMainHeader by id in the inflated header and
 * assigns them to its fields. Both lookups are required and type-checked. unbind nulls both
 * fields. It may run only once, because it clears target and throws on a repeat call.
 */
package by.st.bmobile.items.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class NavigationMainHeader_ViewBinding implements Unbinder {
  public NavigationMainHeader target;

  @UiThread
  public NavigationMainHeader_ViewBinding(NavigationMainHeader target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.inh_icon, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.inh_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationMainHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
  }
}
