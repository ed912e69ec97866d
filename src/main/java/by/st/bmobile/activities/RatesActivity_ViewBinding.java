/*
 * Assigns the rates screen's toolbar, toolbar text and options menu container from a view tree,
 * and clears them in unbind.
 */
package by.st.bmobile.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RatesActivity_ViewBinding implements Unbinder {
  public RatesActivity target;

  @UiThread
  public RatesActivity_ViewBinding(RatesActivity target, View source) {
    this.target = target;

    // Required lookups throw at bind time if an id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.art_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.art_toolbar_text, "field 'toolbarText'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.art_options_menu, "field 'menuLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RatesActivity target = this.target;
    // A repeated unbind throws since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarText = null;
    target.menuLayout = null;
  }
}
