/*
 * Connects three clickable containers in a DepositFilterActivity layout to the activity's
 * date-picker and period-list methods, and removes those connections on unbind. The constructor
 * finds each container, keeps a reference to it and gives it a debouncing click listener. unbind
 * clears the target first, then removes each listener and drops each view reference.
 */
package by.st.bmobile.activities.documents;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class DepositFilterActivity_ViewBinding implements Unbinder {
  public DepositFilterActivity target;

  public View startDateContainer;

  public View endDateContainer;

  public View periodContainer;

  @UiThread
  public DepositFilterActivity_ViewBinding(final DepositFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the text names the bound method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.adfd_start_date_container, "method 'showStartDatePicker'");
    startDateContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStartDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.adfd_end_date_container, "method 'showEndDatePicker'");
    endDateContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEndDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.adfd_period_container, "method 'showPeriodList'");
    periodContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPeriodList();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call fails here instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startDateContainer.setOnClickListener(null);
    startDateContainer = null;
    endDateContainer.setOnClickListener(null);
    endDateContainer = null;
    periodContainer.setOnClickListener(null);
    periodContainer = null;
  }
}
