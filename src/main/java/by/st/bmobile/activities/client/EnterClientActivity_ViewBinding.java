/*
 * Wires EnterClientActivity's fields and handlers to the views of its layout through ButterKnife.
 * The constructor finds each required view by id, assigns the typed view to the activity field,
 * and attaches listeners that forward clicks and check changes to the activity's annotated
 * methods. Views that carry listeners are kept here so that unbind can detach the listeners and
 * null every reference, after which the binding cannot be unbound again.
 */
package by.st.bmobile.activities.client;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EnterClientActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public EnterClientActivity target;

    public View showPassView;
    public View savePassView;
    public View closeView;
    public View addNewView;

    @UiThread
    public EnterClientActivity_ViewBinding(EnterClientActivity targetView, View sourceView) {
        this.target = targetView;

        // Required lookups throw if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        targetView.title = Utils.findRequiredViewAsType(sourceView, R.id.aec_title, "field 'title'", TextView.class);
        targetView.loginText = Utils.findRequiredViewAsType(sourceView, R.id.aec_login, "field 'loginText'", TextView.class);
        targetView.passwordText = Utils.findRequiredViewAsType(sourceView, R.id.aec_pass, "field 'passwordText'", EditText.class);
        targetView.passwordIcon = Utils.findRequiredViewAsType(sourceView, R.id.aec_pass_ic, "field 'passwordIcon'", ImageView.class);

        // Found once as a plain View because it serves both a field and a click method; the cast
        // and the listener reuse it.
        View showPass = Utils.findRequiredView(sourceView, R.id.aec_show_pass, "field 'showPass' and method 'showPassClick'");
        targetView.showPass = Utils.castView(showPass, R.id.aec_show_pass, "field 'showPass'", ImageView.class);
        this.showPassView = showPass;
        // The debouncing listener drops rapid repeated clicks, so a quick double tap toggles the
        // password visibility only once.
        showPass.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                targetView.showPassClick();
            }
        });

        View savePass = Utils.findRequiredView(sourceView, R.id.aec_save_pass, "field 'savePass' and method 'savePassCheckedChange'");
        targetView.savePass = Utils.castView(savePass, R.id.aec_save_pass, "field 'savePass'", CheckBox.class);
        this.savePassView = savePass;
        ((CompoundButton) savePass).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                targetView.savePassCheckedChange(isChecked);
            }
        });

        // The close and add buttons bind only methods, so no activity field is set for them.
        this.closeView = Utils.findRequiredView(sourceView, R.id.aec_close_btn, "method 'closeClick'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                targetView.closeClick();
            }
        });
        this.addNewView = Utils.findRequiredView(sourceView, R.id.aec_add_new_btn, "method 'addNewClick'");
        this.addNewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                targetView.addNewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterClientActivity targetView = this.target;
        // A second unbind fails at once instead of touching views that were already released.
        if (targetView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        targetView.title = null;
        targetView.loginText = null;
        targetView.passwordText = null;
        targetView.passwordIcon = null;
        targetView.showPass = null;
        targetView.savePass = null;


        // Removing the listeners stops the views from keeping the anonymous listeners that hold
        // the activity.
        this.showPassView.setOnClickListener(null);
        this.showPassView = null;
        ((CompoundButton) this.savePassView).setOnCheckedChangeListener(null);
        this.savePassView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.addNewView.setOnClickListener(null);
        this.addNewView = null;
    }

}
