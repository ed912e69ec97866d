/*
 * Binds the document details screen's views to a DocumentDetailsActivity and sends clicks from the
 * main action button and seven option layouts back to it, then undoes all of this on unbind. The
 * constructor looks up each view by id inside source, casts it to the field's type, and stores the
 * clickable views in its own fields so unbind can detach their listeners later. A click on the
 * main button calls documentActionClick with no argument. A click on any option layout calls
 * fabsClick with the clicked layout, so the activity has to tell the options apart by that view.
 * unbind works once; a second call throws.
 */
package by.st.bmobile.activities.documents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DocumentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public DocumentDetailsActivity target;

  /**
   * Kept here rather than read back from the activity, so unbind can still remove the listener
   * after it has nulled the activity's fields.
   */
  public View viewFab;

  /**
   * This and the next six fields hold the option layouts that carry the click listeners; the
   * option buttons themselves (fabDelete and the rest) get no listener here.
   */
  public View viewDeleteLayout;

  public View viewVisaLayout;

  public View viewSignLayout;

  public View viewSignSendLayout;

  public View viewSendLayout;

  public View viewRecallLayout;

  public View viewCopyLayout;

  @UiThread
  public DocumentDetailsActivity_ViewBinding(DocumentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or the view has another type, so a layout change surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.apd_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.apd_toolbar_text, "field 'toolbarText'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.apd_options_menu, "field 'menuLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apd_recycler, "field 'recyclerView'", RecyclerView.class);
    // The main button is both the fabAction field and a click target, so it is found once and held
    // in view across the cast and the listener setup.
    view = Utils.findRequiredView(source, R.id.apd_fab, "field 'fabAction' and method 'documentActionClick'");
    target.fabAction = Utils.castView(view, R.id.apd_fab, "field 'fabAction'", FloatingActionButton.class);
    viewFab = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not run documentActionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.documentActionClick();
      }
    });
    // vProgress and darkForeground are bound as plain View with no cast, so any view type in the
    // layout fits.
    target.vProgress = Utils.findRequiredView(source, R.id.apd_progress, "field 'vProgress'");
    target.fabDelete = Utils.findRequiredViewAsType(source, R.id.apd_delete_btn, "field 'fabDelete'", FloatingActionButton.class);
    target.labelDelete = Utils.findRequiredViewAsType(source, R.id.apd_label_delete, "field 'labelDelete'", TextView.class);
    target.fabVisa = Utils.findRequiredViewAsType(source, R.id.apd_visa_btn, "field 'fabVisa'", FloatingActionButton.class);
    target.labelVisa = Utils.findRequiredViewAsType(source, R.id.apd_label_visa, "field 'labelVisa'", TextView.class);
    target.fabSign = Utils.findRequiredViewAsType(source, R.id.apd_sign_btn, "field 'fabSign'", FloatingActionButton.class);
    target.labelSign = Utils.findRequiredViewAsType(source, R.id.apd_label_sign, "field 'labelSign'", TextView.class);
    target.fabSignSend = Utils.findRequiredViewAsType(source, R.id.apd_sign_send_btn, "field 'fabSignSend'", FloatingActionButton.class);
    target.labelSignSend = Utils.findRequiredViewAsType(source, R.id.apd_label_sign_send, "field 'labelSignSend'", TextView.class);
    target.fabSend = Utils.findRequiredViewAsType(source, R.id.apd_send_btn, "field 'fabSend'", FloatingActionButton.class);
    target.labelSend = Utils.findRequiredViewAsType(source, R.id.apd_label_send, "field 'labelSend'", TextView.class);
    target.fabRecall = Utils.findRequiredViewAsType(source, R.id.apd_recall_btn, "field 'fabRecall'", FloatingActionButton.class);
    target.labelRecall = Utils.findRequiredViewAsType(source, R.id.apd_label_recall, "field 'labelRecall'", TextView.class);
    target.fabCopy = Utils.findRequiredViewAsType(source, R.id.apd_copy_btn, "field 'fabCopy'", FloatingActionButton.class);
    target.labelCopy = Utils.findRequiredViewAsType(source, R.id.apd_label_copy, "field 'labelCopy'", TextView.class);
    target.darkForeground = Utils.findRequiredView(source, R.id.apd_dark_foreground, "field 'darkForeground'");
    // The option layouts have no field in the activity; they are bound only for their click, so
    // the reference lives solely in this class.
    view = Utils.findRequiredView(source, R.id.apd_delete_layout, "method 'fabsClick'");
    viewDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the layout that was tapped, not its button; fabsClick receives one of the
        // seven layout views.
        target.fabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apd_visa_layout, "method 'fabsClick'");
    viewVisaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apd_sign_layout, "method 'fabsClick'");
    viewSignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apd_sign_send_layout, "method 'fabsClick'");
    viewSignSendLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apd_send_layout, "method 'fabsClick'");
    viewSendLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apd_recall_layout, "method 'fabsClick'");
    viewRecallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apd_copy_layout, "method 'fabsClick'");
    viewCopyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    // Releasing the activity's references to the views.
    target.toolbar = null;
    target.toolbarText = null;
    target.menuLayout = null;
    target.recyclerView = null;
    target.fabAction = null;
    target.vProgress = null;
    target.fabDelete = null;
    target.labelDelete = null;
    target.fabVisa = null;
    target.labelVisa = null;
    target.fabSign = null;
    target.labelSign = null;
    target.fabSignSend = null;
    target.labelSignSend = null;
    target.fabSend = null;
    target.labelSend = null;
    target.fabRecall = null;
    target.labelRecall = null;
    target.fabCopy = null;
    target.labelCopy = null;
    target.darkForeground = null;

    // Each anonymous listener captures target, so it is removed from its view before the reference
    // is dropped.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewDeleteLayout.setOnClickListener(null);
    viewDeleteLayout = null;
    viewVisaLayout.setOnClickListener(null);
    viewVisaLayout = null;
    viewSignLayout.setOnClickListener(null);
    viewSignLayout = null;
    viewSignSendLayout.setOnClickListener(null);
    viewSignSendLayout = null;
    viewSendLayout.setOnClickListener(null);
    viewSendLayout = null;
    viewRecallLayout.setOnClickListener(null);
    viewRecallLayout = null;
    viewCopyLayout.setOnClickListener(null);
    viewCopyLayout = null;
  }
}
