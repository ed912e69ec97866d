/*
 * Binds DocumentDetailsReceiversListDialog's recycler to the view with id dpr_recycler. The lookup
 * is required, so a layout without that id fails at bind time instead of leaving a null field.
 * unbind clears the field once and throws IllegalStateException if called again.
 */
package by.st.bmobile.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocumentDetailsReceiversListDialog_ViewBinding implements Unbinder {
  public DocumentDetailsReceiversListDialog target;

  @UiThread
  public DocumentDetailsReceiversListDialog_ViewBinding(DocumentDetailsReceiversListDialog target,
      View source) {
    this.target = target;

    target.rvRequisites = Utils.findRequiredViewAsType(source, R.id.dpr_recycler, "field 'rvRequisites'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentDetailsReceiversListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rvRequisites = null;
  }
}
