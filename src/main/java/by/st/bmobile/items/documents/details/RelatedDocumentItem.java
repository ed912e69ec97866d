/*
 * Displays a row that links to a related document, with an optional amount, divider and arrow. The
 * constructor only stores text and flags. bind runs after RelatedDocumentItem_ViewBinding has
 * filled the view fields and applies them: the click listener goes on the whole constraint layout,
 * and the visibility of the amount, divider and arrow each follows the stored values.
 */
package by.st.bmobile.items.documents.details;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.core.BindableItem;

import by.st.vtb.business.R;

public class RelatedDocumentItem extends BindableItem {
    public String docText;
    public boolean dividerVisible;
    public View.OnClickListener clickListener;
    public boolean hideArrow;
    public String amountText;
    public boolean readOnly;

    @BindView(R.id.idr_text)
    public TextView tvRelatedDocText;
    @BindView(R.id.idr_text_amount)
    public TextView tvRelatedAmountText;
    @BindView(R.id.constraint_layout_base)
    public ConstraintLayout clBase;
    @BindView(R.id.idr_divider)
    public View dividerItem;
    @BindView(R.id.idr_arrow)
    public View arrowImage;

    public RelatedDocumentItem(
            String docText,
            String amountText,
            View.OnClickListener clickListener,
            boolean dividerVisible,
            boolean hideArrow,
            boolean readOnly
    ) {
        this.docText = docText;
        this.amountText = amountText;
        this.clickListener = clickListener;
        this.dividerVisible = dividerVisible;
        this.hideArrow = hideArrow;
        this.readOnly = readOnly;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_doc_related_with_amount;
    }

    @Override
    public void bind(Context context, View rootView) {
        clBase.setOnClickListener(clickListener);
        tvRelatedDocText.setText(docText);
        tvRelatedAmountText.setText(amountText);
        // A null amountText hides the amount view with GONE, so the layout closes the gap; an
        // empty string still counts as present and leaves it VISIBLE.
        tvRelatedAmountText.setVisibility(amountText == null ? View.GONE : View.VISIBLE);
        dividerItem.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);

        // The arrow shows only when hideArrow and readOnly are both false; for example hideArrow
        // false with readOnly true still hides it.
        if (hideArrow || readOnly) {
            arrowImage.setVisibility(View.GONE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
        }
    }
}
