/*
 * Fills CurrencyKindItem's icon, ISO code and name fields from source and clears them in unbind.
 * The icon must be a RoundedImageView and the other two views must be TextViews. A missing view or
 * one of another type makes the constructor throw.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CurrencyKindItem_ViewBinding implements Unbinder {
  public CurrencyKindItem target;

  @UiThread
  public CurrencyKindItem_ViewBinding(CurrencyKindItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ick_image, "field 'ivIcon'", RoundedImageView.class);
    target.tvIsoCode = Utils.findRequiredViewAsType(source, R.id.ick_iso_code, "field 'tvIsoCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ick_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyKindItem target = this.target;
    // Unbinding twice throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvIsoCode = null;
    target.tvName = null;
  }
}
