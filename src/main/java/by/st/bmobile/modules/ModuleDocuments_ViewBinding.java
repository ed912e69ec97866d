/*
 * Binds the views of a ModuleDocuments layout into that module's fields and routes clicks on the
 * "more" view to moreClick. unbind() reverses every assignment, and it can succeed only once per
 * binding instance.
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

public class ModuleDocuments_ViewBinding implements Unbinder {
  public ModuleDocuments target;

  public View viewMore;

  @UiThread
  public ModuleDocuments_ViewBinding(final ModuleDocuments target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // the wrong type, so the layout must contain all four ids.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.imd_layout, "field 'itemContainer'", LinearLayout.class);
    target.vProgress = Utils.findRequiredView(source, R.id.imd_progress, "field 'vProgress'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.imd_error_text, "field 'tvError'", TextView.class);
    viewMore = Utils.findRequiredView(source, R.id.imd_more, "method 'moreClick'");
    // ButterKnife's debouncing listener drops further clicks until the first one has been
    // dispatched, so a double tap opens the target screen once.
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
    ModuleDocuments target = this.target;
    // A second unbind() fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.vProgress = null;
    target.tvError = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
