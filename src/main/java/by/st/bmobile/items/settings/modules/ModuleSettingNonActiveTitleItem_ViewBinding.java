package by.st.bmobile.items.settings.modules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

/**
 * Connects ModuleSettingNonActiveTitleItem to its inflated row. The constructor looks up
 * imst_title as a TextView for moduleName, and unbind clears it again.
 */
public class ModuleSettingNonActiveTitleItem_ViewBinding implements Unbinder {
  public ModuleSettingNonActiveTitleItem target;

  @UiThread
  public ModuleSettingNonActiveTitleItem_ViewBinding(ModuleSettingNonActiveTitleItem target,
      View source) {
    this.target = target;

    target.moduleName = Utils.findRequiredViewAsType(source, R.id.imst_title, "field 'moduleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleSettingNonActiveTitleItem target = this.target;
    // Because target is set to null just below, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleName = null;
  }
}
