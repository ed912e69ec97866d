/*
 * Shows a one-line header text with a configurable gravity and an optional divider below it. The
 * two shorter constructors default to left gravity. bind applies gravity, text and divider
 * visibility on every call, so a recycled view gets no stale state.
 */
package by.st.bmobile.items.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class HeaderOneLineItem extends BindableItem {

    @BindView(R.id.iolhd_text)
    public TextView headerTextView;
    @BindView(R.id.iolhd_divider)
    public View divider;

    public final String text;
    public int gravity;
    public boolean showDivider;

    @SuppressLint("RtlHardcoded")
    public HeaderOneLineItem(String text) {
        // Defaults to left gravity without a divider; the suppression covers the hard-coded left.
        this(text, Gravity.LEFT, false);
    }

    @SuppressLint("RtlHardcoded")
    public HeaderOneLineItem(String text, boolean showDivider) {
        this(text, Gravity.LEFT, showDivider);
    }

    /**
     * gravity is passed unchanged to TextView.setGravity, so it must be a Gravity flag
     * combination.
     */
    public HeaderOneLineItem(String text, int gravity, boolean showDivider) {
        this.text = text;
        this.gravity = gravity;
        this.showDivider = showDivider;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_one_line_header_doc;
    }

    @Override
    public void bind(Context context, View itemView) {
        headerTextView.setGravity(gravity);
        headerTextView.setText(text);
        // GONE removes the divider from the layout rather than just hiding it.
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
