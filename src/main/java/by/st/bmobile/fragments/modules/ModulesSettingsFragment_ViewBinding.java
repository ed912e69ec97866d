/*
 * Puts the settings fragment's recycler view into its field from the inflated layout and clears it
 * on unbind. The lookup fails if the id is missing or is not a RecyclerView, and a second unbind
 * throws because target is already null.
 */
package by.st.bmobile.fragments.modules;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ModulesSettingsFragment_ViewBinding implements Unbinder {

  public ModulesSettingsFragment target;

  @UiThread
  public ModulesSettingsFragment_ViewBinding(ModulesSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fms_modules_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulesSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
