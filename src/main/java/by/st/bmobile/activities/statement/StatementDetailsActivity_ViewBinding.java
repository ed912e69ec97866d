/*
 * Binds StatementDetailsActivity's view fields to views found under the given root, and wires the
 * copy button's clicks to copyClick. unbind reverses this by nulling those fields and removing the
 * click listener.
 */
package by.st.bmobile.activities.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class StatementDetailsActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind; a null value means the bindings are already cleared.
	 */
	public StatementDetailsActivity target;

	/**
	 * Kept separately so unbind can detach the listener after the activity's fabCopy field has
	 * been nulled.
	 */
	public View copyFabView;

	@UiThread
	public StatementDetailsActivity_ViewBinding(final StatementDetailsActivity target, View source)
	{
		this.target = target;

		View view;
		// Each required lookup throws if the view is missing, and the quoted text names the field
		// in the message.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.ads_toolbar, "field 'toolbar'",
				Toolbar.class);
		target.vMenuLayout = Utils.findRequiredViewAsType(source, R.id.ads_options_menu, "field 'vMenuLayout'",
				LinearLayout.class);
		target.toolbarText = Utils.findRequiredViewAsType(source, R.id.ads_toolbar_text, "field 'toolbarText'",
				TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ads_recycler, "field 'recyclerView'",
				RecyclerView.class);
		target.vProgress = Utils.findRequiredView(source, R.id.ads_progress, "field 'vProgress'");
		view = Utils.findRequiredView(source, R.id.ads_copy_fab, "field 'fabCopy' and method 'copyClick'");
		target.fabCopy = view;
		copyFabView = view;
		// The debouncing listener drops a rapid second click, so a double tap does not open two
		// payment screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copyClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		StatementDetailsActivity target = this.target;
		// A second unbind call fails here rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.vMenuLayout = null;
		target.toolbarText = null;
		target.recyclerView = null;
		target.vProgress = null;
		target.fabCopy = null;

		// Removing the listener drops the view's reference to the activity callback.
		copyFabView.setOnClickListener(null);
		copyFabView = null;
	}
}
