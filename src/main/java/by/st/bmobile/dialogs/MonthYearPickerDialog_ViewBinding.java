/*
 * Connects a MonthYearPickerDialog to its inflated layout for ButterKnife. The constructor looks
 * up the two number pickers and two buttons by id, stores them in the dialog's fields, and routes
 * button taps to okClick and cancelClick. unbind reverses this and can succeed only once per
 * binding.
 */
package by.st.bmobile.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.shawnlin.numberpicker.NumberPicker;

public class MonthYearPickerDialog_ViewBinding implements Unbinder {
  public MonthYearPickerDialog target;

  public View okView;
  public View cancelView;

  @UiThread
  public MonthYearPickerDialog_ViewBinding(final MonthYearPickerDialog target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, stops binding with an exception whose message
    // includes the quoted description.
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.dmyp_picker_month, "field 'monthPicker'", NumberPicker.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.dmyp_picker_year, "field 'yearPicker'", NumberPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dmyp_ok, "field 'okBtn' and method 'okClick'");
    target.okBtn = Utils.castView(view, R.id.dmyp_ok, "field 'okBtn'", TextView.class);
    // The raw views are kept so unbind can remove their click listeners.
    okView = view;
    // The debouncing listener ignores taps until the main thread re-enables it, so a quick double
    // tap calls okClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dmyp_cancel, "field 'cancelBtn' and method 'cancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.dmyp_cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthYearPickerDialog target = this.target;
    // Clearing target before anything else makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthPicker = null;
    target.yearPicker = null;
    target.okBtn = null;
    target.cancelBtn = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
