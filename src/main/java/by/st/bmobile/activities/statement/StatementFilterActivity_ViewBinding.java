/*
 * Binds StatementFilterActivity's six view fields under the given root and routes clicks on four
 * container views to the start-date, end-date, period and account handlers. The containers have no
 * matching field in the activity, so their references are kept here; unbind needs them to detach
 * the listeners after nulling the activity's fields.
 */
package by.st.bmobile.activities.statement;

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

public class StatementFilterActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind; a null value means the bindings are already cleared.
	 */
	public StatementFilterActivity target;

	/**
	 * Kept only so unbind can remove each container's click listener.
	 */
	public View accountContainer;
	public View startDateContainer;
	public View endDateContainer;
	public View periodContainer;

	@UiThread
	public StatementFilterActivity_ViewBinding(final StatementFilterActivity target, View source)
	{
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.asf_toolbar, "field 'toolbar'",
				Toolbar.class);
		target.menuLayout = Utils.findRequiredViewAsType(source, R.id.asf_options_menu, "field 'menuLayout'",
				LinearLayout.class);
		target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.asf_period, "field 'tvPeriod'",
				TextView.class);
		target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.asf_start_date, "field 'tvStartDate'",
				TextView.class);
		target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.asf_end_date, "field 'tvEndDate'",
				TextView.class);
		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.asf_account, "field 'tvAccount'",
				TextView.class);
		// The quoted text is used only to name the missing view in the exception message.
		view = Utils.findRequiredView(source, R.id.asf_start_date_container, "method 'showStartDatePicker'");
		startDateContainer = view;
		// Debouncing drops a rapid second tap, so a double tap does not open two pickers or
		// sheets.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showStartDatePicker();
			}
		});
		view = Utils.findRequiredView(source, R.id.asf_end_date_container, "method 'showEndDatePicker'");
		endDateContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showEndDatePicker();
			}
		});
		view = Utils.findRequiredView(source, R.id.asf_period_container, "method 'showPeriodList'");
		periodContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showPeriodList();
			}
		});
		view = Utils.findRequiredView(source, R.id.asf_account_container, "method 'showAccountList'");
		accountContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showAccountList();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		StatementFilterActivity target = this.target;
		// Calling unbind a second time throws instead of acting on views that were already
		// released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.menuLayout = null;
		target.tvPeriod = null;
		target.tvStartDate = null;
		target.tvEndDate = null;
		target.tvAccount = null;

		// Each listener is removed before its reference is dropped, so the views stop calling into
		// the activity.
		startDateContainer.setOnClickListener(null);
		startDateContainer = null;
		endDateContainer.setOnClickListener(null);
		endDateContainer = null;
		periodContainer.setOnClickListener(null);
		periodContainer = null;
		accountContainer.setOnClickListener(null);
		accountContainer = null;
	}
}
