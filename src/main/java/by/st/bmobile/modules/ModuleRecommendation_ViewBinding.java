/*
 * Binds a ModuleRecommendation layout, where only the two click targets are required and all five
 * field views may be missing. Clicks on imrr_more go to moreClick and clicks on imrr_more_hide go
 * to hideClick, both debounced. unbind() nulls every field and detaches both listeners, and it can
 * succeed only once.
 */
package by.st.bmobile.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class ModuleRecommendation_ViewBinding implements Unbinder {
  public ModuleRecommendation target;

  public View viewMore;

  public View viewMoreHide;

  @UiThread
  public ModuleRecommendation_ViewBinding(final ModuleRecommendation target, View source) {
    this.target = target;

    // A plain lookup without a name check: progress is simply null when the layout lacks this id.
    target.progress = source.findViewById(R.id.imrr_progress);
    // Optional lookups return null for an absent id instead of throwing, so the module's code must
    // tolerate null container, pager container, error text and recycler.
    target.container = Utils.findOptionalViewAsType(source, R.id.imrr_container, "field 'container'", LinearLayout.class);
    target.pager_container = Utils.findOptionalViewAsType(source, R.id.imrr_pager_container, "field 'pager_container'", FrameLayout.class);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.imrr_error_text, "field 'tvError'", TextView.class);
    target.recycler = Utils.findOptionalViewAsType(source, R.id.imrr_pager, "field 'recycler'", RecyclerView.class);
    // Unlike the fields, both click targets are required, so the layout must contain imrr_more and
    // imrr_more_hide.
    viewMore = Utils.findRequiredView(source, R.id.imrr_more, "method 'moreClick'");
    viewMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    viewMoreHide = Utils.findRequiredView(source, R.id.imrr_more_hide, "method 'hideClick'");
    viewMoreHide.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleRecommendation target = this.target;
    // The first unbind() nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.container = null;
    target.pager_container = null;
    target.tvError = null;
    target.recycler = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
    viewMoreHide.setOnClickListener(null);
    viewMoreHide = null;
  }
}
