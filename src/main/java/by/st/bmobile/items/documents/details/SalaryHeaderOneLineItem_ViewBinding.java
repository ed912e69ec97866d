/*
 * Binds the header text view and divider of a one-line salary header to a SalaryHeaderOneLineItem
 * and clears them on unbind, after which the item's view fields are null and its bind would fail.
 */
package by.st.bmobile.items.documents.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SalaryHeaderOneLineItem_ViewBinding implements Unbinder {
    public SalaryHeaderOneLineItem target;

    @UiThread
    public SalaryHeaderOneLineItem_ViewBinding(SalaryHeaderOneLineItem target, View source) {
        this.target = target;

        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.iolhd_text, "field 'headerTextView'", AppCompatTextView.class);
        // The divider is fetched as a plain View, which is enough because the item only sets its
        // visibility.
        target.divider = Utils.findRequiredView(source, R.id.iolhd_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SalaryHeaderOneLineItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTextView = null;
        target.divider = null;
    }
}
