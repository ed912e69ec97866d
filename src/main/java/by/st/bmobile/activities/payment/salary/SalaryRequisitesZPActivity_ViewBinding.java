/*
 * Wires three views of SalaryRequisitesZPActivity to its handlers for adding an employee, picking
 * a period and moving to the next step. Each listener is a DebouncingOnClickListener, which drops
 * repeated taps that arrive in quick succession. The views are kept in fields so that unbind can
 * detach the listeners and drop the references.
 */
package by.st.bmobile.activities.payment.salary;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class SalaryRequisitesZPActivity_ViewBinding implements Unbinder {
  public SalaryRequisitesZPActivity target;

  public View addEmployeeView;

  public View listPeriodView;

  public View nextView;

  @UiThread
  public SalaryRequisitesZPActivity_ViewBinding(final SalaryRequisitesZPActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.zp_add_employee, "method 'onAddEmployeeClick'");
    addEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEmployeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zp_list_period, "method 'showPeriodPicker'");
    listPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPeriodPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.zp_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the view from keeping the anonymous listener, and through it
    // the activity.
    addEmployeeView.setOnClickListener(null);
    addEmployeeView = null;
    listPeriodView.setOnClickListener(null);
    listPeriodView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
