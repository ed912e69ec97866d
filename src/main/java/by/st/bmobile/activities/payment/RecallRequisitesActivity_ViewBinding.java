/*
 * Binds no fields. It only routes clicks on the arr_next view to
 * RecallRequisitesActivity.onNextClick through a debouncing listener, and removes that listener on
 * unbind.
 */
package by.st.bmobile.activities.payment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class RecallRequisitesActivity_ViewBinding implements Unbinder {
  public RecallRequisitesActivity target;

  public View nextView;

  @UiThread
  public RecallRequisitesActivity_ViewBinding(final RecallRequisitesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.arr_next, "method 'onNextClick'");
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
    // Reads the field directly since there are no activity fields to clear; a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
