/*
 * Binds a ModuleRates layout's content, progress and error views into the module and sends clicks
 * on imr_more to moreClick. unbind() nulls those fields and removes the listener; a second
 * unbind() throws.
 */
package by.st.bmobile.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ModuleRates_ViewBinding implements Unbinder {
  public ModuleRates target;

  public View viewMore;

  @UiThread
  public ModuleRates_ViewBinding(final ModuleRates target, View source) {
    this.target = target;

    // Required lookups fail at bind time if item_module_rates lacks any of these ids or a view has
    // the wrong type.
    target.ratesContent = Utils.findRequiredViewAsType(source, R.id.imr_layout, "field 'ratesContent'", LinearLayout.class);
    target.progress = Utils.findRequiredView(source, R.id.imr_progress, "field 'progress'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.imr_error_text, "field 'tvError'", TextView.class);
    viewMore = Utils.findRequiredView(source, R.id.imr_more, "method 'moreClick'");
    // Debounced, so a quick double tap starts the rates screen once.
    viewMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleRates target = this.target;
    // Guards against unbinding twice, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratesContent = null;
    target.progress = null;
    target.tvError = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
