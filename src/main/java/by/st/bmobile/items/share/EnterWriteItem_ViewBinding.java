/*
 * Connects an EnterWriteItem to its row view. The constructor looks up the icon and name views by
 * id and stores them in the item's public fields, and unbind clears those fields again. Each
 * instance can be unbound once.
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

public class EnterWriteItem_ViewBinding implements Unbinder {
    public EnterWriteItem target;

    @UiThread
    public EnterWriteItem_ViewBinding(EnterWriteItem target, View source) {
        this.target = target;

        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iew_icon, "field 'iconImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.iew_name, "field 'nameTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterWriteItem target = this.target;
        // Because target is set to null right after this check, a second unbind throws
        // IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconImageView = null;
        target.nameTextView = null;
    }
}
