/*
 * Uses ButterKnife helpers to bind the employee-selection fragment's views from its inflated
 * layout onto the fragment's fields, and connects the send button to onSendBtnClick. unbind
 * reverses this.
 */
package by.st.bmobile.fragments.payment.salary;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SalaryEmployeesFragment_ViewBinding implements Unbinder {
  public SalaryEmployeesFragment target;

  public View viewSendBtn;

  @UiThread
  public SalaryEmployeesFragment_ViewBinding(final SalaryEmployeesFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is missing or has the wrong type, so the layout must
    // contain every one of these ids.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.fse_error_text, "field 'tvError'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.fse_recycler, "field 'rvList'", RecyclerView.class);
    target.llCountContainer = Utils.findRequiredViewAsType(source, R.id.fse_count_container, "field 'llCountContainer'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fse_count, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.fse_amount, "field 'tvAmount'", TextView.class);
    target.vProgress = Utils.findRequiredView(source, R.id.fse_progress, "field 'vProgress'");
    view = Utils.findRequiredView(source, R.id.fse_send_btn, "field 'btnSend' and method 'onSendBtnClick'");
    target.btnSend = Utils.castView(view, R.id.fse_send_btn, "field 'btnSend'", Button.class);
    viewSendBtn = view;
    // ButterKnife's debouncing listener ignores a click that closely follows another, which keeps
    // a double tap from running onSendBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryEmployeesFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.rvList = null;
    target.llCountContainer = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.vProgress = null;
    target.btnSend = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
