/*
 * Connects AddNewClientActivity's fields and handlers to its layout. The constructor looks up each
 * view by id in the given source view, stores it in the activity's public fields and attaches
 * listeners that call the activity's click and checked-change methods. Views that carry listeners
 * are also kept in this object's own fields so unbind can detach them. unbind works once: it
 * clears the activity's view fields, removes the listeners and drops the stored views, and a
 * second call throws IllegalStateException.
 */
package by.st.bmobile.activities.client;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AddNewClientActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    public AddNewClientActivity target;

    public View showPassView;

    public View savePassView;

    public View closeView;

    public View addNewView;

    @UiThread
    public AddNewClientActivity_ViewBinding(final AddNewClientActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field from the quoted text in its message.
        target.loginText = Utils.findRequiredViewAsType(source, R.id.aanc_login, "field 'loginText'", EditText.class);
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.aanc_pass, "field 'passwordText'", EditText.class);
        target.loginIcon = Utils.findRequiredViewAsType(source, R.id.aanc_login_ic, "field 'loginIcon'", ImageView.class);
        target.passwordIcon = Utils.findRequiredViewAsType(source, R.id.aanc_pass_ic, "field 'passwordIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.aanc_show_pass, "field 'showPass' and method 'showPassClick'");
        target.showPass = Utils.castView(view, R.id.aanc_show_pass, "field 'showPass'", ImageView.class);
        showPassView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one still being
        // handled, so a double tap does not toggle twice or send two add requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPassClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.aanc_save_pass, "field 'savePass' and method 'savePassCheckedChange'");
        target.savePass = Utils.castView(view, R.id.aanc_save_pass, "field 'savePass'", CheckBox.class);
        savePassView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.savePassCheckedChange(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.aanc_close_btn, "method 'closeClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.aanc_add_new_btn, "method 'addNewClick'");
        addNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewClientActivity target = this.target;
        // Checking target first makes a second unbind fail at once instead of reaching the
        // already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginText = null;
        target.passwordText = null;
        target.loginIcon = null;
        target.passwordIcon = null;
        target.showPass = null;
        target.savePass = null;

        // Listeners are detached before the views are dropped, so the views no longer call back
        // into the unbound activity.
        showPassView.setOnClickListener(null);
        showPassView = null;
        ((CompoundButton) savePassView).setOnCheckedChangeListener(null);
        savePassView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        addNewView.setOnClickListener(null);
        addNewView = null;
    }
}
