/*
 * Binds AccountSettingsFragment's recycler and progress view from the layout by id, and clears
 * both in unbind, which throws if called a second time.
 */
package by.st.bmobile.fragments.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountSettingsFragment_ViewBinding implements Unbinder {
  public AccountSettingsFragment fragment;

  @UiThread
  public AccountSettingsFragment_ViewBinding(AccountSettingsFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.accountRecycler = Utils.findRequiredViewAsType(source, R.id.fas_settings_recycler, "field 'accountRecycler'", RecyclerView.class);
    // No cast is needed here because vProgress is declared as a plain View.
    fragment.vProgress = Utils.findRequiredView(source, R.id.fas_progress, "field 'vProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw instead of nulling the fields
    // again.
    fragment = null;

    target.accountRecycler = null;
    target.vProgress = null;
  }
}
