/*
 * Binds the login-type RecyclerView into the fragment's field on construction; unbind clears that
 * field and the stored fragment reference.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ChangeLoginTypeFragment_ViewBinding implements Unbinder {
    public ChangeLoginTypeFragment target;

    @UiThread
    public ChangeLoginTypeFragment_ViewBinding(ChangeLoginTypeFragment target, View source) {
        this.target = target;

        target.loginTypes = Utils.findRequiredViewAsType(source, R.id.fclt_login_types, "field 'loginTypes'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeLoginTypeFragment target = this.target;
        // A second unbind finds no fragment and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTypes = null;
    }
}
