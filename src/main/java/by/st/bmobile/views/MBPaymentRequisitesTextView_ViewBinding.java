/*
 * Assigns the title, text, icon, divider and click overlay of an MBPaymentRequisitesTextView from
 * its layout and clears them on unbind. Every lookup is optional, so a view missing from the
 * layout leaves its field null, and code using these fields must allow for that.
 */
package by.st.bmobile.views;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class MBPaymentRequisitesTextView_ViewBinding implements Unbinder {
  public MBPaymentRequisitesTextView target;

  @UiThread
  public MBPaymentRequisitesTextView_ViewBinding(MBPaymentRequisitesTextView target, View source) {
    this.target = target;

    // Title and icon are cast to the AppCompat types; a view that exists with another type fails
    // here.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.vmbprtv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.etContent = Utils.findOptionalViewAsType(source, R.id.vmbprtv_text, "field 'etContent'", MaterialEditText.class);
    target.imClickIcon = Utils.findOptionalViewAsType(source, R.id.vmbprtv_icon, "field 'imClickIcon'", AppCompatImageView.class);
    target.vDivider = source.findViewById(R.id.vmbprtv_divider);
    target.vClickView = source.findViewById(R.id.vmbprtv_click_view);
  }

  @Override
  public void unbind() {
    MBPaymentRequisitesTextView target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.imClickIcon = null;
    target.vDivider = null;
    target.vClickView = null;
  }
}
