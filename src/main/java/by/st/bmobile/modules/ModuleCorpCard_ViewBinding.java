/*
 * Binds the corporate card module's list container, progress view, error text, title and outer
 * container, all optional, and routes taps on the required more button to moreClick.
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

public final class ModuleCorpCard_ViewBinding implements Unbinder {
  public ModuleCorpCard target;

  public View moreView;

  @UiThread
  public ModuleCorpCard_ViewBinding(ModuleCorpCard target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the id is absent from the layout, so the module
    // must cope with null views. A view of the wrong type still throws.
    target.itemContainer = Utils.findOptionalViewAsType(source, R.id.ima_layout, "field 'itemContainer'", LinearLayout.class);
    // Plain findViewById also gives null when the view is absent, and needs no cast for a View
    // field.
    target.vProgress = source.findViewById(R.id.ima_progress);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.ima_error_text, "field 'tvError'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.ima_header, "field 'tvTitle'", TextView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.ima_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ima_more, "method 'moreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleCorpCard target = this.target;
    // A second unbind throws, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.vProgress = null;
    target.tvError = null;
    target.tvTitle = null;
    target.container = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
