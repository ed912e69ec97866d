/*
 * Connects a `OneLineImageItem`'s text, divider and icon fields to its view without requiring any
 * of them. Absent views leave the field null, so code that uses these fields must allow for null.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class OneLineImageItem_ViewBinding implements Unbinder {
  public OneLineImageItem target;

  @UiThread
  public OneLineImageItem_ViewBinding(OneLineImageItem target, View source) {
    this.target = target;

    target.itemTextView = Utils.findOptionalViewAsType(source, R.id.ioli_text, "field 'itemTextView'", TextView.class);
    // Plain `findViewById` does no type check, and the divider is assigned without a cast.
    target.divider = source.findViewById(R.id.ioli_divider);
    target.itemIcon = Utils.findOptionalViewAsType(source, R.id.ioli_icon, "field 'itemIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    OneLineImageItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextView = null;
    target.divider = null;
    target.itemIcon = null;
  }
}
