/*
 * Shows one tappable line with a receiver count. The constructor stores the count, colour and
 * listener, and bind applies all three to tvCountText, which PaySelfDocReceiverItem_ViewBinding
 * must assign before bind runs.
 */
package by.st.bmobile.items.documents.details;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.core.BindableItem;

import by.st.vtb.business.R;

public class PaySelfDocReceiverItem extends BindableItem{
    public int count;
    /**
     * Passed straight to setTextColor, so it holds a colour value, not a colour resource id.
     */
    public int textColor;
    public View.OnClickListener clickListener;

    @BindView(R.id.ipsr_count)
    public TextView tvCountText;

    public PaySelfDocReceiverItem(int count, int textColor, View.OnClickListener clickListener) {
        this.count = count;
        this.clickListener = clickListener;
        this.textColor = textColor;
    }

    @Override
    public void bind(Context context, View rootView) {
        tvCountText.setOnClickListener(clickListener);
        // The count is converted to a string before formatting; for example a count of 3 is passed
        // as the argument "3".
        tvCountText.setText(context.getString(R.string.document_det_receivers_text_format, String.valueOf(count)));
        tvCountText.setTextColor(textColor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pay_self_receiver;
    }
}
