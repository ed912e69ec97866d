/*
 * Binder for BottomSheetsItem that sets tvTitle and ivIcon from the ibs_text and ibs_icon views
 * and nulls them in unbind. Unbinding twice throws IllegalStateException.
 */
package by.st.bmobile.items.recover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class BottomSheetsItem_ViewBinding implements Unbinder {

    public BottomSheetsItem target;

    @UiThread
    public BottomSheetsItem_ViewBinding(BottomSheetsItem target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when its id is absent or the view has a
        // different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ibs_text, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ibs_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSheetsItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a later unbind call throws instead of repeating.
        this.target = null;

      target.tvTitle = null;
      target.ivIcon = null;
    }
}
