/*
 * Fills the view fields of a ConfirmationSalaryTwoElementItem from its layout and clears them
 * again on unbind. Each of the four lookups is optional, so a layout that lacks one of these ids
 * leaves that field null instead of failing.
 */
package by.st.bmobile.items.payment.salary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class ConfirmationSalaryTwoElementItem_ViewBinding implements Unbinder {
  public ConfirmationSalaryTwoElementItem target;

  @UiThread
  public ConfirmationSalaryTwoElementItem_ViewBinding(ConfirmationSalaryTwoElementItem target,
      View source) {
    this.target = target;

    target.headerText = Utils.findOptionalViewAsType(source, R.id.icste_header, "field 'headerText'", TextView.class);
    target.contentText = Utils.findOptionalViewAsType(source, R.id.icste_content, "field 'contentText'", TextView.class);
    // Plain findViewById: the dividers are kept as untyped View and may be null.
    target.divider = source.findViewById(R.id.icste_divider);
    target.dividerBetween = source.findViewById(R.id.icste_divider_between);
  }

  @Override
  public void unbind() {
    ConfirmationSalaryTwoElementItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.contentText = null;
    target.divider = null;
    target.dividerBetween = null;
  }
}
