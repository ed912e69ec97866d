/*
 * Binds the six views of StatementHistoryActivity's layout into its public fields by id and clears
 * them again on unbind.
 */
package by.st.bmobile.activities.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.google.android.material.tabs.TabLayout;

public class StatementHistoryActivity_ViewBinding implements Unbinder {
  public StatementHistoryActivity target;

  @UiThread
  public StatementHistoryActivity_ViewBinding(StatementHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a broken layout fails at bind time rather than later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ash_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.ash_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.ash_options_menu, "field 'menuLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ash_tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.ash_pager, "field 'pager'", ViewPager.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.ash_error, "field 'tvErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementHistoryActivity target = this.target;
    // Unbinding is allowed once: clearing target first makes a second call throw instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.menuLayout = null;
    target.tabLayout = null;
    target.pager = null;
    target.tvErrorView = null;
  }
}
