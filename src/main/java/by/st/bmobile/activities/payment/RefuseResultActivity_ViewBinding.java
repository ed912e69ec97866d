package by.st.bmobile.activities.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RefuseResultActivity_ViewBinding implements Unbinder {
  public RefuseResultActivity target;

  public View doneView;

  public View toDocView;

  @UiThread
  public RefuseResultActivity_ViewBinding(final RefuseResultActivity target, View source) {
    this.target = target;

    View view;
    target.vSendIcon = Utils.findRequiredViewAsType(source, R.id.apr_icon, "field 'vSendIcon'", ImageView.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.apr_status, "field 'vStatus'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.apr_title, "field 'title'", TextView.class);
    target.vResultMessage = Utils.findRequiredViewAsType(source, R.id.apr_result, "field 'vResultMessage'", TextView.class);
    // Required lookup: a layout without apr_done_btn fails at bind time.
    view = Utils.findRequiredView(source, R.id.apr_done_btn, "method 'doneClick'");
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
  @CallSuper
  public void unbind() {
    RefuseResultActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSendIcon = null;
    target.vStatus = null;
    target.title = null;
    target.vResultMessage = null;

    // Removing the listeners drops their captured references to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    toDocView.setOnClickListener(null);
    toDocView = null;
  }
}
