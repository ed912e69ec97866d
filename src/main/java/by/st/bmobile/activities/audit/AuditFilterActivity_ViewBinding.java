/*
 * Connects an AuditFilterActivity to the views of its layout. The constructor looks up each
 * required view by id, stores five views in the activity's fields and attaches a debounced click
 * listener to each of five filter rows; each listener calls the matching picker or list method on
 * the activity. unbind undoes this by clearing the activity's fields, detaching the listeners and
 * dropping the container references. It works only once per binding, because a second call throws.
 */
package by.st.bmobile.activities.audit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AuditFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null value is how unbind
     * detects that the bindings were already cleared.
     */
    public AuditFilterActivity target;

    /**
     * The five container views are kept only so that unbind can remove the click listeners it
     * attached to them.
     */
    public View startDateContainer;
    public View endDateContainer;
    public View periodContainer;
    public View userContainer;
    public View categoryContainer;

    @UiThread
    public AuditFilterActivity_ViewBinding(AuditFilterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // another type; the quoted text names the field in that error, so the layout must contain
        // all these ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.aaf_toolbar, "field 'toolbar'", Toolbar.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.aaf_options_menu, "field 'menuLayout'", LinearLayout.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.aaf_period, "field 'tvPeriod'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.aaf_start_date, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.aaf_end_date, "field 'tvEndDate'", TextView.class);
        target.tvUsers = Utils.findRequiredViewAsType(source, R.id.aaf_user, "field 'tvUsers'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.aaf_category, "field 'tvCategory'", TextView.class);
        // For click bindings the quoted text names the method that would have been bound, and it
        // appears in the error if the container id is missing.
        view = Utils.findRequiredView(source, R.id.aaf_start_date_container, "method 'showStartDatePicker'");
        startDateContainer = view;
        // The debouncing listener ignores a tap that arrives before clicks are re-enabled, so a
        // quick double tap opens the date picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showStartDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.aaf_end_date_container, "method 'showEndDatePicker'");
        endDateContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showEndDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.aaf_period_container, "method 'showPeriodList'");
        periodContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showPeriodList();
            }
        });
        view = Utils.findRequiredView(source, R.id.aaf_user_container, "method 'showUserList'");
        userContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showUserList();
            }
        });
        view = Utils.findRequiredView(source, R.id.aaf_category_container, "method 'showCategoryList'");
        categoryContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showCategoryList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditFilterActivity target = this.target;
        // A second unbind fails loudly here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        target.toolbar = null;
        target.menuLayout = null;
        target.tvPeriod = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvUsers = null;
        target.tvCategory = null;

        // Each listener is removed while the view reference still exists; the anonymous listeners
        // hold the activity, so detaching them keeps the views from holding on to it.
        startDateContainer.setOnClickListener(null);
        startDateContainer = null;
        endDateContainer.setOnClickListener(null);
        endDateContainer = null;
        periodContainer.setOnClickListener(null);
        periodContainer = null;
        userContainer.setOnClickListener(null);
        userContainer = null;
        categoryContainer.setOnClickListener(null);
        categoryContainer = null;
    }
}
