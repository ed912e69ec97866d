/*
 * Connects the fingerprint login fragment to its inflated layout. It stores the message text view
 * in the fragment and the two clickable views here, and routes their clicks to the fragment's
 * handlers through debounced listeners. unbind clears the fragment field and both listeners, and a
 * second call throws.
 */
package by.st.bmobile.fragments.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class LoginFingerPrintFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public LoginFingerPrintFragment target;

  public View fingerIconView;
  public View standartLoginBtnView;

  @UiThread
  public LoginFingerPrintFragment_ViewBinding(final LoginFingerPrintFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if an id is missing or has the wrong type, so the layout must hold
    // all three ids.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.ff_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ff_finger_icon, "method 'onClickFingerIcon'");
    fingerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFingerIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.ff_standart_login_btn, "method 'onClickEnterByLogin'");
    standartLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnterByLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFingerPrintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // Removing the listeners stops these views from calling into the fragment once it is unbound.
    fingerIconView.setOnClickListener(null);
    fingerIconView = null;
    standartLoginBtnView.setOnClickListener(null);
    standartLoginBtnView = null;
  }
}
