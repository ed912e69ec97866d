package by.st.bmobile.activities.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class DocumentActionResultActivity_ViewBinding implements Unbinder {
  public DocumentActionResultActivity target;

  public View doneButton;

  public View toDocButton;

  @UiThread
  public DocumentActionResultActivity_ViewBinding(final DocumentActionResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null rather than throwing when the id is missing, and casts
    // the view to the given class when it is present.
    target.title = Utils.findOptionalViewAsType(source, R.id.ads_title, "field 'title'", TextView.class);
    target.sendIcon = Utils.findOptionalViewAsType(source, R.id.ads_icon, "field 'sendIcon'", AppCompatImageView.class);
    target.status = Utils.findOptionalViewAsType(source, R.id.ads_status, "field 'status'", TextView.class);
    target.resultMessage = Utils.findOptionalViewAsType(source, R.id.ads_result, "field 'resultMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ads_done_btn, "method 'doneClick'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_to_doc_btn, "method 'toDocClick'");
    toDocButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDocClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be nulled after this.target has already been
    // cleared.
    DocumentActionResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sendIcon = null;
    target.status = null;
    target.resultMessage = null;

    doneButton.setOnClickListener(null);
    doneButton = null;
    toDocButton.setOnClickListener(null);
    toDocButton = null;
  }
}
