/*
 * Fills DepositsListFragment's swipe-refresh container, list, progress view and error text from an
 * inflated layout, and clears them on unbind. Every lookup is optional, so a layout without one of
 * these ids leaves that field null instead of failing. The fragment code must therefore check each
 * field before using it.
 */
package by.st.bmobile.fragments.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class DepositsListFragment_ViewBinding implements Unbinder {
  public DepositsListFragment target;

  @UiThread
  public DepositsListFragment_ViewBinding(DepositsListFragment target, View source) {
    this.target = target;

    target.srlView = Utils.findOptionalViewAsType(source, R.id.fda_swipe_refresh, "field 'srlView'", SwipeRefreshLayout.class);
    target.documentRecycler = Utils.findOptionalViewAsType(source, R.id.fda_list, "field 'documentRecycler'", RecyclerView.class);
    // A plain findViewById with no type check or name, because the field takes any View.
    target.vProgress = source.findViewById(R.id.fda_progress);
    target.errorText = Utils.findOptionalViewAsType(source, R.id.fda_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositsListFragment target = this.target;
    // The target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so no fragment code may touch these views once the
    // view is gone.
    target.srlView = null;
    target.documentRecycler = null;
    target.vProgress = null;
    target.errorText = null;
  }
}
