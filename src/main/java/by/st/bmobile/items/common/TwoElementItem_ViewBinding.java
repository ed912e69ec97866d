/*
 * Connects the header and content TextViews and two divider views of a `TwoElementItem`, all of
 * them optional. Any view missing from the layout leaves its field null, and `unbind` clears all
 * four fields.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class TwoElementItem_ViewBinding implements Unbinder {
  public TwoElementItem target;

  @UiThread
  public TwoElementItem_ViewBinding(TwoElementItem target, View source) {
    this.target = target;

    target.headerText = Utils.findOptionalViewAsType(source, R.id.ite_header, "field 'headerText'", TextView.class);
    target.contentText = Utils.findOptionalViewAsType(source, R.id.ite_content, "field 'contentText'", TextView.class);
    // The dividers use plain `findViewById`, so they are stored without a cast or type check.
    target.divider = source.findViewById(R.id.ite_divider);
    target.dividerBetween = source.findViewById(R.id.ite_divider_between);
  }

  @Override
  public void unbind() {
    TwoElementItem target = this.target;
    // A second `unbind` throws, because the first call sets `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.contentText = null;
    target.divider = null;
    target.dividerBetween = null;
  }
}
