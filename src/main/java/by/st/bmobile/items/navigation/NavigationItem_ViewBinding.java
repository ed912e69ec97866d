/*
 * Connects a NavigationItem's title and message fields to the views with the matching ids in the
 * inflated row, and clears them again on unbind. Each lookup is required, so a layout without one
 * of the ids, or with the wrong view type, fails at construction.
 */
package by.st.bmobile.items.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class NavigationItem_ViewBinding implements Unbinder {
  public NavigationItem target;

  @UiThread
  public NavigationItem_ViewBinding(NavigationItem target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.in_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.in_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationItem target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvTitle = null;
  }
}
