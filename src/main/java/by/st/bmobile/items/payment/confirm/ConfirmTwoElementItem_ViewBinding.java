/*
 * Attaches the header, content and divider views of an inflated row to a ConfirmTwoElementItem and
 * detaches them on unbind. Unlike the other bindings here, every lookup is optional, so a layout
 * without one of these ids leaves that field null instead of throwing.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class ConfirmTwoElementItem_ViewBinding implements Unbinder {
  public ConfirmTwoElementItem target;

  @UiThread
  public ConfirmTwoElementItem_ViewBinding(ConfirmTwoElementItem target, View source) {
    this.target = target;

    target.headerText = Utils.findOptionalViewAsType(source, R.id.itepc_header, "field 'headerText'", TextView.class);
    target.contentText = Utils.findOptionalViewAsType(source, R.id.itepc_content, "field 'contentText'", TextView.class);
    // Plain findViewById with no type check: the field gets whatever view has this id, or null
    // when it is absent.
    target.divider = source.findViewById(R.id.itepc_divider);
  }

  @Override
  public void unbind() {
    ConfirmTwoElementItem target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.contentText = null;
    target.divider = null;
  }
}
