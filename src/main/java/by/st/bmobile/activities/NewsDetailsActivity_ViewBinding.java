/*
 * Looks up the news screen's toolbar, header, date and web view in a view tree and assigns them to
 * the activity, then sets them to null in unbind.
 */
package by.st.bmobile.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  public NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    // Required lookups fail at bind time when an id is missing or the view has another type, so
    // the activity can use these fields without null checks.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.amdn_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.amdn_header, "field 'tvHeader'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.amdn_date, "field 'tvDate'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.amdn_content, "field 'wvContent'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Unbinding twice throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHeader = null;
    target.tvDate = null;
    target.wvContent = null;
  }
}
