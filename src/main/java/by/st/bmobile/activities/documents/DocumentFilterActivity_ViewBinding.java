/*
 * Connects DocumentFilterActivity's toolbar, menu layout and six filter text fields to views found
 * in a source view. It also makes six container rows call the activity's date pickers and
 * selection lists when clicked. The constructor fills the target's fields and keeps each clickable
 * container in a field of its own, so unbind can later remove its listener. unbind then clears the
 * target's fields and these containers; it must run after the constructor, and only once.
 */
package by.st.bmobile.activities.documents;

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

public class DocumentFilterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    public DocumentFilterActivity target;
    /**
     * The clickable containers are kept only so unbind can remove the listeners attached here; the
     * text views inside them are bound separately onto the target.
     */
    public View startDateContainer;
    public View endDateContainer;
    public View typeContainer;
    public View periodContainer;
    public View accountContainer;
    public View statusContainer;

    @UiThread
    public DocumentFilterActivity_ViewBinding(final DocumentFilterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, with the quoted field name in the message. A layout missing any of these views
        // therefore fails here, at bind time, rather than on first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.adf_toolbar, "field 'toolbar'", Toolbar.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.adf_options_menu, "field 'menuLayout'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.adf_type, "field 'tvType'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.adf_period, "field 'tvPeriod'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.adf_start_date, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.adf_end_date, "field 'tvEndDate'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.adf_account, "field 'tvAccount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.adf_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.adf_start_date_container, "method 'showStartDatePicker'");
        startDateContainer = view;
        // The debouncing listener ignores further clicks that arrive before it re-enables itself,
        // so a quick double tap opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStartDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.adf_end_date_container, "method 'showEndDatePicker'");
        endDateContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEndDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.adf_type_container, "method 'showTypeList'");
        typeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTypeList();
            }
        });
        view = Utils.findRequiredView(source, R.id.adf_period_container, "method 'showPeriodList'");
        periodContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPeriodList();
            }
        });
        view = Utils.findRequiredView(source, R.id.adf_account_container, "method 'showAccountList'");
        accountContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAccountList();
            }
        });
        view = Utils.findRequiredView(source, R.id.adf_status_container, "method 'showStatusList'");
        statusContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStatusList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the field be nulled before the views are cleared, and
        // the null check makes a second call fail at once instead of touching cleared fields.
        DocumentFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.menuLayout = null;
        target.tvType = null;
        target.tvPeriod = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvAccount = null;
        target.tvStatus = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that reference the activity.
        startDateContainer.setOnClickListener(null);
        startDateContainer = null;
        endDateContainer.setOnClickListener(null);
        endDateContainer = null;
        typeContainer.setOnClickListener(null);
        typeContainer = null;
        periodContainer.setOnClickListener(null);
        periodContainer = null;
        accountContainer.setOnClickListener(null);
        accountContainer = null;
        statusContainer.setOnClickListener(null);
        statusContainer = null;
    }
}
