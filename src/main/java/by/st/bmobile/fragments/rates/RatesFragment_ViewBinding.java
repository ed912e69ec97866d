/*
 * Binds RatesFragment's recycler and error text from the inflated layout and clears both on
 * unbind; findRequiredViewAsType throws if either view is missing or has a different type.
 */
package by.st.bmobile.fragments.rates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RatesFragment_ViewBinding implements Unbinder {
  public RatesFragment target;

  @UiThread
  public RatesFragment_ViewBinding(RatesFragment target, View source) {
    this.target = target;

    target.ratesRecycler = Utils.findRequiredViewAsType(source, R.id.fart_recycler, "field 'ratesRecycler'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.fart_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesFragment target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratesRecycler = null;
    target.errorText = null;
  }
}
