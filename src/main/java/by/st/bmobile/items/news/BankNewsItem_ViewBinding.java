/*
 * Assigns the title, message and divider views of a BankNewsItem from the inflated view. All three
 * lookups are optional: a missing title or message leaves that field null instead of failing, and
 * the divider uses plain findViewById, which also yields null when absent. unbind nulls all three
 * and throws on a second call.
 */
package by.st.bmobile.items.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class BankNewsItem_ViewBinding implements Unbinder {
  public BankNewsItem target;

  @UiThread
  public BankNewsItem_ViewBinding(BankNewsItem target, View source) {
    this.target = target;

    target.ibmTitle = Utils.findOptionalViewAsType(source, R.id.fbn_title, "field 'ibmTitle'", TextView.class);
    target.ibmMessage = Utils.findOptionalViewAsType(source, R.id.fbn_message, "field 'ibmMessage'", TextView.class);
    target.ibmDivider = source.findViewById(R.id.fbn_divider);
  }

  @Override
  public void unbind() {
    BankNewsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibmTitle = null;
    target.ibmMessage = null;
    target.ibmDivider = null;
  }
}
