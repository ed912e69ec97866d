/*
 * Fills the main screen's toolbar, toolbar title and options menu container from a view tree, and
 * clears those fields again in unbind.
 */
package by.st.bmobile.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class MainContentActivity_ViewBinding implements Unbinder {
  public MainContentActivity target;

  @UiThread
  public MainContentActivity_ViewBinding(MainContentActivity target, View source) {
    this.target = target;

    // These lookups are optional: a view missing from the layout leaves its field null instead of
    // failing, so code that uses these fields must allow null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.amc_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.amc_toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.menuLayoutMain = Utils.findOptionalViewAsType(source, R.id.amc_options_menu, "field 'menuLayoutMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainContentActivity target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.menuLayoutMain = null;
  }
}
