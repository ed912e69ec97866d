/*
 * Binder for SelectableSettingsItem that sets settingName and checkIcon from the iss_name and
 * iss_checked views and nulls them in unbind. A repeated unbind throws IllegalStateException.
 */
package by.st.bmobile.items.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SelectableSettingsItem_ViewBinding implements Unbinder {

    public SelectableSettingsItem target;

    @UiThread
    public SelectableSettingsItem_ViewBinding(SelectableSettingsItem target, View source) {
        this.target = target;

        target.settingName = Utils.findRequiredViewAsType(source, R.id.iss_name, "field 'settingName'", TextView.class);
        // Throws IllegalStateException if iss_checked is missing or is not an AppCompatImageView.
        target.checkIcon= Utils.findRequiredViewAsType(source, R.id.iss_checked, "field 'checkIcon'", AppCompatImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SelectableSettingsItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

      target.settingName = null;
      target.checkIcon = null;
    }
}
