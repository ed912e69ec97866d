/*
 * Attaches a ShareItem to its row view by looking up the icon and text views by id and writing
 * them into the item's fields. Unbind nulls both fields and the target.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * contain both ids.
 */
package by.st.bmobile.items.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ShareItem_ViewBinding implements Unbinder {
    public ShareItem target;

    @UiThread
    public ShareItem_ViewBinding(ShareItem target, View source) {
        this.target = target;

        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.is_icon, "field 'shareIcon'", ImageView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.is_text, "field 'shareText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareItem target = this.target;
        // A binding is single-use: once target is null, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareIcon = null;
        target.shareText = null;
    }
}
