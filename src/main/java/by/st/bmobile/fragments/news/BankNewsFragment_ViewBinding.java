/*
 * Binds the news fragment's list, error text and progress view from the inflated layout into its
 * fields, and nulls them again on unbind. All three lookups tolerate a missing view and leave the
 * field null instead of failing.
 */
package by.st.bmobile.fragments.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class BankNewsFragment_ViewBinding implements Unbinder {
  public BankNewsFragment target;

  @UiThread
  public BankNewsFragment_ViewBinding(BankNewsFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findOptionalViewAsType(source, R.id.fbn_recycler, "field 'recyclerView'", RecyclerView.class);
    target.errorText =
        Utils.findOptionalViewAsType(source, R.id.fbn_error, "field 'errorText'", TextView.class);
    target.vProgress = source.findViewById(R.id.fbn_progress);
  }

  @Override
  public void unbind() {
    final BankNewsFragment target = this.target;
    if (target == null) {
      // A second unbind fails here, because the first call already nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.errorText = null;
    target.vProgress = null;
  }
}
