/*
 * Binds AllAccountsFragment's list, progress and error views from its inflated layout and clears
 * them again. The constructor looks up each id as a required view, checking RecyclerView and
 * TextView types, and assigns the fragment's public fields. unbind sets those fields and the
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

public class AllAccountsFragment_ViewBinding implements Unbinder {
  public AllAccountsFragment target;

  @UiThread
  public AllAccountsFragment_ViewBinding(AllAccountsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.faa_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.vProgress = Utils.findRequiredView(source, R.id.faa_progress, "field 'vProgress'");
    target.error = Utils.findRequiredViewAsType(source, R.id.faa_error, "field 'error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAccountsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.vProgress = null;
    target.error = null;
  }
}
