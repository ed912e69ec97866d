/*
 * Binds the error text, progress view and recycler of SalaryListOfStaffListsFragment through
 * required ButterKnife lookups, which throw when a view is missing or of the wrong type.
 */
package by.st.bmobile.fragments.payment.salary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SalaryListOfStaffListsFragment_ViewBinding implements Unbinder {
  public SalaryListOfStaffListsFragment target;

  @UiThread
  public SalaryListOfStaffListsFragment_ViewBinding(SalaryListOfStaffListsFragment target,
      View source) {
    this.target = target;

    target.tvError = Utils.findRequiredViewAsType(source, R.id.flsl_error_text, "field 'tvError'", TextView.class);
    target.vProgress = Utils.findRequiredView(source, R.id.flsl_progress, "field 'vProgress'");
    target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.flsl_recycler, "field 'rvRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryListOfStaffListsFragment target = this.target;
    // A second unbind throws; after the first, the fragment's fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.vProgress = null;
    target.rvRecycler = null;
  }
}
