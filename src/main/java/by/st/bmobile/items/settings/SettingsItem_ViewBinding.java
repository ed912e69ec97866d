/*
 * Binder for SettingsItem that sets settingName from the is_name view and nulls it in unbind.
 * Unbinding twice throws IllegalStateException.
 */
package by.st.bmobile.items.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SettingsItem_ViewBinding implements Unbinder {

    public SettingsItem target;

    @UiThread
    public SettingsItem_ViewBinding(SettingsItem target, View source) {
        this.target = target;

        // Throws IllegalStateException if is_name is absent from source or is not a TextView.
        target.settingName = Utils.findRequiredViewAsType(source, R.id.is_name, "field 'settingName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing the view makes any later unbind hit the null check and
        // throw.
        this.target = null;

      target.settingName = null;
    }
}
