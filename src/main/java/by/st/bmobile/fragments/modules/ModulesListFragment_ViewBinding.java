/*
 * Connects the module list fragment to its inflated layout. It puts the swipe layout, the recycler
 * and the empty view into the fragment's fields and sends settings-button clicks to
 * toSettingsClick through a debounced listener. unbind nulls those fields and the listener, and
 * throws if called a second time.
 */
package by.st.bmobile.fragments.modules;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ModulesListFragment_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind; a null value marks the bindings as cleared.
   */
  public ModulesListFragment target;

  public View toSettingsView;

  @UiThread
  public ModulesListFragment_ViewBinding(final ModulesListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing or, for the typed lookups, has the wrong
    // view type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fml_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.modulesRecycler = Utils.findRequiredViewAsType(source, R.id.fml_modules_recycler, "field 'modulesRecycler'", RecyclerView.class);
    target.emptyModulesView = Utils.findRequiredView(source, R.id.fml_empty_layout, "field 'emptyModulesView'");
    view = Utils.findRequiredView(source, R.id.fml_to_settings, "method 'toSettingsClick'");
    toSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.modulesRecycler = null;
    target.emptyModulesView = null;

    // The listener is removed so the button no longer calls the fragment after unbinding.
    toSettingsView.setOnClickListener(null);
    toSettingsView = null;
  }
}
