/*
 * Assigns the fragment's recycler and error text fields from the inflated layout through
 * ButterKnife, and clears them on unbind.
 */
package by.st.bmobile.fragments.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DictionariesFragment_ViewBinding implements Unbinder {
  public DictionariesFragment target;

  @UiThread
  public DictionariesFragment_ViewBinding(DictionariesFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView, naming the field in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.fd_recycler, "field 'recycler'", RecyclerView.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.fda_error_text, "field 'tvErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionariesFragment target = this.target;
    // Unbinding a second time throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvErrorText = null;
  }
}
