/*
 * Binds CodeDialog's password field, show-password icon, extra message and title to views found by
 * id in the source view, and clears them again in unbind. Every lookup is optional, so a layout
 * without one of these ids leaves that field null instead of failing.
 */
package by.st.bmobile.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class CodeDialog_ViewBinding implements Unbinder {
  public CodeDialog target;

  @UiThread
  public CodeDialog_ViewBinding(CodeDialog target, View source) {
    this.target = target;

    target.etPassword = Utils.findOptionalViewAsType(source, R.id.acode_input, "field 'etPassword'", MaterialEditText.class);
    target.ivShowPass = Utils.findOptionalViewAsType(source, R.id.acode_show_acode, "field 'ivShowPass'", AppCompatImageView.class);
    target.tvExtraMessage = Utils.findOptionalViewAsType(source, R.id.acode_dialog_message_extra, "field 'tvExtraMessage'", TextView.class);
    target.tvDialogTitle = Utils.findOptionalViewAsType(source, R.id.acode_dialog_title, "field 'tvDialogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CodeDialog target = this.target;
    // A second unbind call throws, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.etPassword = null;
    target.ivShowPass = null;
    target.tvExtraMessage = null;
    target.tvDialogTitle = null;
  }
}
