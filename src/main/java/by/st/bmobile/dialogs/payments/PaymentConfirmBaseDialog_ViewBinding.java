/*
 * Copies four views from a layout root into the dialog's fields and clears them again, so the
 * dialog can reach its title, top close icon, details list and bottom close button. Each lookup is
 * optional, so a layout without one of these ids leaves that field null instead of throwing.
 */
package by.st.bmobile.dialogs.payments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentConfirmBaseDialog_ViewBinding implements Unbinder {
    public PaymentConfirmBaseDialog dialog;

    @UiThread
    public PaymentConfirmBaseDialog_ViewBinding(PaymentConfirmBaseDialog target, View source) {
        this.dialog = target;

        target.mTitle = Utils.findOptionalViewAsType(source, R.id.dpsr_title, "field 'mTitle'", AppCompatTextView.class);
        target.mTopClose = Utils.findOptionalViewAsType(source, R.id.dpsr_close_top_button, "field 'mTopClose'", AppCompatImageView.class);
        target.mRvDetails = Utils.findOptionalViewAsType(source, R.id.dpsr_recycler, "field 'mRvDetails'", RecyclerView.class);
        target.mBottomClose = Utils.findOptionalViewAsType(source, R.id.dpsr_close_bottom_button, "field 'mBottomClose'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentConfirmBaseDialog target = this.dialog;
        // A null target means unbind already ran, so a second call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.mTitle = null;
        target.mTopClose = null;
        target.mRvDetails = null;
        target.mBottomClose = null;
    }
}
