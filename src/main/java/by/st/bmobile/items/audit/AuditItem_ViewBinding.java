/*
 * Binds the four views of an audit row to AuditItem's fields by resource id and clears them again
 * on unbind.
 */
package by.st.bmobile.items.audit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AuditItem_ViewBinding implements Unbinder {
    public AuditItem target;

    @UiThread
    public AuditItem_ViewBinding(AuditItem target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, so the layout must
        // contain all four ids with matching types.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ia_status_icon, "field 'ivStatus'", ImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.ia_user, "field 'tvUser'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.ia_time, "field 'tvTime'", TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.ia_action, "field 'tvAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditItem target = this.target;
        // A second unbind throws because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatus = null;
        target.tvUser = null;
        target.tvTime = null;
        target.tvAction = null;
    }
}
