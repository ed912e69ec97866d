/*
 * Binds a ModuleStatistics layout's layout, amount, progress and error views into the module, with
 * no click handling. Every lookup is optional, so a layout without some of these ids leaves the
 * matching fields null.
 */
package by.st.bmobile.modules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class ModuleStatistics_ViewBinding implements Unbinder {
  public ModuleStatistics target;

  @UiThread
  public ModuleStatistics_ViewBinding(ModuleStatistics target, View source) {
    this.target = target;

    // statisticsLayout and vProgress use plain findViewById, so they are untyped views and null
    // when absent.
    target.statisticsLayout = source.findViewById(R.id.ims_layout);
    // Optional typed lookups return null for missing ids instead of throwing.
    target.accAmountBYN = Utils.findOptionalViewAsType(source, R.id.ims_acc_amount, "field 'accAmountBYN'", TextView.class);
    target.accAmountCurr = Utils.findOptionalViewAsType(source, R.id.ims_acc_amount_curr, "field 'accAmountCurr'", TextView.class);
    target.allAmounts = Utils.findOptionalViewAsType(source, R.id.ims_acc_deb_amount, "field 'allAmounts'", TextView.class);
    target.vProgress = source.findViewById(R.id.ims_progress);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.ims_error_text, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    ModuleStatistics target = this.target;
    // target is cleared by the first unbind(), so unbinding twice fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsLayout = null;
    target.accAmountBYN = null;
    target.accAmountCurr = null;
    target.allAmounts = null;
    target.vProgress = null;
    target.tvError = null;
  }
}
