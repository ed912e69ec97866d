/*
 * Binds AccountStatementFragment's list, progress and error views from its inflated layout and
 * clears them again. The constructor looks up each id as a required view, checking RecyclerView
 * and TextView types, and assigns the fragment's public fields. unbind sets those fields and the
 * target to null, and a second unbind throws IllegalStateException.
 */
package by.st.bmobile.fragments.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountStatementFragment_ViewBinding implements Unbinder {
  public AccountStatementFragment target;

  @UiThread
  public AccountStatementFragment_ViewBinding(AccountStatementFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fas_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.fas_progress, "field 'progress'");
    target.error = Utils.findRequiredViewAsType(source, R.id.fas_error, "field 'error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.error = null;
  }
}
