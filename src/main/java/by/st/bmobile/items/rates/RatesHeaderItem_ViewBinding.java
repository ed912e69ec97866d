/*
 * Looks up the two date text views of RatesHeaderItem in the header layout and assigns them, then
 * releases them on unbind. The fields are named dateOne and dateTwo but come from the currency_1
 * and currency_2 ids, which must both exist as TextViews.
 */
package by.st.bmobile.items.rates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RatesHeaderItem_ViewBinding implements Unbinder {
  public RatesHeaderItem target;

  @UiThread
  public RatesHeaderItem_ViewBinding(RatesHeaderItem target, View source) {
    this.target = target;

    target.dateOne = Utils.findRequiredViewAsType(source, R.id.currency_1, "field 'dateOne'", TextView.class);
    target.dateTwo = Utils.findRequiredViewAsType(source, R.id.currency_2, "field 'dateTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesHeaderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateOne = null;
    target.dateTwo = null;
  }
}
