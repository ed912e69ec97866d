/*
 * Connects the fragment's two view fields to views in the inflated layout, looked up by id. unbind
 * nulls those fields and drops the target, so a second unbind throws.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.PatternView;
import by.st.vtb.business.R;

public class SetGraphicKeyFragment_ViewBinding implements Unbinder {
  public SetGraphicKeyFragment target;

  @UiThread
  public SetGraphicKeyFragment_ViewBinding(SetGraphicKeyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the fields are never left null after construction.
    target.patternView = Utils.findRequiredViewAsType(source, R.id.pattern_view, "field 'patternView'", PatternView.class);
    target.patternMessageView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_message, "field 'patternMessageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGraphicKeyFragment target = this.target;
    // A null target means unbind has already run, and a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patternView = null;
    target.patternMessageView = null;
  }
}
