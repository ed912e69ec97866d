/*
 * Resolves the five views of a related-document row, assigns them to a RelatedDocumentItem, and
 * releases them on unbind. The two text views and the constraint layout are checked for their
 * class. The divider and arrow are fetched as plain View, so a view of any class is accepted for
 * them.
 */
package by.st.bmobile.items.documents.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RelatedDocumentItem_ViewBinding implements Unbinder {
    public RelatedDocumentItem target;

    @UiThread
    public RelatedDocumentItem_ViewBinding(RelatedDocumentItem target, View source) {
        this.target = target;

        target.tvRelatedDocText = Utils.findRequiredViewAsType(source, R.id.idr_text, "field 'tvRelatedDocText'", TextView.class);
        target.tvRelatedAmountText = Utils.findRequiredViewAsType(source, R.id.idr_text_amount, "field 'tvRelatedAmountText'", TextView.class);
        target.clBase = Utils.findRequiredViewAsType(source, R.id.constraint_layout_base, "field 'clBase'", ConstraintLayout.class);
        // findRequiredView still throws when the id is missing from source; only the class check
        // is skipped.
        target.dividerItem = Utils.findRequiredView(source, R.id.idr_divider, "field 'dividerItem'");
        target.arrowImage = Utils.findRequiredView(source, R.id.idr_arrow, "field 'arrowImage'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RelatedDocumentItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw instead of running again.
        this.target = null;

        target.tvRelatedDocText = null;
        target.tvRelatedAmountText = null;
        target.clBase = null;
        target.dividerItem = null;
        target.arrowImage = null;
    }
}
