/*
 * Binds RatesSettingsFragment's draggable recycler from its layout and clears it on unbind;
 * findRequiredViewAsType throws if the view is missing or of another type.
 */
package by.st.bmobile.fragments.rates;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RatesSettingsFragment_ViewBinding implements Unbinder {
  public RatesSettingsFragment target;

  @UiThread
  public RatesSettingsFragment_ViewBinding(RatesSettingsFragment target, View source) {
    this.target = target;

    target.ratesRecycler = Utils.findRequiredViewAsType(source, R.id.fsr_recycler, "field 'ratesRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesSettingsFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratesRecycler = null;
  }
}
