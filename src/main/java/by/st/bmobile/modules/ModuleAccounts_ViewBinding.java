/*
 * Binds the accounts module's list container, progress view and error text, all required, and
 * routes taps on the more button to moreClick. Unbind nulls the fields and detaches that listener.
 */
package by.st.bmobile.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ModuleAccounts_ViewBinding implements Unbinder {
  public ModuleAccounts target;

  public View moreView;

  @UiThread
  public ModuleAccounts_ViewBinding(ModuleAccounts target, View source) {
    this.target = target;

    View view;
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.ima_layout, "field 'itemContainer'", LinearLayout.class);
    // The progress field is a plain View, so the untyped lookup needs no cast check.
    target.vProgress = Utils.findRequiredView(source, R.id.ima_progress, "field 'vProgress'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.ima_error_text, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ima_more, "method 'moreClick'");
    // The module keeps no reference to the more button, so it is held here to detach its listener
    // on unbind.
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleAccounts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.vProgress = null;
    target.tvError = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
