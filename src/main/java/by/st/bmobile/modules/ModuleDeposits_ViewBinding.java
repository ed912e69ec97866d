/*
 * Binds the deposits module's optional list container, progress view and error text, and two
 * required buttons: more runs moreClick and add new runs addClick. Unbind nulls the fields and
 * detaches both listeners.
 */
package by.st.bmobile.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class ModuleDeposits_ViewBinding implements Unbinder {
  public ModuleDeposits target;

  public View moreView;
  public View addView;

  @UiThread
  public ModuleDeposits_ViewBinding(ModuleDeposits target, View source) {
    this.target = target;

    View view;
    // A missing optional view leaves its field null instead of throwing, so the module must check
    // these before use.
    target.itemContainer = Utils.findOptionalViewAsType(source, R.id.imd_layout, "field 'itemContainer'", LinearLayout.class);
    target.vProgress = source.findViewById(R.id.imd_progress);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.imd_error_text, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imd_more, "method 'moreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    // The view local is reused for the second button, and addView keeps its own reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imd_add_new, "method 'addClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleDeposits target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.vProgress = null;
    target.tvError = null;

    // Listeners are removed because they hold the target from the constructor even after
    // this.target is cleared.
    moreView.setOnClickListener(null);
    moreView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
