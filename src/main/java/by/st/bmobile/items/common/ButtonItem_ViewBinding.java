/*
 * Binds the ripple container and the button of a `ButtonItem`'s view to its fields, and clears
 * them again. Construction fails if either view id is missing or holds a view of the wrong type.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class ButtonItem_ViewBinding implements Unbinder {
  public ButtonItem target;

  @UiThread
  public ButtonItem_ViewBinding(ButtonItem target, View source) {
    this.target = target;

    target.vButtonContainer = Utils.findRequiredViewAsType(source, R.id.aat_next_container, "field 'vButtonContainer'", MaterialRippleLayout.class);
    target.vButton = Utils.findRequiredViewAsType(source, R.id.aat_next_btn, "field 'vButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ButtonItem target = this.target;
    // A second `unbind` call is rejected, because the first call sets `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vButtonContainer = null;
    target.vButton = null;
  }
}
