/*
 * Connects SmsSettingsFragment to its layout by finding the recycler by id and assigning it to the
 * fragment's field, failing if it is missing or has another type. unbind clears that field and the
 * target, and throws IllegalStateException if the bindings were already cleared.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SmsSettingsFragment_ViewBinding implements Unbinder {
  public SmsSettingsFragment target;

  @UiThread
  public SmsSettingsFragment_ViewBinding(SmsSettingsFragment target, View source) {
    this.target = target;

    target.rvSmsSignSettings = Utils.findRequiredViewAsType(source, R.id.fsss_recycler, "field 'rvSmsSignSettings'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSmsSignSettings = null;
  }
}
