/*
 * Binds the pager and tab views of SalaryEmployeesPagerFragment and clears them in unbind.
 */
package by.st.bmobile.fragments.payment.salary;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.google.android.material.tabs.TabLayout;

public final class SalaryEmployeesPagerFragment_ViewBinding implements Unbinder {
  public SalaryEmployeesPagerFragment target;

  @UiThread
  public SalaryEmployeesPagerFragment_ViewBinding(SalaryEmployeesPagerFragment target,
      View source) {
    this.target = target;

    // These are optional lookups, so either field is left null when the layout has no view with
    // that id; the code using them must allow for that.
    target.pager = Utils.findOptionalViewAsType(source, R.id.aae_pager, "field 'pager'", ViewPager.class);
    target.tlTabs = Utils.findOptionalViewAsType(source, R.id.aae_tabs, "field 'tlTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SalaryEmployeesPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tlTabs = null;
  }
}
