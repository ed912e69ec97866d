/*
 * Binds the account form's toolbar and four text fields by view id and wires the send button to
 * sendBtnClick. unbind clears the fields and detaches the click listener.
 */
package by.st.bmobile.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  public OpenAccountActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view that received it.
   */
  public View sendButton;

  @UiThread
  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aoa_toolbar, "field 'toolbar'", Toolbar.class);
    target.mbetName = Utils.findRequiredViewAsType(source, R.id.aoa_name, "field 'mbetName'", MBEditText.class);
    target.mbetAddress = Utils.findRequiredViewAsType(source, R.id.aoa_address, "field 'mbetAddress'", MBEditText.class);
    target.mbetPerson = Utils.findRequiredViewAsType(source, R.id.aoa_person, "field 'mbetPerson'", MBEditText.class);
    target.mbetNumber = Utils.findRequiredViewAsType(source, R.id.aoa_number, "field 'mbetNumber'", MBEditText.class);
    view = Utils.findRequiredView(source, R.id.aoa_send_btn, "method 'sendBtnClick'");
    sendButton = view;
    // The debouncing listener ignores taps that arrive right after one it has just handled, so a
    // quick double tap does not start two mail intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OpenAccountActivity target = this.target;
    // Throws on a second call because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mbetName = null;
    target.mbetAddress = null;
    target.mbetPerson = null;
    target.mbetNumber = null;

    // Detaching the listener drops its reference to the activity, which it holds through the
    // captured final target.
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
