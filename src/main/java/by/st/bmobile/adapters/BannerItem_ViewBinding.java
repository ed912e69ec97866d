/*
 * Links BannerItem's ivContent field to the view with id vb_image_content under a given root, and
 * unbind drops that link again.
 */
package by.st.bmobile.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class BannerItem_ViewBinding implements Unbinder {
  public BannerItem target;

  @UiThread
  public BannerItem_ViewBinding(BannerItem target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.vb_image_content, "field 'ivContent'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerItem target = this.target;
    // Because the first unbind sets target to null, a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
  }
}
