/*
 * Binds the salary-set screen's name, description, list, progress and total views to the fragment,
 * and wires the action button to onActionClick. Every lookup is required, so a missing id fails at
 * bind time. unbind nulls the fragment's fields, removes the click listener and drops the button
 * reference. A second unbind throws, because target is already null.
 */
package by.st.bmobile.fragments.payment.salary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SalaryEmployeeSetDetailsFragment_ViewBinding implements Unbinder {
    public SalaryEmployeeSetDetailsFragment target;

    /**
     * Kept so that unbind can detach the listener from the same button it was set on.
     */
    public View actionButton;

    @UiThread
    public SalaryEmployeeSetDetailsFragment_ViewBinding(final SalaryEmployeeSetDetailsFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.fesd_name, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.fesd_description, "field 'tvDescription'", TextView.class);
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.fesd_recycler, "field 'rvRecycler'", RecyclerView.class);
        target.vProgress = Utils.findRequiredView(source, R.id.fesd_progress, "field 'vProgress'");
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.fesd_count_text, "field 'tvCount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.fesd_amount_text, "field 'tvAmount'", TextView.class);

        actionButton = Utils.findRequiredView(source, R.id.fesd_action_btn, "method 'onActionClick'");
        // The debouncing listener ignores a click that follows right after another, so a quick
        // double tap does not run onActionClick twice and post the chosen employees twice.
        actionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalaryEmployeeSetDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDescription = null;
        target.rvRecycler = null;
        target.vProgress = null;
        target.tvCount = null;
        target.tvAmount = null;

        // Clearing the listener means a later tap on the button cannot reach the unbound fragment.
        actionButton.setOnClickListener(null);
        actionButton = null;
    }
}
