package by.st.bmobile.activities.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class PaymentResultActivity_ViewBinding implements Unbinder {
  public PaymentResultActivity target;

  public View doneView;

  public View toDocView;

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null instead of throwing, so code in the activity using these
    // fields must tolerate null.
    target.vSendIcon = Utils.findOptionalViewAsType(source, R.id.apr_icon, "field 'vSendIcon'", ImageView.class);
    target.vStatus = Utils.findOptionalViewAsType(source, R.id.apr_status, "field 'vStatus'", TextView.class);
    target.vResultMessage = Utils.findOptionalViewAsType(source, R.id.apr_result, "field 'vResultMessage'", TextView.class);
    // Required view: binding fails if apr_btn_next_style is missing from the layout.
    view = Utils.findRequiredView(source, R.id.apr_btn_next_style, "method 'doneClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apr_to_doc_btn, "method 'toDocClick'");
    toDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDocClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSendIcon = null;
    target.vStatus = null;
    target.vResultMessage = null;

    // Detaching both listeners removes the anonymous classes that capture the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    toDocView.setOnClickListener(null);
    toDocView = null;
  }
}
