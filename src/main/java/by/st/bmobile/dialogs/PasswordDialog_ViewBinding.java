/*
 * Connects a PasswordDialog to its views for ButterKnife. The message text, password field and
 * show-password icon are looked up by id and stored in the dialog, and taps on the icon call
 * showPassClick. unbind clears those fields and the listener and can succeed only once.
 */
package by.st.bmobile.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  public PasswordDialog target;

  public View showPassView;

  @UiThread
  public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
    this.target = target;

    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.dp_dialog_message, "field 'tvWarning'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.dp_pass, "field 'etPassword'", EditText.class);
    View view;
    // One lookup serves both the ivShowPass field and the click handler. The view is kept in
    // showPassView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.dp_show_pass, "field 'ivShowPass' and method 'showPassClick'");
    target.ivShowPass = Utils.castView(view, R.id.dp_show_pass, "field 'ivShowPass'", ImageView.class);
    showPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordDialog target = this.target;
    // target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarning = null;
    target.etPassword = null;
    target.ivShowPass = null;

    showPassView.setOnClickListener(null);
    showPassView = null;
  }
}
