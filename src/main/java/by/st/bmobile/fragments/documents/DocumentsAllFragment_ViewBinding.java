/*
 * Fills DocumentsAllFragment's swipe-refresh container, list, progress view and error text from an
 * inflated layout, and clears them on unbind. Every lookup is optional, so a layout missing one of
 * these ids leaves that field null without an error. The fragment has to check for null before
 * using any of these fields.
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

public final class DocumentsAllFragment_ViewBinding implements Unbinder {
  public DocumentsAllFragment target;

  @UiThread
  public DocumentsAllFragment_ViewBinding(DocumentsAllFragment target, View source) {
    this.target = target;

    target.srlView = Utils.findOptionalViewAsType(source, R.id.fda_swipe_refresh, "field 'srlView'", SwipeRefreshLayout.class);
    target.documentRecycler = Utils.findOptionalViewAsType(source, R.id.fda_list, "field 'documentRecycler'", RecyclerView.class);
    // Looked up with a plain findViewById, without a type check or a field name, because vProgress
    // takes any View.
    target.vProgress = source.findViewById(R.id.fda_progress);
    target.errorText = Utils.findOptionalViewAsType(source, R.id.fda_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentsAllFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so these views must not be used after unbind.
    target.srlView = null;
    target.documentRecycler = null;
    target.vProgress = null;
    target.errorText = null;
  }
}
