/*
 * Copies the toolbar, title text view and options menu layout from a source view into
 * BankRequisitesActivity's fields, and unbind clears them again. Each lookup is required, so a
 * view that is missing or of another type makes construction fail.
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

public class BankRequisitesActivity_ViewBinding implements Unbinder {
  public BankRequisitesActivity target;

  @UiThread
  public BankRequisitesActivity_ViewBinding(BankRequisitesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.abr_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.abr_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.vMenuLayout = Utils.findRequiredViewAsType(source, R.id.abr_options_menu, "field 'vMenuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankRequisitesActivity target = this.target;
    // Any unbind after the first throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeated call fails fast instead of clearing
    // again.
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.vMenuLayout = null;
  }
}
