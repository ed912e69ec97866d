/*
 * Finds the three views of StatementHistoryFragment in an inflated view with ButterKnife's Utils
 * and writes them into the fragment's public fields, then clears those fields again in unbind.
 * Each lookup is required, so the view must contain fs_recycler as a RecyclerView, fs_error as a
 * TextView and fs_progress.
 */
package by.st.bmobile.fragments.statement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class StatementHistoryFragment_ViewBinding implements Unbinder {
  public StatementHistoryFragment target;

  @UiThread
  public StatementHistoryFragment_ViewBinding(StatementHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.fs_error, "field 'error'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.fs_progress, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementHistoryFragment target = this.target;
    // A binding can be cleared once; a second unbind call throws because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.error = null;
    target.progress = null;
  }
}
